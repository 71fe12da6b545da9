/*
 * Shows the purchase success layout with no views wired and no data to load; initView and
 * fetchData do nothing.
 */
package com.zallalio.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zallalio.app.R;
import com.common.base.BaseActivity;

public class BuySuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_success;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void fetchData() {

    }


}
