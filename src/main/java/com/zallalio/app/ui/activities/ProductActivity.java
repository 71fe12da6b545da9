/*
 * Shows the product home screen: a ViewPager of three fragments driven by tab views, with a back
 * key that must be pressed twice to quit the process. initView builds the fragment list, wires the
 * tabs to onClick, and hands the pager, list and page listener to ViewPageUtil. create must follow
 * so the pager gets its pages. Tab taps go through viewPageUtil.setPage, page changes come back
 * through onPageSelected, and the static pageNum carries the last page into onResume.
 */
package com.zallalio.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.ui.fragments.BondFragment;
import com.zallalio.app.ui.fragments.InvestFragment;
import com.zallalio.app.ui.fragments.TransferFragment;
import com.zallalio.app.utils.ViewPageUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品主页
 */
public class ProductActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.navigation_bar)
    NavigationBar    navigationBar;
    @Bind(R.id.pager)
    ViewPager        mViewPager    ;
    @Bind(R.id.one)
    LinearLayout     onePage       ;
    @Bind(R.id.two)
    LinearLayout     twoPage       ;

    /**
     * Static, so the last selected page is shared by every instance of this activity in the
     * process and outlives any one of them; onResume moves the pager back to it.
     */
    public static int pageNum = 0;

    ViewPageUtil viewPageUtil;

    List<Fragment> fragmentList ;
    int width;

    @Override
    protected void onResume() {
        super.onResume();
        mViewPager.setCurrentItem(pageNum);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ifOpenLock = false;
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        setNavigationBar();
        fragmentList    = new ArrayList<>();
        fragmentList.add(InvestFragment.newInstance());
        fragmentList.add(BondFragment.newInstance());
        fragmentList.add(TransferFragment.newInstance());
        onePage.setOnClickListener(this);
        twoPage.setOnClickListener(this);
        onePage.setSelected(true);
        // Only the tabs hold selection state. The tab of position 2 is not bound here, so both bound
        // tabs are cleared for it. Every branch records the position in pageNum for onResume.
        viewPageUtil = new  ViewPageUtil(mViewPager,fragmentList,null,getSupportFragmentManager(),this, new ViewPageUtil.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        pageNum = 0;
                        onePage.setSelected(true);
                        twoPage.setSelected(false);
                        break;
                    case 1:
                        pageNum = 1;
                        onePage.setSelected(false);
                        twoPage.setSelected(true);
                        break;
                    case 2:
                        pageNum = 2;
                        onePage.setSelected(false);
                        twoPage.setSelected(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPageUtil.create();
        // A limit of 3 pages on each side covers all three fragments, so none is torn down once
        // created.
        mViewPager.setOffscreenPageLimit(3);


    }

    @Override
    protected void fetchData() {

    }

    public void setNavigationBar(){
        navigationBar.leftView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Maps tab ids to page indices; setPage then leads to onPageSelected, which updates tab
        // selection and pageNum.
        int id = v.getId();
        switch (id){
            case R.id.one:
                viewPageUtil.setPage(0);
                break;
            case R.id.two:
                viewPageUtil.setPage(1);
                break;
            case R.id.three:
                viewPageUtil.setPage(2);
                break;
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the hint; starting at 0, the first
     * press always shows it.
     */
    long mDoBackTimestamp = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 is 1500
        // ms later, not over 2000, so the activity finishes and System.exit ends the process; a
        // press at 12500 would show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            //implements double tap to quit;
            if (System.currentTimeMillis() - mDoBackTimestamp > 2000) {
                ToastUtil.showShort("再按一次退出示例应用！");
                mDoBackTimestamp = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the press, so the default back handling never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
