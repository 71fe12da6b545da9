/*
 * Shows the app's home screen: two auto-paging banners, a ticking message line, a product list and
 * shortcut tiles that open web pages or other activities. initView wires listeners, the list
 * adapter and the banners onto lists the activity owns. fetchData, run from onResume and from
 * pull-to-refresh, loads the home data, copies it into those same lists and notifies the views.
 * Because the adapters hold the list instances, data is replaced with clear and addAll rather than
 * with new lists. A background thread, started only by setScrollText while loadNumber is at most
 * 1, posts a tick every three seconds to a Handler that advances the message line, and onDestroy
 * interrupts it.
 */
package com.zallalio.app.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Home;
import com.zallalio.app.network.model.bean.BannerBean;
import com.zallalio.app.network.model.bean.BondBean;
import com.zallalio.app.network.model.bean.MessageBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.BannerViewHolder;
import com.zallalio.app.ui.adapters.BondListAdapter;
import com.zallalio.app.ui.adapters.RecommendViewHolder;
import com.zallalio.app.ui.view.AutoVerticalScrollTextView;
import com.zallalio.app.ui.view.MyScrollView;
import com.zallalio.app.utils.RouterUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.base.BaseActivity;
import com.common.component.pull2refresh.PtrBannerFrameLayout;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity{

    @Bind( R.id.title )
    LinearLayout mTitle;
    @Bind( R.id.pull2refresh )
    PtrBannerFrameLayout ptrFrameLayout;
    @Bind( R.id.nav_center_text )
    TextView titleName;
    @Bind( R.id.listview_placemore )
    MyScrollView scrollview;
    @Bind( R.id.convenientBanner )
    ConvenientBanner convenientBanner;
    @Bind( R.id.recommend )
    ConvenientBanner mRecommend;
    @Bind( R.id.nav_right_redpoint )
    ImageView mNavRightRedPoint;
    @Bind( R.id.new_bag )
    ViewGroup mNewBag;
    @Bind( R.id.safe )
    ViewGroup mSafe;
    @Bind( R.id.welfare )
    ViewGroup mWelfare;
    @Bind( R.id.title_message )
    TextView mMessage;
    @Bind( R.id.nav_right_button )
    TextView navRightButton;
    //提示信息
    @Bind( R.id.scroll_text )
    AutoVerticalScrollTextView scrollText;
    @Bind( R.id.message )
    LinearLayout messageView;

    /**
     * Ticker thread started in setScrollText. It stays null until then, which is why onDestroy
     * checks it.
     */
    Thread thread;

    /**
     * Latest home response; each fetch that completes replaces it whole, and refreshData and
     * setDate read from it.
     */
    Home mHome = new Home();
    /**
     * These lists are handed once to the banners and the product adapter, so they must be changed
     * in place and never reassigned.
     */
    List<BannerBean> mBannerImages = new ArrayList<>();
    List<BondBean> mProducts = new ArrayList<>();
    List<Home.XinShou> mXSProduct = new ArrayList<>();
    @Bind( R.id.recycler_view )
    RecyclerView mRecyclerView;
    /**
     * Time of the last back press that showed the exit prompt. Starting at 0 makes the first press
     * always count as a first press.
     */
    long mDoBackTimestamp = 0;
    /**
     * Count of message-line ticks. It only grows, and the item shown is number modulo the list
     * size.
     */
    int number = 0;
    int loadNumber = 0; //首页请求次数


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ifOpenLock = false;
        // The header starts fully transparent; the scroll listener below raises its alpha as the
        // page scrolls.
        mTitle.getBackground().setAlpha( 0 );
        titleName.setTextColor(getResources().getColor(R.color.common_white ) );
        // Pulling down reruns fetchData, which ends the refresh through refreshComplete on both
        // success and error.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, frameLayout -> fetchData());
        scrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (convenientBanner != null && convenientBanner.getHeight()>0) {
                // Fade distance is two thirds of the banner height, with integer division first: a
                // 301 px banner gives 301/3 = 100, times 2 = 200. At y = 50 the alpha is
                // 50/200*255 = 63.75, truncated to 63; past 200 it is pinned at 255.
                int lHeight = convenientBanner.getHeight()/ 3 * 2;
                if (y < lHeight) {
                    int progress = (int) ((new Float(y) / new Float(lHeight)) * 255);
                    mTitle.getBackground().setAlpha(progress);
                }
                // y below 1 means the page is back at the top.
                if (1 > y) {
                    //已经回到顶端的状态
                    titleName.setTextColor(getResources().getColor(R.color.common_white));
                }
                if (y > lHeight) {
                    mTitle.getBackground().setAlpha(255);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        // The click callback reads mProducts at click time, so it opens the product currently at
        // that position.
        mRecyclerView.setAdapter(new BondListAdapter(HomeActivity.this, mProducts, position -> {
            BondDetailActivity.actionStart(HomeActivity.this, mProducts.get(position).id);
        }));
        // Turns off the list's own nested scrolling so it moves with the enclosing MyScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
        //跳转到信件列表
        RxxView.clicks(mMessage).subscribe(view -> {
            // Guests are sent to login instead of the mailbox.
            if (UserDataManager.isLogin()) {
                MailBoxActivity.actionStart(this, "0");
            } else {
                LoginActivity.actionStart(this);
            }
        });
        //跳转到分享页
        RxxView.clicks(navRightButton).subscribe(view -> InviteFriendWebActivity.actionStart(this));

        // Each tile opens a page under Constants.BASE_URL in WebActivity.
        RxxView.clicks(mSafe).subscribe(view -> WebActivity.actionStart(this, Constants.BASE_URL + "/html/anquan.html"));
        RxxView.clicks(mWelfare).subscribe(view -> WebActivity.actionStart(this, Constants.BASE_URL + "/html/invite.html"));
        RxxView.clicks(mNewBag).subscribe(view -> WebActivity.actionStart(this, Constants.BASE_URL + "/html/news.html"));
        // Binds the banners to the still-empty lists; fetchData fills them later.
        setupBanner();
    }

    /**
     * 设置首页消息轮播
     */
    public void setScrollText(List<Home.InboxList> inboxList) {
        //只在首次加载时启动轮播线程
        scrollText.setText(inboxList.get(0).title);
        // Only a call while loadNumber is at most 1 starts the ticker and the click listener. Both
        // capture that call's inboxList, so later fetches only change the first text shown until
        // the next tick. The caller passes only non-empty lists, so get(0) and the modulo never
        // see size 0.
        if (loadNumber <= 1) {
            @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    // 199 is the code the ticker thread sends; other codes are ignored.
                    if (msg.what == 199) {
                        if (inboxList.size() != 0) {
                            scrollText.next();
                            number++;
                            // With three messages and number starting at 0, ticks set number to 1,
                            // 2, 3 and show items 1, 2, 0.
                            scrollText.setText(inboxList.get(number % inboxList.size()).title);
                        }
                    }
                }
            };
            thread = new Thread() {
                @Override
                public void run() {
                    // Runs until onDestroy interrupts it.
                    while (!isInterrupted()) {
                        // One tick every 3000 ms. The Handler applies the text change on the
                        // thread whose Looper it was created with, not on this thread.
                        SystemClock.sleep(3000);
                        handler.sendEmptyMessage(199);
                    }
                }
            };
            thread.start();
            scrollText.setOnClickListener(v -> {
                // Opens the message currently shown, found with the same modulo as the ticker.
                // Messages with null or empty content open nothing.
                Home.InboxList inbox = inboxList.get(number % inboxList.size());
                if (inbox.content != null && !inbox.content.equals("")) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.title = inbox.title;
                    messageBean.createDate = inbox.createDate;
                    messageBean.content = inbox.content;
                    MailBoxDetailActivity.startActivity(this, messageBean);
                }

            });
        }
    }

    /**
     * 获取数据
     * 首页的数据
     */
    @Override
    protected void fetchData() {
        // Counted before the request, so setScrollText sees 1 during the first fetch.
        loadNumber++;
        if (AppDataManager.isFirstOpen()){
            AppDataManager.putFirstOpen();
        }
        if (UserDataManager.isLogin()) {
            // For a logged-in user, refreshes the cached UserBean with the server's account status
            // and stores it back. This request runs alongside the product request below, not
            // before it.
            UserService.getRealNameInfo().subscribe(status -> {
                UserBean bean = UserDataManager.getUserInfo();
                // ID card number and real name are copied only when isAuto is not "0"; the other
                // flags are copied in every case.
                if (!status.isAuto.equals("0")) {
                    bean.idcard = status.realNameAuth.idcard;
                    bean.realName = status.realNameAuth.realName;
                }
                bean.isAuto = status.isAuto;
                bean.isSetPPwd = status.isSetPPwd;
                bean.email = status.email;
                bean.isBuySignContract = status.isBuySignContract;
                bean.isOpenAccount = status.isOpenAccount;
                bean.isWithdrawalSignContract = status.isWithdrawalSignContract;
                bean.isBuyTransferContract = status.isTransferSignContract;
                UserDataManager.setUserInfo(bean);
            }, throwable -> {
                Logger.e(throwable.toString());
                ToastUtil.showShort("网络有误!");
            });
        }
        showDialog();
        ProductService.getProducts(UserDataManager.getUserInfo().cusNumber).subscribe(home -> {
            mHome = home;
            // When success is false, the server's message is shown and the views keep their old
            // data.
            if ( mHome.success ) {
                refreshData();
                setDate();
                // The message line is hidden when there are no messages, which also keeps
                // setScrollText from reading an empty list.
                if (mHome.inboxList.size() > 0) {
                    messageView.setVisibility(View.VISIBLE);
                    setScrollText(mHome.inboxList);
                } else {
                    messageView.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showShort( mHome.message );
            }
            // Both this branch and the error branch end the pull-to-refresh and close the dialog
            // opened by showDialog.
            ptrFrameLayout.refreshComplete();
            this.dismissDialog();
        }, throwable -> {
            this.dismissDialog();
            Logger.e(throwable.toString());
            ToastUtil.showShort("网络有误!");
            ptrFrameLayout.refreshComplete();
        });
    }


    /**
     * 刷新轮播数据.
     */
    private void refreshData() {
        mBannerImages.clear();
        mBannerImages.addAll(mHome.qfBanner);

        mXSProduct.clear();
        mXSProduct.addAll(mHome.xSProduct);

        // Banners are notified only when there is something to show. With 0 or 1 items, looping is
        // turned off.
        if (mBannerImages.size() != 0) {
            convenientBanner.notifyDataSetChanged();
        }
        if (mBannerImages.size()<=1){
            convenientBanner.setCanLoop(false);
        }else {
            convenientBanner.setCanLoop(true);
        }
        if (mXSProduct.size() != 0) {
            mRecommend.notifyDataSetChanged();
        }
        if (mXSProduct.size()<=1){
            mRecommend.setCanLoop(false);
        }else {
            mRecommend.setCanLoop(true);
        }
        // The recommend banner is hidden when the response has no recommended products.
        if (mXSProduct!=null&&mXSProduct.size() != 0) {
            mRecommend.setVisibility(View.VISIBLE);
        } else {
            mRecommend.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the product list in place and redraws the whole list through the adapter that
     * initView attached.
     */
    public void setDate() {
        mProducts.clear();
        mProducts.addAll(mHome.products);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void setupBanner() {
        // Registers both banners with the pull-to-refresh layout as horizontal scroll views.
        ptrFrameLayout.setHorizontalScrollView(convenientBanner);
        ptrFrameLayout.setHorizontalScrollView(mRecommend);
        //广告
        convenientBanner.setPages(() -> new BannerViewHolder(), mBannerImages)
                //设置指示器
                .setPageIndicator(new int[]{R.drawable.banner_page_indicator_other, R.drawable.banner_page_indicator_current})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(position -> {
                    BannerBean bannerBean = mBannerImages.get(position);
                    // Only banners with directType "1" react to taps. Web actions open eventURL in
                    // WebActivity; otherwise RouterUtil decodes eventURL into an activity class,
                    // and a null result is only logged.
                    if ("1".equals(bannerBean.directType)){
                        if ( RouterUtil.isWebAction( bannerBean ) ) {
                            WebActivity.actionStart( this, mBannerImages.get(position).eventURL );
                            ActivityUtil.getInstance().addActivity( MainTabActivity.finish );
                        }else if (RouterUtil.decode(bannerBean.eventURL)==null){
                            Logger.e("ActivityAction未配置");
                        }else if (RouterUtil.decode(bannerBean.eventURL)!=null){
                            Intent intent = new Intent(this, RouterUtil.decode(bannerBean.eventURL));
                            startActivity(intent);
                        }
                    }
                });

        //推荐
        mRecommend.setPages(() -> new RecommendViewHolder(), mXSProduct);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollview.smoothScrollBy(0, 0);
        //开始自动翻页
        convenientBanner.startTurning(2000);
        // Data is reloaded on every resume, and paging at 2000 ms restarts here after onPause
        // stopped it.
        fetchData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the ticker thread, which would otherwise run on and keep this activity.
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back press more than 2000 ms after the last prompt shows the prompt again and
            // resets the timestamp. A press within 2000 ms finishes the activity and ends the
            // process with System.exit(0). Other keys get the default handling.
            if (System.currentTimeMillis() - mDoBackTimestamp > 2000) {
                ToastUtil.showShort("再按一次退出益联宝！");
                mDoBackTimestamp = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
