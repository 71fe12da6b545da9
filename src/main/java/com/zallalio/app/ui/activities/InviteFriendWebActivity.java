/*
 * Shows the invite rules web page, reads share data out of it through a JavaScript bridge, and
 * shares that data on request. initView wires the back button, sets up the WebView, hooks the
 * share button and loads a URL chosen by login and real-name state. After each page finishes
 * loading, a script calls getValue with the inner HTML of five elements. getValue accepts the call
 * only when the current page's scheme, host and port match the base invite URL, and stores the
 * values for share(). The button reaches share() only after verifyData passes.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.MoreService;
import com.zallalio.app.utils.DialogUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;

import rx.functions.Action1;

public class InviteFriendWebActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.web_content)
    WebView mWebView;
    @Bind(R.id.button)
    TextView mTextView;


    public static void actionStart(Context fromContext){
        Intent intent = new Intent(fromContext, InviteFriendWebActivity.class);
        fromContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_invite;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        setupWebView();
        // The filter drops clicks until verifyData returns true; the login or real-name dialog it
        // shows is how the user is told why.
        RxxView.clicks(mTextView).filter(aVoid -> {
            return verifyData();
        }).subscribe(aVoid -> {
            share();
        });
        loadWebView();
    }

    private void setupWebView() {
        // Exposes this activity's @JavascriptInterface methods, here only getValue, to page
        // scripts as window.test.
        mWebView.addJavascriptInterface(this, "test");
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recording the URL at both start and finish means redirects update it, and
                // getValue can check which page the bridge call came from.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currentPageUrl = url;
                // The five element ids match getValue's parameter order. If any element is
                // missing, getElementById returns null, the script throws, and getValue is not
                // called for that page.
                view.loadUrl("javascript:window.test.getValue(document.getElementById('share_content').innerHTML,document.getElementById('share_title').innerHTML,document.getElementById('share_img').innerHTML,document.getElementById('share_url').innerHTML,document.getElementById('share_request').innerHTML)");
                super.onPageFinished(view, url);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
    }

    /**
     * Left empty because this screen's data comes from the loaded page, not from a service call.
     */
    @Override
    protected void fetchData() {

    }

    private void loadWebView() {
        String url;
        // Only a logged-in, real-name user gets the TYPE_1 page. The customer number passes
        // through CodeUtil.decodeRSA and is appended right after the base URL, with no separator
        // added here.
        if(UserDataManager.isLogin() && UserDataManager.isRealName()){
            url = Constants.URL.INVEST_FRIEND_TYPE_1 + "cusNumber=" + CodeUtil.decodeRSA(UserDataManager.getUserInfo().cusNumber);
        }else{
            url = Constants.URL.INVEST_FRIEND_TYPE_0;
        }
        mWebView.loadUrl(url);
    }

    /**
     * Login is checked first, so a logged-out user sees only the login dialog, even if not
     * real-name verified.
     */
    private boolean verifyData() {

        boolean canShare = false;

        if (!UserDataManager.isLogin()) {
            DialogUtil.showLoginDialog(this);
        } else if (!UserDataManager.isRealName()) {
            DialogUtil.showRealNameDialog(this);
        } else {
            canShare = true;
        }

        return canShare;
    }

    /**
     * Same board and second ShareAction as the other invite screen, built from the values getValue
     * stored. Here a successful report back to the server also shows a toast.
     */
    public void share(){
        SHARE_MEDIA[] displayList = new SHARE_MEDIA[]
                {
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                };

        new ShareAction(InviteFriendWebActivity.this).setDisplayList(displayList)
                .setShareboardclickCallback((snsPlatform1, share_media) -> {
                    new ShareAction(InviteFriendWebActivity.this).setPlatform(share_media).setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Logger.e("回调");
                            if("1".equals(shareRequest)){
                                MoreService.shareRequest().subscribe(new Action1<Result>() {
                                    @Override
                                    public void call(Result result) {
                                        if(result.success){
                                            ToastUtil.showShort("分享成功!");
                                        }else{
                                            ToastUtil.showShort(result.message);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        ToastUtil.showShort("网络有误!");
                                    }
                                });
                            }
                        }
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).withMedia(new UMImage(InviteFriendWebActivity.this, shareImage)).withTitle(shareTitle).withText(shareContent).withTargetUrl(shareUrl).share();
                }).open();
    }

    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> {
            // Back steps through the WebView's history first and closes the screen only when there
            // is nothing to go back to.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }

    String shareContent;
    String shareImg;
    String shareTitle;
    String shareUrl;
    String shareRequest;
    Bitmap shareImage;
    /**
     * Volatile because the WebViewClient callbacks write it on the main thread, while getValue
     * reads it on the WebView's JavaScript bridge thread.
     */
    private volatile String currentPageUrl;

    private boolean isInvitePage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(Constants.URL.INVEST_FRIEND_TYPE_0);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }


    /**
     * Called by page script on the bridge thread, not the main thread. Calls from pages on other
     * origins are ignored. An empty or null content value keeps all earlier values; otherwise all
     * five fields are replaced together.
     */
    @JavascriptInterface
    public void getValue(String shareContent, String shareTitle, String shareImg, String shareUrl, String shareRequest) {
         if (!isInvitePage(currentPageUrl)) {
             return;
         }
         if(shareContent!= null && !shareContent.equals("")){
             this.shareContent = shareContent;
             this.shareTitle = shareTitle;
             this.shareImg = shareImg;
             this.shareUrl = shareUrl;
             this.shareRequest = shareRequest;

             if(shareImg != null && !shareImg.equals("")){
                 try {
                     // Because this runs off the main thread, Picasso's blocking get() is allowed
                     // here. If it throws IOException, shareImage keeps its previous value.
                     shareImage = Picasso.with(this).load(shareImg).get();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }
             }else{
                 shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
             }
         }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share API so that platform share flows returning
        // through an activity result can reach the share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
