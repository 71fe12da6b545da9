/*
 * Shows the user's bonds on four pages of a ViewPager, one per status, with a tab strip above and
 * a header of interest totals and per-status counts. initView registers the activity with
 * ActivityUtil, reads the start page from the intent, builds the tab and fragment lists, and then
 * calls fetchData to attach the pager and keep tabs and pages in step. Page swipes and tab clicks
 * feed one merged stream that marks the matching tab selected. Header numbers arrive later through
 * fetchedData, the FragmentCallbackListener method.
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
import com.zallalio.app.network.model.MyBonds;
import com.zallalio.app.ui.fragments.MyBondsFragment;
import com.zallalio.app.ui.view.NumberRunView;
import com.zallalio.app.utils.ViewPageUtil;
import com.zallalio.app.network.net.service.UserService;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.support.v4.view.RxViewPager;

import java.util.ArrayList;

import rx.Observable;

public class MyBondsActivity extends BaseActivity implements MyBondsFragment.FragmentCallbackListener {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tab_investing)
    TextView mInvestring;
    @Bind(R.id.tab_repaymenting)
    TextView mRepaymenting;
    @Bind(R.id.tab_repaymented)
    TextView mRepaymented;
    @Bind(R.id.receivedInterest)
    NumberRunView mReceivedInterest;
    @Bind(R.id.waitingInterest)
    NumberRunView mWaitingInterest;
    @Bind(R.id.tab1)
    LinearLayout tab1;
    @Bind(R.id.tab2)
    LinearLayout tab2;
    @Bind(R.id.tab3)
    LinearLayout tab3;
    @Bind(R.id.tab4)
    LinearLayout tab4;
    @Bind(R.id.one)
    TextView one;
    @Bind(R.id.two)
    TextView two;
    @Bind(R.id.three)
    TextView three;
    @Bind(R.id.four)
    TextView four;
    @Bind(R.id.line)
    ImageView line;
    /**
     * Screen width in pixels, taken in initView.
     */
    int width;
    /**
     * Index of the page to open first, from the intent extra, default 0.
     */
    int type;

    private ArrayList<Fragment> mFragmentList;
    private ArrayList<LinearLayout> mTabList;
    ViewPageUtil viewPageUtil;

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, MyBondsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bonds;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ActivityUtil.getInstance().addActivity(this);
        type = getIntent().getIntExtra("type", 0);
        setNavigationBar();
        // loadTabs and loadFragments must run before fetchData, which indexes mTabList and hands
        // mFragmentList to ViewPageUtil.
        loadTabs();
        loadFragments();
        fetchData();
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
        // Sizes the indicator to one tab. For example, a 1080-pixel-wide screen gives 1080 / 4 =
        // 270 pixels.
        lp.width = width / 4;
        line.setLayoutParams(lp);
    }

    @Override
    protected void fetchData() {
        viewPageUtil = new ViewPageUtil(mViewPager, mFragmentList, line, getSupportFragmentManager(), MyBondsActivity.this, null);
        viewPageUtil.create();
        // ViewPager keeps this many pages alive on each side of the current one, so with four
        // pages all fragments stay created.
        mViewPager.setOffscreenPageLimit(4);
        // Maps a selected page index to the tab at the same index, so swipes and clicks both yield
        // a tab view.
        Observable<View> pageChangeObservable = RxViewPager.pageSelections(mViewPager)
                .map(index -> mTabList.get(index));
        Observable<View> tabRadioObservable = Observable.merge(
                RxxView.clicks(tab1),
                RxxView.clicks(tab2),
                RxxView.clicks(tab3),
                RxxView.clicks(tab4));
        // Marks the emitted tab selected and clears the others. The pager is moved only when it is
        // not already on that index, so an event that came from a swipe does not set the page
        // again.
        Observable.merge(pageChangeObservable, tabRadioObservable).subscribe(view -> {
            for (int i = 0; i < mTabList.size(); i++) {
                LinearLayout current = mTabList.get(i);
                if (view == current) {
                    current.setSelected(true);
                    if (mViewPager.getCurrentItem() != i) {
                        mViewPager.setCurrentItem(i);
                    }
                } else {
                    current.setSelected(false);
                }
            }
        }, throwable -> ToastUtil.showShort(throwable.getMessage()));
        // Opens on the page given by type; the resulting page selection then highlights the
        // matching tab through the subscription above.
        mViewPager.setCurrentItem(type);
    }

    private void loadFragments() {
        mFragmentList = new ArrayList<>();
        // Pages are repaying, investing, transferring and settled, in that order. The tab at index i
        // shows the fragment at index i.
        mFragmentList.add(MyBondsFragment.newInstance(UserService.MyBondsStatus.REPAYMENTING));
        mFragmentList.add(MyBondsFragment.newInstance(UserService.MyBondsStatus.INVESTING));
        mFragmentList.add(MyBondsFragment.newInstance(UserService.MyBondsStatus.TURN));
        mFragmentList.add(MyBondsFragment.newInstance(UserService.MyBondsStatus.REPAYMENTED));
    }

    private void loadTabs() {
        mTabList = new ArrayList<>();
        mTabList.add(tab1);
        mTabList.add(tab2);
        mTabList.add(tab3);
        mTabList.add(tab4);
    }

    private void setNavigationBar() {
        mNavigationBar.setTitle("散标管理");
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtil.getInstance().removeActivity(this);
    }

    @Override
    public void fetchedData(MyBonds myBonds) {
        mReceivedInterest.setRunCount(0);
        mReceivedInterest.setText(myBonds.totalTender.recoverIncome);
        mWaitingInterest.setRunCount(0);
        mWaitingInterest.setText(myBonds.totalTender.waitIncome);
        one.setText(myBonds.myBorrowCnt.repay);
        two.setText(myBonds.myBorrowCnt.bid);
        three.setText(myBonds.myBorrowCnt.transferCount);
        four.setText(myBonds.myBorrowCnt.finash);
    }
}
