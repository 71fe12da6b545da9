/*
 * Screen for sending feedback: the user picks one of three categories, types an opinion and a
 * phone number, and submits them through MoreService.feedBack. initView wires each click as an Rx
 * subscription and keeps the chosen category in the type field, which sendOpinion reads at submit
 * time. The phone field is prefilled from the stored user's mobile after it passes through
 * CodeUtil.decodeRSA.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.net.service.MoreService;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.jakewharton.rxbinding.view.RxView;

public class FeedBackActivity extends BaseActivity {


    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.radioButton1)
    TextView type1;
    @Bind(R.id.radioButton2)
    TextView type2;
    @Bind(R.id.radioButton3)
    TextView type3;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.opinion)
    EditText opinion;
    @Bind(R.id.phone)
    EditTextCleanable phone;
    /**
     * Category code sent with the feedback, "1" to "3". initView sets it to "1", so a submit
     * without any category tap still carries a value.
     */
    String type;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> finish());
        type1.setSelected(true);
        type = "1";
        // The three handlers act as a radio group: each tap selects one view, clears the other two
        // and records its matching code.
        RxView.clicks(type1).subscribe(v -> {
            type1.setSelected(true);
            type2.setSelected(false);
            type3.setSelected(false);
            type = "1";
        });
        RxView.clicks(type2).subscribe(v -> {
            type1.setSelected(false);
            type2.setSelected(true);
            type3.setSelected(false);
            type = "2";
        });
        RxView.clicks(type3).subscribe(v -> {
            type1.setSelected(false);
            type2.setSelected(false);
            type3.setSelected(true);
            type = "3";
        });
        // An empty opinion stops the request with a toast. Whitespace-only text is not equal to ""
        // and is sent.
        RxView.clicks(submit).subscribe(v -> {
            if (opinion.getText().toString().equals("")) {
                ToastUtil.showShort("请输入反馈信息!");
            } else {
                sendOpinion();
            }
        });
        // The result of getUserInfo is dereferenced without a null check, so this screen expects
        // the stored user's info to be available when it opens.
        phone.setText(CodeUtil.decodeRSA(UserDataManager.getUserInfo().mobile));
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Shows the progress dialog before the call and dismisses it on both the result and the error
     * path. Only a successful result closes the screen; otherwise the server's message is shown
     * and the input stays for another try.
     */
    private void sendOpinion() {
        showDialog();
        MoreService.feedBack(type, opinion.getText().toString(), phone.getText().toString()).subscribe(result -> {
            dismissDialog();
            if (result.success) {
                ToastUtil.showShort("感谢您提的宝贵意见!");
                finish();
            } else {
                ToastUtil.showShort(result.message);
            }
        }, throwable -> {
            ToastUtil.showShort("网络异常!");
            dismissDialog();
        });
    }
}
