/*
 * Hosts investment list fragments in one content container. initView wires the back button, adds
 * each fragment in the list to R.id.content through BaseActivity.addFragment, then shows the
 * first. The list holds one Bond-type MyInvestListFragment, so that fragment is the one shown.
 */
package com.zallalio.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.ui.fragments.MyInvestListFragment;
import com.common.base.BaseActivity;
import com.common.base.BaseFragment;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;

import java.util.Arrays;
import java.util.List;

public class MyInvestListActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.tab_product_button)
    LinearLayout mTabProductButton;
    @Bind(R.id.tab_bond_button)
    LinearLayout mTabBondButton;
    @Bind(R.id.content)
    ViewGroup mContent;

    /**
     * Starts the screen with no extras, since initView reads none.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, MyInvestListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invest_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> finish());

        // Arrays.asList gives a fixed-size list. Fragments are added in this order, and index 0 is
        // the one shown below.
        List<BaseFragment> fragmentList = Arrays.<BaseFragment>asList(
                MyInvestListFragment.create(this, MyInvestListFragment.ProductType.Bond));

        for (BaseFragment baseFragment : fragmentList) {
            addFragment(R.id.content, baseFragment);
        }
        // Index 0 is shown only after every fragment is added; an empty list would throw here.
        showFragment(fragmentList.get(0));
    }

    /**
     * Does nothing, so this screen sends no request of its own.
     */
    @Override
    protected void fetchData() {

    }

}
