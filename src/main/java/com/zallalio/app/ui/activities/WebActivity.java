/*
 * Shows a web page named by the "url" extra and bridges that page to native screens. fetchData
 * adds the logged-in user's cusNumber to the URL, installs the WebView clients and exposes the
 * activity to page script as window.test. After each page load, an injected script passes seven
 * element texts to getValue, which fills the share fields, loads the share image and reveals the
 * share button. Page script can also call jsFunction, which turns JSON commands into native
 * screens or into the look-ups that open purchase and recharge screens. share reads whatever
 * getValue or the inviteShare command stored last.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.ProductDetail;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.net.service.MoreService;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

//webview
public class WebActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.web_content)
    WebView webView;
    /**
     * Page address from the "url" extra. fetchData reads it, and shouldOverrideUrlLoading compares
     * link hosts against it.
     */
    String url;
    /**
     * Share fields filled from page script, either by getValue after each load or by the
     * inviteShare command, and read by share(). endTime also drives checkTime.
     */
    String shareContent;
    String shareTitle;
    String shareImg;
    String shareUrl;
    String shareRequest;
    String startTime;
    String endTime;
    /**
     * Query suffix built in fetchData. It is empty when logged out; otherwise it is cusNumber
     * joined with "?" or "&".
     */
    String userParams;
    /**
     * Bitmap attached to the share: downloaded from shareImg, or the login_icon drawable when that
     * address is empty or the download fails.
     */
    Bitmap shareImage;
    /**
     * Set once getValue receives non-empty share content; until then the share button click does
     * nothing.
     */
    boolean canShow = false;

    /**
     * Puts the address under the "url" key that fetchData reads back.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        // The second right view only acts after canShow is set. A logged-out user is sent to
        // LoginActivity instead of the share board.
        RxxView.clicks(navigationBar.rightView2).subscribe(aVoid -> {
            if (canShow)
                if (UserDataManager.isLogin()) {
                    share();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
        });

        fetchData();
    }

    @Override
    protected void fetchData() {
        url = getIntent().getStringExtra("url");
        // Picks the separator so the parameter joins any existing query: a URL without a query
        // gets "?cusNumber=N", while one ending in "?id=3" gets "&cusNumber=N". The url extra must
        // be non-null, because contains is called on it.
        if (!url.contains("?")) {
            // The stored cusNumber goes through CodeUtil.decodeRSA before it is put in the URL.
            userParams = (UserDataManager.isLogin()) ? ("?cusNumber=" + CodeUtil.decodeRSA(UserDataManager.getUserInfo().cusNumber)) : ("");
        } else {
            userParams = (UserDataManager.isLogin()) ? ("&cusNumber=" + CodeUtil.decodeRSA(UserDataManager.getUserInfo().cusNumber)) : ("");
        }

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Each title WebView reports becomes the navigation bar title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                navigationBar.setTitle(title);
            }
        });
        // Only the @JavascriptInterface methods, getValue and jsFunction, are reachable from page
        // script through this name.
        webView.addJavascriptInterface(this, "test"); //test为别名，js里面调用


        webView.setWebViewClient(new WebViewClient() {
            // After every finished load, the script reads the inner HTML of seven elements and
            // passes them to getValue in its parameter order. If any element is absent,
            // getElementById returns null and reading innerHTML throws in the page. getValue is
            // then not called, so the share button stays hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                //js调用Android方法
                //js对应html中的id名称
                view.loadUrl("javascript:window.test.getValue(" +
                        "document.getElementById('share_content').innerHTML," +
                        "document.getElementById('share_title').innerHTML," +
                        "document.getElementById('share_img').innerHTML," +
                        "document.getElementById('share_url').innerHTML," +
                        "document.getElementById('share_request').innerHTML," +
                        "document.getElementById('act_start_time').innerHTML," +
                        "document.getElementById('act_end_time').innerHTML" +
                        ")");
                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts are compared against the activity's url field, not against the clicked url
                // parameter that shadows it. tel: links go to an outside app, same-host links load
                // here without userParams, and any other host is handed to an outside app.
                String pageHost = Uri.parse(WebActivity.this.url).getHost();
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else if (pageHost != null && pageHost.equals(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true in every case tells WebView the link was handled, so it never
                // loads a link on its own.
                return true;
            }

            // 证书错误时不加载页面
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.loadUrl(url + userParams);
    }

    /**
     * Called from the injected script on WebView's bridge thread. Null or empty share content
     * returns early, leaving earlier fields and canShow untouched. Picasso's get downloads
     * synchronously, which this background thread allows. On IOException, or when the image
     * address is empty, the login_icon drawable is used instead.
     */
    @JavascriptInterface
    public void getValue(final String _shareContent, final String _shareTitle, final String _shareImg, final String _shareUrl,
                         final String _shareRequest, String _startTime, String _endTime) {
        if (_shareContent == null || _shareContent.equals("")) return;
        shareContent = _shareContent;
        shareTitle = _shareTitle;
        shareImg = _shareImg;
        shareUrl = _shareUrl;
        shareRequest = _shareRequest;
        startTime = _startTime;
        endTime = _endTime;
        if (_shareImg != null && !_shareImg.equals("")) {
            try {
                shareImage = Picasso.with(this).load(shareImg).get();
            } catch (IOException e) {
                e.printStackTrace();
                shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
            }
        } else {
            shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
        }
        // The button change touches a view, so it is posted to the UI thread.
        canShow = true;
        runOnUiThread(() -> navigationBar.setRight2Drawable(R.drawable.share_icon));
    }

    /**
     * Opens the share board for five platforms. Picking one builds a second ShareAction for that
     * platform with the current image, title, text and target URL. Only a successful share with
     * shareRequest equal to "1" is reported to MoreService.shareRequest and its result shown;
     * errors and cancels do nothing.
     */
    public void share() {
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
        };

        new ShareAction(this).setDisplayList(displaylist)
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    new ShareAction(this).setPlatform(share_media)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // shareRequest comes from the share_request element, or is "0"
                                    // after inviteShare, so invite shares are not reported.
                                    if (shareRequest.equals("1")) {
                                        MoreService.shareRequest().subscribe(new Action1<Result>() {
                                            @Override
                                            public void call(Result result) {
                                                if (result.success) {
                                                    ToastUtil.showShort("分享成功!");
                                                } else {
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
                            }).withMedia(new UMImage(this, shareImage))
                            .withTitle(shareTitle)
                            .withText(shareContent).withTargetUrl(shareUrl)
                            .share();

                }).open();

    }

    /**
     * value is a JSON array of objects, each with "fun", "type" and keys specific to that type.
     * Every element whose "fun" equals the fun argument is acted on, in array order, and unknown
     * types are skipped. For example, fun "buy" with
     * [{"fun":"buy","type":"product_buy","proCode":"P1"}] posts getProduct("P1") to the UI thread.
     */
    @JavascriptInterface
    public void jsFunction(String fun, String value) {

        Logger.json(value);
        // Once the page's act_end_time has passed, no command runs at all, including the
        // navigation ones.
        if (checkTime()) {
            ToastUtil.showShort("活动已结束!");
            return;
        }

        JsonArray jsonArray = new JsonParser().parse(value).getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jo = jsonArray.get(i).getAsJsonObject();
            if (fun.equals(jo.get("fun").getAsString())) {
                String type = jo.get("type").getAsString();
                // Page script runs this on the WebView's JavaBridge thread; the progress dialog of the
                // buy and recharge look-ups must be shown on the UI thread that dismisses it.

                switch (type) {
                    case "product": {
                        String proCode = jo.get("proCode").getAsString();
                        ProductDetailActivity.actionStart(this, proCode, null);
                        break;
                    }
                    case "borrow": {
                        String code = jo.get("code").getAsString();
                        BondDetailActivity.actionStart(this, code);
                        break;
                    }
                    case "transfer": {
                        String borrowTenderId = jo.get("borrowTenderId").getAsString();
                        String borrowStyle = jo.get("borrowStyle").getAsString();
                        TransferDatailActivity.actionStart(this, borrowTenderId, borrowStyle);
                        break;
                    }
                    case "login": {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case "goHome": {
                        finish();
                        Intent intent1 = new Intent(this, MainTabActivity.class);
                        startActivity(intent1);
                        ActivityUtil.getInstance().finishAllActivity();

                        break;
                    }
                    case "product_buy": {
                        String proCode = jo.get("proCode").getAsString();
                        runOnUiThread(() -> getProduct(proCode));
                        break;
                    }
                    case "borrow_buy": {
                        String code = jo.get("code").getAsString();
                        runOnUiThread(() -> getBond(code));
                        break;
                    }
                    case "transfer_buy": {
                        String borrowTenderId = jo.get("borrowTenderId").getAsString();
                        String borrowStyle = jo.get("borrowStyle").getAsString();
                        runOnUiThread(() -> getTransfer(borrowTenderId, borrowStyle));
                        break;
                    }
                    // Each list command opens MainTabActivity at tab 1 and sets the static
                    // ProductActivity.pageNum: 0 for products, 1 for borrows, 2 for transfers.
                    case "product_list": {
                        MainTabActivity.actionStart(this, 1);
                        ProductActivity.pageNum = 0;
                        finish();

                        break;
                    }
                    case "borrow_list": {
                        MainTabActivity.actionStart(this, 1);
                        ProductActivity.pageNum = 1;
                        finish();
                        break;
                    }
                    case "transfer_list": {
                        MainTabActivity.actionStart(this, 1);
                        ProductActivity.pageNum = 2;
                        finish();
                        break;
                    }
                    case "myCenter": {
                        MainTabActivity.actionStart(this, 2);
                        finish();
                        break;
                    }
                    case "recharge": {
                        runOnUiThread(() -> getUserInfo());
                        break;
                    }
                    // Replaces the share fields with the command's own content, title, img and
                    // url, and sets shareRequest to "0". The image loads synchronously on this
                    // bridge thread before share() is posted to the UI thread. Unlike the share
                    // button, this path checks neither canShow nor login.
                    case "inviteShare": {
                        shareContent = jo.get("content").getAsString();
                        shareTitle = jo.get("title").getAsString();
                        shareImg = jo.get("img").getAsString();
                        shareUrl = jo.get("url").getAsString();
                        shareRequest = "0";
                        if (shareImg != null && !shareImg.equals("")) {
                            try {
                                shareImage = Picasso.with(this).load(shareImg).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                                shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
                            }
                        } else {
                            shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
                        }
                        runOnUiThread(() -> share());
                        break;
                    }

                }
            }
        }

    }

    /**
     * Returns true only when endTime parses with the pattern "yyyy-MM-dd HH:mm:ss" in the device's
     * default time zone and lies before the current time. A null, empty or unparseable endTime
     * counts as not ended, so jsFunction still runs commands. The local long endTime shadows the
     * field.
     */
    public boolean checkTime() {
        Logger.e(endTime);
        if (endTime == null || endTime.equals(""))
            return false;
        boolean flag = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        String time = endTime;

        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            return false;
        long endTime = date.getTime();
        long nowTime = System.currentTimeMillis();
        if (endTime < nowTime) {
            flag = true;
        }
        return flag;
    }


    /**
     * The left view acts as back: it steps through WebView history first, and only with no history
     * left does it leave the screen.
     */
    private void setupNavigationBar() {
        RxxView.clicks(navigationBar.leftView).subscribe(aVoid -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                ActivityUtil.getInstance().removeActivity(MainTabActivity.finish);
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with history is consumed by going back one page. Without history, the
        // activity finishes and the event still goes to the superclass; other keys go straight
        // there.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                finish();
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding results to UMShareAPI lets the share SDK complete shares that return through
        // another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //跳转理财产品购买
    public void getProduct(String proCode) {
        // jsFunction posts this look-up and the three below it to the UI thread. Each shows the
        // dialog, opens its screen on success or toasts the server message, and dismisses the
        // dialog on both the result path and the error path.
        showDialog();
        ProductService.getProduct(proCode, null).subscribe(new Action1<ProductDetail>() {
            @Override
            public void call(ProductDetail productDetail) {
                if (productDetail.success) {
                    JoinProductDetailActivity.actionStart(WebActivity.this, productDetail.product);

                } else {
                    ToastUtil.showLong(productDetail.message);
                }
                dismissDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialog();
                ToastUtil.showShort("网络有误!");
            }
        });
    }

    public void getBond(String code) {
        showDialog();
        ProductService.getBond(code).subscribe(bondDetail -> {
            if (bondDetail.success) {
                JoinBondDetailActivity.actionStart(this, bondDetail.borrow);
            } else {
                ToastUtil.showShort(bondDetail.message);
            }
            dismissDialog();
        }, throwable -> {
            dismissDialog();
            ToastUtil.showShort("网络有误!");
        });
    }

    protected void getTransfer(String borrowTenderId, String borrowStyle) {
        showDialog();

        ProductService.getTransferDetail(borrowTenderId, borrowStyle).subscribe(s -> {
            if (s.success) {
                JoinTransferActivity2.actionStart(WebActivity.this, s.transferVO);
            } else {
                ToastUtil.showShort(s.message);
            }
            dismissDialog();
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialog();
                ToastUtil.showShort("网络有误!");
            }
        });
    }

    /**
     * The stored cusNumber is passed here as it is, whereas fetchData runs it through
     * CodeUtil.decodeRSA. On success, the account's availableAmount is handed to the recharge
     * screen.
     */
    public void getUserInfo() {
        showDialog();
        UserService.getUserInfo(UserDataManager.getUserInfo().cusNumber)
                .subscribe(accountInfo -> {
                    if (accountInfo.success) {
                        UserRechargeActivity.actionStart(this, accountInfo.account.availableAmount);
                    } else {
                        ToastUtil.showShort(accountInfo.message);
                    }
                    dismissDialog();
                }, throwable -> {
                    dismissDialog();
                    ToastUtil.showShort(R.string.net_error_hint);
                    Logger.e(throwable.toString());
                });
    }

}
