/*
 * Shows intro pages in a ViewPager filled by WelComeViewPagerAdapter, with a skip control that
 * leaves the guide.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.ui.adapters.WelComeViewPagerAdapter;
import com.common.base.BaseActivity;
import com.jakewharton.rxbinding.view.RxView;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.viewPager_welComeActivity)
    ViewPager mViewPage;
    @Bind(R.id.skip)
    TextView skip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mViewPage.setAdapter(new WelComeViewPagerAdapter(this));
        // Skip opens MainTabActivity with argument 0, then finishes this activity so back does not
        // return to the guide.
        RxView.clicks(skip).subscribe(o -> {
            MainTabActivity.actionStart(this, 0);
            finish();
        });
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Starts the guide with no extras, and nothing here reads the intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }
}
