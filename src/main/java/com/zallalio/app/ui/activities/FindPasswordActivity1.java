/*
 * First step of password recovery: the user enters a phone number and the text of a captcha image
 * drawn by VerifyCodeUtil. A matching captcha opens FindPasswordActivity2 with that number. The
 * activity registers itself with ActivityUtil on create and removes itself on destroy, so that
 * FindPasswordActivity2's finishAllActivity call can close this screen too.
 */
package com.zallalio.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.common.utils.VerifyCodeUtil;

import rx.functions.Action1;

public class FindPasswordActivity1 extends BaseActivity {

    @Bind(R.id.next_step_button)
    TextView mNextButton;
    @Bind(R.id.phone)
    EditTextCleanable mPhoneEditText;
    @Bind(R.id.yzm_img)
    ImageView mYzmImg;
    @Bind(R.id.yzm_edit)
    EditTextCleanable mYzmEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password1;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The next-button check compares the input against VerifyCodeUtil.getInstance().getCode(),
        // the same singleton that draws this image. A tap on the image redraws it.
        mYzmImg.setImageBitmap(VerifyCodeUtil.getInstance().createBitmap());
        RxxView.clicks(mYzmImg).subscribe(new Action1<View>() {
            @Override
            public void call(View v) {
                mYzmImg.setImageBitmap(VerifyCodeUtil.getInstance().createBitmap());

            }
        });
        mNextButton.setOnClickListener(v -> {
            // The comparison ignores case, and trimAll is applied only to the typed text. For
            // example, "aB3d" typed against the code "AB3D" passes. The phone number is forwarded
            // as typed, with no check on this screen.
            if (StringUtil.trimAll(mYzmEdit.getText().toString().toLowerCase()).equals(
                    VerifyCodeUtil.getInstance().getCode().toLowerCase())) {
                FindPasswordActivity2.actionStart(this, mPhoneEditText.getText().toString());
            } else {
                ToastUtil.showShort("验证码错误！");
            }
        });
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}
