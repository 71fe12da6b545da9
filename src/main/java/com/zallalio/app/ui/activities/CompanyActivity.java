/*
 * Shows a company page with two buttons that act as tabs over one shared text view. Each button
 * click marks that button selected, unmarks the other, and replaces the text. The left navigation
 * view closes the page.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;

/**
 * 公司介绍页面
 */
public class CompanyActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.button_one)
    TextView mButtonOne;
    @Bind(R.id.button_two)
    TextView mButtonTwo;
    @Bind(R.id.content_text)
    TextView mContentText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initView(@Nullable final Bundle savedInstanceState) {
        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> {
            finish();
        });

        // The first button starts out selected, but the text view keeps its layout content until a
        // button is clicked.
        mButtonOne.setSelected(true);
        // Selecting this tab always clears the other, so exactly one button is selected after any
        // click.
        RxxView.clicks(mButtonOne).subscribe(v -> {
            mButtonOne.setSelected(true);
            mButtonTwo.setSelected(false);
            mContentText.setText("哈哈哈哈哈");
        });

        // Mirrors the first tab: it selects this button, clears the other, and shows its own text.
        RxxView.clicks(mButtonTwo).subscribe(v -> {
            mButtonOne.setSelected(false);
            mButtonTwo.setSelected(true);
            mContentText.setText("\uD83D\uDE43\uD83D\uDE43");
        });
    }

    @Override
    protected void fetchData() {

    }

    public static void actionStart(final Context context) {
        final Intent intent = new Intent(context, CompanyActivity.class);
        context.startActivity(intent);
    }
}
