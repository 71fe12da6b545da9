/*
 * Shows a web page in a WebView, taking the URL from the fragment arguments that newInstance
 * fills. initView reads the URL, sets up the WebView and loads the page. Once a page finishes, a
 * script hands the page height to the Java object registered as "stub".
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.zallalio.app.R;
import com.common.base.BaseFragment;

public class WebFragment extends BaseFragment {

    @Bind(R.id.web_view)
    WebView webView;
    static String URL = "url";
    OnWebSuccess onWebSuccess;
    public void setOnWebSuccess(OnWebSuccess onWebSuccess) {
        this.onWebSuccess = onWebSuccess;
    }

    public interface OnWebSuccess {
        void onSuccess(int  i);
    }

    /**
     * Create the fragment through this method: fetchData reads the URL from these arguments, and
     * without them getArguments returns null.
     */
    public static WebFragment newInstance(String url) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        webFragment.setArguments(bundle);
        return webFragment;
    }
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This runs first so url is set before the page is loaded at the end.
        fetchData();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The name "stub" must match window.stub in the script that runs when a page finishes.
        webView.addJavascriptInterface(new JsToJava(), "stub");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后把页面高度传给 JsToJava.jsMethod
                view.loadUrl("javascript:window.stub.jsMethod(document.body.scrollHeight)");
            }
        });
        // JavaScript must be on for that script to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    protected void fetchData() {
        url = getArguments().getString(URL);
    }

    private class JsToJava {
        @JavascriptInterface
        public void jsMethod(String paramFromJS) {
        }
    }
}
