/*
 * Shows the signed-in user's trade records in a pull-to-refresh list, with a slide-down panel of
 * six filter choices. Each filter click stores a type code in `type` and calls setChose, which
 * marks the chosen item and reloads page 1 through fetchData. Pulling down also calls fetchData,
 * and reaching the bottom calls loadMoreData for the next page. Both loads read `type` and `page`,
 * change `list` and then notify the adapter. The panel's slide distance popHeight comes from upUi,
 * and the Type ordinal from the launch intent can hide the filter button and pin `type` to a
 * recharge or withdraw code.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.bean.TradeBean;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.UserTradeRecordAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UserTradeRecordActivity extends BaseActivity {

    /**
     * Intent extra key under which actonStart stores the Type ordinal that fetchData reads back.
     */
    private static String TYPE_KEY = "type_key";
    @Bind(R.id.navigation_bar) NavigationBar mNavigationBar;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.pull2refresh) PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.view1) TextView view;

    @Bind(R.id.screen_view) LinearLayout mScreenView;
    @Bind(R.id.pop_view) LinearLayout popView;

    @Bind(R.id.pop_one) TextView one;
    @Bind(R.id.pop_two) TextView two;
    @Bind(R.id.pop_three) TextView three;
    @Bind(R.id.pop_four) TextView four;
    @Bind(R.id.pop_five) TextView five;
    @Bind(R.id.pop_six) TextView six;

    /**
     * Launch Type as an ordinal, read again from the intent on every fetchData call; it is ALL
     * when no extra is present.
     */
    int mType;
    UserTradeRecordAdapter adapter;
    /**
     * 当前第几页
     */
    int page;
    /**
     * 是否为加载更多，默认false
     */
    boolean isLoadMore = false;
    /**
     * Filter code sent to the record service; "" is the unfiltered list, titled "全部" in setChose.
     * setPop assigns one of six codes, and fetchData forces "0" or "1" for RECHARGE or WITHDRAW
     * launches.
     */
    String type = "";
    /**
     * Rows given to the adapter; fetchData replaces its contents and loadMoreData appends to it,
     * each followed by notifyDataSetChanged.
     */
    List<TradeBean> list = new ArrayList<>();
    /**
     * Slide distance in pixels for the filter panel; it is 0 until upUi runs, and at 0 the open
     * and close animations would not move.
     */
    int popHeight = 0;

    /**
     * type must be non-null, since its ordinal is read; only that ordinal travels in the intent.
     */
    public static void actonStart(Context context,Type type) {
        Intent intent = new Intent(context, UserTradeRecordActivity.class);
        intent.putExtra(TYPE_KEY, type.ordinal());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_trade_record;
    }

    /**
     * Order matters here: upUi sets popHeight before any panel animation can run, and setChose,
     * with type still "", marks the first item, sets the title and already starts a page-1 load.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        adapter = new UserTradeRecordAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A pull-down always reloads from page 1 with the current filter.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, v -> {
            fetchData();
        });
        RecyclerViewUtil.isSlideToBottom(mRecyclerView,()->{
            loadMoreData();
        });
        upUi();
        setPop();
        setChose();
        mScreenView.setOnClickListener(view1 -> {
            shousuo();
        });
        fetchData();
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        showDialog();
        isLoadMore = true;
        // Asks for 20 rows of the page numbered by `page`, which a successful fetchData leaves at
        // 2; e.g. if page 2 returns rows they are appended and page becomes 3.
        UserService.getJYRecord(UserDataManager.getUserInfo().cusNumber, type, "" + page, "20")
                .subscribe(trade -> {
                    if (trade.success) {
                        // An empty page leaves list and page unchanged, so the next bottom reach
                        // asks for the same page again.
                        if (trade.accountLogList.size() == 0) {
                            ToastUtil.showShort("没有更多数据!");
                        } else {
                            list.addAll(trade.accountLogList);
                            page++;
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showShort(trade.message);
                    }
                    // Both the success and error paths reset the flag, end the refresh state and
                    // close the dialog, so neither the spinner nor the dialog stays on screen.
                    isLoadMore = false;
                    ptrFrameLayout.refreshComplete();
                    dismissDialog();
                }, throwable -> {
                    ToastUtil.showShort("网络有误!");
                    isLoadMore = false;
                    ptrFrameLayout.refreshComplete();
                    dismissDialog();
                });
    }


    /**
     * Reloads the first page for the current filter; reached from pull-down, from setChose after
     * every filter click, and at the end of initView.
     */
    @Override protected void fetchData() {
        // Because the Type is read again on each call, RECHARGE and WITHDRAW launches set type
        // back to "0" or "1" on every reload, replacing any earlier filter value.
        mType = getIntent()
                .getIntExtra(TYPE_KEY, Type.ALL.ordinal());

        // Only ALL launches keep the right-hand button that opens the filter panel.
        if(mType != Type.ALL.ordinal()){
            ViewUtil.hide(mNavigationBar.rightView2);
        }
        if (mType == Type.RECHARGE.ordinal()) {
            mNavigationBar.centerView.setText("充值记录");
            type = "0";
        }
        if (mType == Type.WITHDRAW.ordinal()) {
            mNavigationBar.centerView.setText("提现记录");
            type = "1";
        }
        showDialog();
        // Resetting to 1 before the request makes a refresh start from the top, however far
        // load-more had gone.
        page = 1;
        UserService.getJYRecord(UserDataManager.getUserInfo().cusNumber, type, "" + page, "20")
                .subscribe(trade -> {
                    if (trade.success) {
                        // Clearing first replaces earlier and load-more rows instead of adding to
                        // them.
                        list.clear();
                        list.addAll(trade.accountLogList);
                        // Set, not counted up: the screen's opening sends page 1 twice.
                        page = 2;
                        mRecyclerView.getAdapter().notifyDataSetChanged();

                        // The `view` TextView acts as the empty-state message, shown only when the
                        // first page comes back empty.
                        if (list.size() == 0) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }

                    } else {
                        // On a failed response the previous rows stay on screen.
                        ToastUtil.showShort(trade.message);
                    }
                    ptrFrameLayout.refreshComplete();
                    dismissDialog();
                }, throwable -> {
                    ptrFrameLayout.refreshComplete();
                    dismissDialog();
                    ToastUtil.showShort("网络有误!");
                });
    }

    /**
     * Each of the six items sets its type code, closes the panel and calls setChose, which updates
     * the selection and reloads; notifyDataSetChanged only redraws the current rows until new data
     * arrives.
     */
    public void setPop() {
        one.setOnClickListener(view1 -> {
            type = "";
            mRecyclerView.getAdapter().notifyDataSetChanged();
            shousuo();
            setChose();
        });
        two.setOnClickListener(view1 -> {
            type = "0";
            mRecyclerView.getAdapter().notifyDataSetChanged();
            shousuo();
            setChose();
        });
        three.setOnClickListener(view1 -> {
            type = "1";
            mRecyclerView.getAdapter().notifyDataSetChanged();
            shousuo();
            setChose();
        });
        four.setOnClickListener(view1 -> {
            type = "23";
            mRecyclerView.getAdapter().notifyDataSetChanged();
            shousuo();
            setChose();
        });
        five.setOnClickListener(view1 -> {
            type = "45";
            mRecyclerView.getAdapter().notifyDataSetChanged();
            shousuo();
            setChose();
        });
        six.setOnClickListener(view1 -> {
            type = "66";
            mRecyclerView.getAdapter().notifyDataSetChanged();
            shousuo();
            setChose();
        });
    }

    /**
     * Marks exactly one filter item selected and sets the matching title, then reloads; a type
     * that matches no case changes neither title nor selection but still reloads.
     */
    public void setChose() {
        switch (type) {
            case "":
                mNavigationBar.setTitle("全部");
                one.setSelected(true);
                two.setSelected(false);
                three.setSelected(false);
                four.setSelected(false);
                five.setSelected(false);
                six.setSelected(false);
                break;
            case "0":
                mNavigationBar.setTitle("充值");
                one.setSelected(false);
                two.setSelected(true);
                three.setSelected(false);
                four.setSelected(false);
                five.setSelected(false);
                six.setSelected(false);
                break;
            case "1":
                mNavigationBar.setTitle("提现");
                one.setSelected(false);
                two.setSelected(false);
                three.setSelected(true);
                four.setSelected(false);
                five.setSelected(false);
                six.setSelected(false);
                break;
            case "23":
                mNavigationBar.setTitle("投资");
                one.setSelected(false);
                two.setSelected(false);
                three.setSelected(false);
                four.setSelected(true);
                five.setSelected(false);
                six.setSelected(false);
                break;
            case "45":
                mNavigationBar.setTitle("赎回");
                one.setSelected(false);
                two.setSelected(false);
                three.setSelected(false);
                four.setSelected(false);
                five.setSelected(true);
                six.setSelected(false);
                break;
            case "66":
                mNavigationBar.setTitle("其他");
                one.setSelected(false);
                two.setSelected(false);
                three.setSelected(false);
                four.setSelected(false);
                five.setSelected(false);
                six.setSelected(true);
                break;
        }
        fetchData();
    }

    private void setupNavigationBar() {
        mNavigationBar.setTitle("全部");
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(event -> finish());
        // Opens or closes the panel depending on popView's current visibility.
        RxxView.clicks(mNavigationBar.rightView2)
                .subscribe(event -> {
                    if (popView.getVisibility() == View.VISIBLE) {
                        shousuo();
                    } else {
                        zhankai();
                    }
                });
    }

    /**
     * Converts 203 dp to pixels: densityDpi / 160 is the scale, so at 480 dpi popHeight is 3.0 ×
     * 203 = 609, and the int cast drops any fraction.
     */
    public void upUi() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double height = dm.densityDpi / 160.0 * 203.0;
        Log.e("dpi", height + "");
        popHeight = (int) height;
    }

    /**
     * Slides the panel up by popHeight; the panel and screen view are hidden only in
     * onAnimationEnd, since hiding them earlier would cut the slide off.
     */
    public void shousuo() {
        Animation xialaAnimation = shangla();
        popView.startAnimation(xialaAnimation);
        xialaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mScreenView.setVisibility(View.GONE);
                popView.clearAnimation();
                popView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Both views are made visible first because a GONE view draws nothing, so the slide down from
     * popHeight above would not be seen.
     */
    public void zhankai() {
        mScreenView.setVisibility(View.VISIBLE);
        popView.setVisibility(View.VISIBLE);
        Animation xialaAnimation = xiala();
        popView.startAnimation(xialaAnimation);
        xialaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide, a zero-offset translation is attached so the panel rests at its
                // laid-out position.
                TranslateAnimation anim = new TranslateAnimation
                        (0, 0, 0, 0);
                popView.setVisibility(View.VISIBLE);
                popView.setAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * TranslateAnimation takes from/to X and Y in pixels; Y runs from -popHeight to 0 over 500 ms
     * while slowing, e.g. -609 to 0 at 480 dpi.
     */
    public Animation xiala() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0 - popHeight, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        return animation;
    }

    /**
     * Mirror of xiala: Y runs from 0 to -popHeight, moving the panel up out of view.
     */
    public Animation shangla() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0 - popHeight);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        return animation;
    }

    /**
     * Only the ordinal crosses the intent, so the order of these constants decides which value
     * fetchData sees.
     */
    public enum Type {
        /**
         * 充值记录
         */
        RECHARGE,
        /**
         * 提现记录
         */
        WITHDRAW,
        /**
         * 全部资金记录
         */
        ALL,
    }
}
