/*
 * Lets the user draw a new gesture pattern twice and saves it once both drawings match, first
 * asking for the old pattern when a gesture is already enabled. actionStart passes an entry mode
 * under the WHERE_FROM key, and initView reads it to set the title, the cancel button's visibility
 * and what happens on cancel or success. Each finished drawing reaches the OnCompleteListener,
 * which moves through three steps held in isNeedVerifyGesture, isSecondInput and firstPsw: verify
 * the old pattern, record the first drawing, confirm with the second. A confirmed pattern is
 * written both to AppDataManager and, with the current user's mobile number, to the local
 * Database.
 */
package com.zallalio.app.ui.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.Database;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.LoginUser;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.common.base.BaseActivity;
import com.common.utils.AnimationUtil;
import com.common.utils.ToastUtil;

public class SetPasswordActivity extends BaseActivity {

    public static final int FROM_LOGIN  = 1; // 从登陆进入
    public static final int FROM_SETTING = 2; // 首次设置
    public static final int FROM_UPDATE = 3; // 更新密码
    public static final int FROM_FORGET = 4; // 登录忘记密码后重置

    private final static float shakeBounds = 5f; // 抖动范围
    private static String WHERE_FROM = "whereFrom";
    @Bind(R.id.locus_password_view)
    LocusPassWordView mLocusPassWordView;
    @Bind(R.id.lock_title)
    TextView mTitleTextView;
    @Bind(R.id.lock_reset)
    TextView mResetButton;
    @Bind(R.id.lock_cancel)
    TextView mCancelButton;
    @Bind(R.id.title_name)
    TextView mTitleName;

    Database db;


    /**
     * The first drawing of the new pattern, which the second drawing is compared against; it only
     * means something while isSecondInput is true.
     */
    private String firstPsw = "";
    private boolean isSecondInput = false;  //判定是否二次输入

    /**
     * True while the old pattern still has to be matched. It starts from isGestureEnable and is
     * cleared once the old pattern is drawn correctly.
     */
    private boolean isNeedVerifyGesture;

    private int fromWhere;

    /**
     * setImgs uses the drawn indices as positions in this array, so index 0 is img1 and index 8 is
     * img9.
     */
    private int[] imgIds = {
            R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5,
            R.id.img6, R.id.img7, R.id.img8, R.id.img9};


    /**
     * Stores from under WHERE_FROM. Pass one of the FROM_ constants, otherwise no mode-specific
     * behaviour applies.
     */
    public static void actionStart(Context context, int from) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(WHERE_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setlock;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        db = new Database(this);
        // A missing extra gives 0, which matches no FROM_ constant: the title stays as laid out,
        // cancel stays visible and cancel only finishes.
        fromWhere = getIntent().getIntExtra(WHERE_FROM, 0);
        if (fromWhere == SetPasswordActivity.FROM_UPDATE) {
            mTitleName.setText("修改手势密码");
        }

        if (fromWhere == SetPasswordActivity.FROM_FORGET) {
            //从忘记密码来的
            mCancelButton.setVisibility(View.GONE);
        }
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the mode, the screen finishes after the switch. FROM_LOGIN also opens
                // MainTabActivity first, and modes without a case, including FROM_UPDATE, only
                // finish.
                switch (fromWhere) {
                    // Cancelling a first-time setup clears the stored gesture code.
                    case FROM_LOGIN:
                        Intent i = new Intent(SetPasswordActivity.this, MainTabActivity.class);
                        startActivity(i);
                        finish();
                        break;
                    case FROM_SETTING:
                        AppDataManager.putGestureCode(null);
                        break;
                }

                SetPasswordActivity.this.finish();
            }
        });
        mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts entry of the new pattern from its first drawing. isNeedVerifyGesture is
                // left as it is, so if the old pattern has not been matched yet, it is still
                // required.
                resetImgs();
                mTitleTextView.setText("绘制手势密码");
                mLocusPassWordView.clearPassword();
                isSecondInput = false;
            }
        });

        isNeedVerifyGesture = AppDataManager.isGestureEnable();

        if (isNeedVerifyGesture) {
            mTitleTextView.setText("请输入旧手势密码");
        }

        mLocusPassWordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

            @Override
            public void onComplete(String mPassword, boolean flag) {
                // When flag is false the drawing is rejected: only the prompt and the shake are
                // shown, no state changes and the user stays at the same step.
                if (flag) {
                    // 连接四个点
                    setImgs(mPassword);

                    // Old-pattern step. The drawn string is compared with the stored code as is.
                    // On a match the flow moves to the first drawing of the new pattern, and on a
                    // miss it stays here for another try. Cancel is hidden from the first attempt
                    // on.
                    if (isNeedVerifyGesture) {
                        mCancelButton.setVisibility(View.GONE);
                        if (mPassword.equals(AppDataManager.getGestureCode())) {
                            ToastUtil.showShort("密码正确,请输入新密码!");
                            mTitleTextView.setText("请输入新手势密码");
                            mLocusPassWordView.clearPassword();
                            isNeedVerifyGesture = false;
                        } else {
                            mTitleTextView.setText("旧手势密码错误，请重新输入");
                            mLocusPassWordView.clearPassword();
                            AnimationUtil.shakeX(mTitleTextView, shakeBounds);
                        }
                    } else {
                        // Two-step entry. For example, drawing 0,1,2,5 stores it in firstPsw, and
                        // a second 0,1,2,5 saves it. A second 0,1,2,4 instead keeps firstPsw and
                        // asks again for a matching drawing. Only the reset button returns to the
                        // first drawing.
                        if (!isSecondInput) {
                            // 第一次输入,记录第一次输入的结果
                            firstPsw = mPassword;
                            mTitleTextView.setText("再次绘制新手势密码");
                            mLocusPassWordView.clearPassword();
                            isSecondInput = true;
                        } else {
                            if (mPassword.equals(firstPsw)) {
                                // 二次密码吻合
                                AppDataManager.putGestureCode(mPassword);
                                // The saved record takes the mobile number from UserDataManager's
                                // current user info, so that info must be present at this point.
                                LoginUser user = new LoginUser(UserDataManager.getUserInfo().mobile, mPassword, "1");
                                db.updateUser(user);
                                mTitleTextView.setText("设置成功");
                                // Only the forgot-password flow continues into MainTabActivity;
                                // every other mode returns to the previous screen.
                                if (fromWhere == FROM_FORGET) {
                                    Intent i = new Intent(SetPasswordActivity.this, MainTabActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    SetPasswordActivity.this.finish();
                                }

                            } else {
                                // 与第一次的结果不吻合
                                mTitleTextView.setText("与上次绘制不一致，请再次绘制");
                                resetImgs();
                                mLocusPassWordView.clearPassword();
                                // 左右移动动画
                                AnimationUtil.shakeX(mTitleTextView, shakeBounds);
                            }
                        }
                    }
                } else {
                    mTitleTextView.setText("至少连接四个点");
                    // 左右移动动画
                    AnimationUtil.shakeX(mTitleTextView, shakeBounds);
                }
            }
        });
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Expects mPassword as comma-separated decimal indices from 0 to 8; for example, "0,4,8"
     * disables img1, img5 and img9. Any other token throws while parsing or indexing. All
     * thumbnails are re-enabled first, so only the current drawing shows.
     */
    protected void setImgs(String mPassword) {
        resetImgs();
        String[] splitStr = mPassword.split(",");
        for (int i = 0; i < splitStr.length; i++) {
            int index = Integer.parseInt(splitStr[i]);
            findViewById(imgIds[index]).setEnabled(false);
        }
    }

    /**
     * Re-enables all nine thumbnails. It is called on reset, after a mismatched second drawing and
     * at the start of every setImgs.
     */
    private void resetImgs() {
        for (int i = 0; i < imgIds.length; i++) {
            findViewById(imgIds[i]).setEnabled(true);
        }
    }

    /**
     * Back is consumed. It finishes the screen except in the forgot-password flow, where it
     * does nothing. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (fromWhere != FROM_FORGET) {
            finish();
        }
        return true;
    }
}
