/*
 * Displays the stored real name and ID number in masked form, with a back button that closes the
 * screen.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.code.CodeUtil;

public class RealNameActivity2 extends BaseActivity {

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.id_card)
    TextView idCard;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        // Both values are stored encoded and go through CodeUtil.decodeRSA before masking.
        String realName  = CodeUtil.decodeRSA(UserDataManager.getUserInfo().realName);
        String ic = CodeUtil.decodeRSA(UserDataManager.getUserInfo().idcard);
        // Only the first character of the name is kept, so a three-character name shows as that
        // character followed by "**".
        name.setText(realName.substring(0,1)+"**");
        // The ID keeps its first four and last four characters around eight asterisks, so an
        // 18-character number shows as 16 characters. ic needs at least four characters for these
        // substring calls.
        idCard.setText(ic.substring(0,4)+"********"+ic.substring(ic.length()-4,ic.length()));
    }

    @Override
    protected void fetchData() {

    }

    private void setupNavigationBar() {
        mNavigationBar.setTitle("实名认证");
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(v -> finish());
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RealNameActivity2.class);
        context.startActivity(intent);
    }
}
