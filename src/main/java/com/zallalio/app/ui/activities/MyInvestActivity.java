/*
 * Shows a user's investments as three pager pages, one MyInvestFragment per invest status, with
 * three tab containers above them. Tab selection and the current page are kept in step by two
 * RxJava streams merged into one subscriber. ViewPageUtil drives a sliding indicator sized to a
 * third of the screen width. The fragments report totals back through fetchedData, which fills the
 * summary counters and the per-tab counts.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.MyInvest;
import com.zallalio.app.ui.fragments.MyInvestFragment;
import com.zallalio.app.ui.view.NumberRunView;
import com.zallalio.app.utils.ViewPageUtil;
import com.zallalio.app.network.net.service.UserService;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.jakewharton.rxbinding.support.v4.view.RxViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MyInvestActivity extends BaseActivity implements MyInvestFragment.FragmentCallbackListener{
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.totalInvest)
    NumberRunView total;
    @Bind(R.id.waitIncome)
    NumberRunView waitInCome;
    @Bind(R.id.tab_matching)
    TextView mMatching;
    @Bind(R.id.tab_repaymenting)
    TextView mRepaymenting;
    @Bind(R.id.tab_repaymented)
    TextView mRepaymented;

    /**
     * These lists are parallel: index i of mFragmentList is the page for index i of mTabList, so
     * both must keep three entries in the same order.
     */
    List<Fragment> mFragmentList;
    List<View> mTabList;


    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tab1)
    LinearLayout tab1;
    @Bind(R.id.tab2)
    LinearLayout tab2;
    @Bind(R.id.tab3)
    LinearLayout tab3;
    @Bind(R.id.one)
    TextView one;
    @Bind(R.id.two)
    TextView two;
    @Bind(R.id.three)
    TextView three;
    @Bind(R.id.line)
    ImageView line;
    ViewPageUtil viewPageUtil;
    int width;
    /**
     * Launch type read from the intent; 1 opens the second page and any other value stays on the
     * first.
     */
    int type;

    /**
     * Stores type under the "type" key, which initView reads back with a default of 0.
     */
    public static void actionStart(Context context,int type){
        Intent intent=new Intent(context,MyInvestActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invest;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type=getIntent().getIntExtra("type",0);

        setupNavigationBar();
        // These two calls must come before ViewPageUtil is created and before the page stream is
        // built, because both read these lists.
        loadFragments();
        loadTabs();
        //线动态定义宽度
        WindowManager wm = this.getWindowManager();

        // Screen width in pixels. On a 1080-wide display the indicator gets 1080/3 = 360, and
        // integer division drops any remainder.
        width= wm.getDefaultDisplay().getWidth();
        // The cast assumes line sits in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) line.getLayoutParams();
        lp.width=width/3;
        line.setLayoutParams(lp);


        viewPageUtil=new ViewPageUtil(mViewPager,mFragmentList,line,getSupportFragmentManager(),this,null);
        viewPageUtil.create();

        // A limit of 3 keeps up to three pages on each side alive, so with three pages every
        // fragment stays created.
        mViewPager.setOffscreenPageLimit(3);


        Observable<View> tabRadioObservable = Observable.merge(RxxView.clicks(tab1), RxxView.clicks(tab2) , RxxView.clicks(tab3));

        // Each page index is mapped to the tab view at that index, so both streams emit Views.
        // RxBinding also emits the current page on subscribe, which marks tab 0 selected at once.
        Observable<View> pageChangeObservable = RxViewPager.pageSelections(mViewPager).map(integer -> mTabList.get(integer));

        Observable.merge(pageChangeObservable , tabRadioObservable).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // Selects only the matching tab and clears the rest. For a click on tab2, i=1 is
                // selected and the pager moves to page 1. That page's selection event comes back
                // here, finds the pager already on 1 and does not set it again, so the two streams
                // cannot loop.
                for (int i = 0; i < mTabList.size(); i++) {
                    View current = mTabList.get(i);
                    if (view == current ) {
                        current.setSelected(true);
                        // 切换到相应的fragment
                        if (mViewPager.getCurrentItem() != i) {
                            mViewPager.setCurrentItem(i);
                        }
                    } else {
                        current.setSelected(false);
                    }
                }
            }
        });
        // Runs after the subscription exists, so this page change also marks the second tab
        // selected.
        if (type==1)
        {
            mViewPager.setCurrentItem(1);
        }

    }

    @Override
    protected void fetchData() {
    }

    private void loadTabs()
    {
        mTabList=new ArrayList<>();
        mTabList.add(tab1);
        mTabList.add(tab2);
        mTabList.add(tab3);

    }

    private void loadFragments()
    {
        mFragmentList=new ArrayList<>();
        // The order of these adds fixes which invest status each tab index shows.
        mFragmentList.add(MyInvestFragment.newInstance(UserService.MyInvestStatus.REPAYMENTING));
        mFragmentList.add(MyInvestFragment.newInstance(UserService.MyInvestStatus.MATCHING));
        mFragmentList.add(MyInvestFragment.newInstance(UserService.MyInvestStatus.REPAYMENTED));
    }


    /**
     * 设置NavigationBar
     */
    private void setupNavigationBar() {
        //左边返回事件
        RxxView.clicks(mNavigationBar.leftView).subscribe((view) -> finish());
    }

    /**
     * Called with a loaded MyInvest. Each call overwrites all five views, so the last report
     * received wins. Each NumberRunView gets setRunCount(0) before its text.
     */
    @Override
    public void fetchedData(MyInvest myInvest) {
        total.setRunCount(0);
        total.setText(myInvest.totalInvest.receiveIncome);

        waitInCome.setRunCount(0);
        waitInCome.setText(myInvest.totalInvest.waitIncome);


        one.setText(myInvest.productCnt.run);
        two.setText(myInvest.productCnt.wait);
        three.setText(myInvest.productCnt.finish);
    }
}
