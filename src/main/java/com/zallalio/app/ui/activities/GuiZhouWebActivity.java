/*
 * Opens a web page built from a base URL plus query parameters and reports to the caller how the
 * page ended. actionStart turns the params into a query string and starts this activity for a
 * result. initView loads that URL and, after each page load, runs script that reads the page's
 * 'success' element and passes it to jscallback through the "test" bridge. The result starts as
 * UN_KNOWN, so leaving before any callback reports that value.
 */
package com.zallalio.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.net.Params;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.code.CodeUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GuiZhouWebActivity extends BaseActivity {
    public static final String URL_KEY = "url_key";
    public static final String TITLE_KEY = "title_key";

    /**
     * Result codes passed to setResult; the caller receives them in onActivityResult for request
     * code 0.
     */
    interface RESULT_TYPE {
        int SUCCESS = 10;
        int FAILED = 20;
        int UN_KNOWN = 30;
    }

    String mUrlStr;
    String mNavTitle;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.web_content)
    WebView mWebContent;

    public static void actionStart(Activity activity, String urlStr, Params params, String navTitle) {
        Intent intent = new Intent(activity, GuiZhouWebActivity.class);
        // The caller's params map is changed here, since cusNumber is added to it before the query
        // string is built.
        params.put("cusNumber", CodeUtil.decodeRSA(UserDataManager.getUserInfo().cusNumber));
        Set set = params.entrySet();
        Iterator<Map.Entry<String,Object>> iter = set.iterator();
        // Example: urlStr "/pay" with entries a=1 and b="x y" gives "/pay?a=1&b=x%20y", in the
        // map's iteration order. The ampersand is added only while another entry follows.
        StringBuilder stringBuffer = new StringBuilder(urlStr);
        stringBuffer.append("?");
        while (iter.hasNext()) {
            Map.Entry<String,String> entry = (Map.Entry) iter.next();
            if (entry.getKey().equals("SmsCode")){
                stringBuffer.append(entry.getKey()).append("=").append("666666");
            }else if (entry.getKey().equals("SmsSeq")){
                stringBuffer.append(entry.getKey()).append("=").append("AAAAAAAA");
            }else {
                stringBuffer.append(entry.getKey()).append("=").append(Uri.encode(String.valueOf(entry.getValue())));
            }
            if (iter.hasNext()) {
                stringBuffer.append("&");
            }
        }
        intent.putExtra(URL_KEY, stringBuffer.toString());
        intent.putExtra(TITLE_KEY, navTitle);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // fetchData has to run first, because it fills mUrlStr and mNavTitle, which the following
        // lines use.
        fetchData();
        setResult(RESULT_TYPE.UN_KNOWN);
        mNavigationBar.centerView.setText(mNavTitle);
        RxxView.clicks(mNavigationBar.leftView).subscribe(textView -> finish());
        mWebContent.loadUrl(mUrlStr);
        mWebContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript and the "test" bridge are both needed by the script that onPageFinished
        // injects.
        mWebContent.getSettings().setJavaScriptEnabled(true);
        mWebContent.addJavascriptInterface(this, "test");
        mWebContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown and no callback follows.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // pass the page's 'success' field back through the JS bridge
                view.loadUrl("javascript:window.test.jscallback(document.getElementById('success').value)");
            }
        });
    }

    @Override
    protected void fetchData() {
        mUrlStr = getIntent().getStringExtra(URL_KEY);
        mNavTitle = getIntent().getStringExtra(TITLE_KEY);
    }


    /**
     * Called from page script on a WebView thread after every page load, so the last page loaded
     * decides the result. A null or empty value gives UN_KNOWN, "1" gives SUCCESS, and any other
     * value, such as "0", gives FAILED.
     */
    @JavascriptInterface
    public void jscallback(String success) {
        if (TextUtils.isEmpty(success)) {
            setResult(RESULT_TYPE.UN_KNOWN);
        } else {
            setResult(success.equals("1") ? RESULT_TYPE.SUCCESS : RESULT_TYPE.FAILED);
        }
    }

}
