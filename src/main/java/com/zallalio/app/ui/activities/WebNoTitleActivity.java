/*
 * Shows the page from the "url" extra in a WebView with JavaScript on and caching off, under a
 * layout whose only control is a back image. Because a default WebViewClient is set, links load
 * inside the WebView rather than in another app. The back image and the back key both step back
 * through WebView history while any remains, and finish the activity once none is left.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.common.base.BaseActivity;

//webview
public class WebNoTitleActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.web_content)
    WebView webView;
    String url;

    /**
     * fetchData reads the address back from the "url" extra.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebNoTitleActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.web_on_title_activity;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();

        fetchData();
    }

    @Override
    protected void fetchData() {
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        url = getIntent().getStringExtra("url");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);
    }

    private void setupNavigationBar() {
       back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (webView.canGoBack()) {
                   webView.goBack();
               } else {
                   finish();
               }
           }
       });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with history is consumed. Otherwise back finishes the activity, and the
        // event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }

    }


}
