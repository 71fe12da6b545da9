/*
 * Hosts three MyInvestFragment pages for one product type in a ViewPager, with a row of three tab
 * buttons kept in step with the pager. create stores the type and activity in fields. initView
 * then builds the pages with the matching status set and attaches a pager adapter. It also merges
 * tab clicks with page selections into one stream that marks the chosen tab selected and moves the
 * pager to that tab's page.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.net.service.UserService;
import com.common.base.BaseFragment;
import com.common.rxx.RxxView;
import com.jakewharton.rxbinding.support.v4.view.RxViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class MyInvestListFragment extends BaseFragment {

    /**
     * Product or Bond. It chooses which status constants the pages use.
     */
    private ProductType mType;

    List<Fragment> fragmentList = new ArrayList<>();


    private FragmentActivity mContext;

    @Bind(R.id.tab_repaying_button)
    LinearLayout mTabRepayingButton;
    @Bind(R.id.tab_investing_button)
    LinearLayout mTabInvestingButton;
    @Bind(R.id.tab_finished_button)
    LinearLayout mTabFinishedButton;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    public static MyInvestListFragment create(FragmentActivity context, ProductType type) {
        MyInvestListFragment myInvestListFragment = new MyInvestListFragment();
        myInvestListFragment.mType = type;
        myInvestListFragment.mContext = context;
        return myInvestListFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_invest_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With three pages, a limit of 3 keeps every page alive, so each one keeps its loaded list
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);

        // The pages run repaying, then matching or investing, then repaid, in the same order as
        // tabButtons below. A null type leaves fragmentList empty, so the pager shows no pages.
        if (mType == ProductType.Product) {
            fragmentList = Arrays.asList(MyInvestFragment.newInstance(mType, UserService.MyInvestStatus.REPAYMENTING), MyInvestFragment.newInstance(mType, UserService.MyInvestStatus.MATCHING), MyInvestFragment.newInstance(mType, UserService.MyInvestStatus.REPAYMENTED));
        } else if (mType == ProductType.Bond) {
            fragmentList = Arrays.asList(MyInvestFragment.newInstance(mType, UserService.MyBondsStatus.REPAYMENTING), MyInvestFragment.newInstance(mType, UserService.MyBondsStatus.INVESTING), MyInvestFragment.newInstance(mType, UserService.MyBondsStatus.REPAYMENTED));

        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {

                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });


        // A button's position in this list is both its tab index and its pager index.
        List<ViewGroup> tabButtons = Arrays.asList(mTabRepayingButton, mTabInvestingButton, mTabFinishedButton);
        Observable<ViewGroup> tabRadioObservable = Observable.from(tabButtons).flatMap(viewGroup -> RxxView.clicks(viewGroup));
        Observable<View> pageChangeObservable = RxViewPager.pageSelections(mViewPager).map(i -> tabButtons.get(i));

        // A click and a swipe both end here. Every tab except the emitted one is deselected, and
        // the pager moves to that tab's index. A swipe also calls setCurrentItem on the page it is
        // already showing.
        Observable.merge(tabRadioObservable, pageChangeObservable).subscribe(view -> {
            for (ViewGroup viewGroup : tabButtons) {
                viewGroup.setSelected(view == viewGroup);
            }
            mViewPager.setCurrentItem(tabButtons.indexOf(view));
        });
    }

    @Override
    protected void fetchData() {

    }

    public enum ProductType {
        Product, Bond;
    }

}
