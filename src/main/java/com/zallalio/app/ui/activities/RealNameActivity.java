/*
 * Lets the user submit a real name and ID number for verification. Clicks on the submit button
 * call submitRealName. It shows a progress dialog and sends both fields, with the stored customer
 * number, to UserService. On success it updates the cached UserBean and closes the screen; a
 * failed reply or a network error shows a toast instead.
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
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

/**
 * description:实名认证
 */
public class RealNameActivity extends BaseActivity {

    @Bind(R.id.name_edit)
    EditTextCleanable realName;

    @Bind(R.id.ic_edit)
    EditTextCleanable icNum;

    @Bind(R.id.submit)
    TextView submit;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        RxView.clicks(submit)
                .subscribe(v -> submitRealName());
    }

    @Override
    protected void fetchData() {

    }

    public void submitRealName()  {
        // The dialog opened here is closed in both the reply handler and the error handler, so
        // every outcome ends with dismissDialog.
        showDialog();

        UserService.realName(realName.getText().toString(),
                icNum.getText().toString(), UserDataManager.getUserInfo().cusNumber).subscribe(real-> {
            if(real.success){
                ToastUtil.showShort("实名认证成功!");
                // The returned realName and idcard replace the cached values and isAuto is set to
                // "1"; setUserInfo then stores the changed bean.
                UserBean userInfo = UserDataManager.getUserInfo();
                userInfo.isAuto = "1";
                userInfo.realName = real.realName;
                userInfo.idcard = real.idcard;
                UserDataManager.setUserInfo(userInfo);
                finish();
            } else {
                ToastUtil.showShort(real.message);
            }
            dismissDialog();
        },exp->{
            Logger.v(exp.toString());
            ToastUtil.showShort("网络有误!");
            dismissDialog();
        });
    }

    private void setupNavigationBar() {
        mNavigationBar.setTitle("实名认证");
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(v -> finish());
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RealNameActivity.class);
        context.startActivity(intent);
    }
}
