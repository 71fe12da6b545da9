/*
 * Account settings screen: it shows the user's masked name, masked phone and first bank card, and
 * opens the screens that change them. initView sets the navigation bar, subscribes to clicks on
 * the sign-out, email, bank-card, real-name and phone views, then calls fetchData. When the user
 * is logged in, fetchData zips the real-name request with the bank-card request. From their
 * results it stores profile fields through UserDataManager, then fills cardBean and the bank-card
 * text. It also fills the name and phone from the stored user info. cardBean decides which
 * bank-card screen a tap opens.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.view.ActionSheetDialog;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import rx.Observable;

/**
 * 账户管理中心。
 */
public class UserSetActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.name)
    TextView mName;//用户姓名
    @Bind(R.id.phone)
    TextView mPhone;//手机
    @Bind(R.id.bank_card)
    TextView mBankCard;//绑定的银行卡

    @Bind(R.id.logout)
    TextView signOut;//安全退出
    @Bind(R.id.email_layout)
    LinearLayout mSetEmail;
    @Bind(R.id.setting)
    TextView mSetting;
    @Bind(R.id.bank_card_layout)
    LinearLayout mBankCardLayout;
    @Bind(R.id.real_name_layout)
    LinearLayout mRealNameLayout;
    /**
     * Set to the first card of a fetched, non-empty list; it stays null until such a list arrives.
     */
    MyCardBean cardBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_set;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ifOpenLock = false;
        setNavigationBar();
        RxView.clicks(signOut).subscribe(aVoid -> {
            // The sheet asks for confirmation; only its single item runs the sign-out steps.
            new ActionSheetDialog(this).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("确定", ActionSheetDialog.SheetItemColor.Red,
                            which -> {
                                // Order matters: all tracked activities are finished first, then
                                // the stored user data is cleared, then this activity finishes
                                // itself.
                                ActivityUtil.getInstance().finishAllActivity();
                                UserDataManager.exit();
                                finish();
                            }).show();
        });
        RxxView.clicks(mSetEmail).subscribe(view -> {
            SettingActivity.actionStart(this);
        });
        RxxView.clicks(mBankCardLayout).subscribe(linearLayout -> {
            // With no card loaded, a tap opens the add-card screen; once a card is known, it opens
            // the card list instead.
            if (cardBean == null) {
                BankCardDetailActivity.actionStart4Add(this);
            } else {
                BankCardListActivity.actionStart(this);
            }
        });
        RxxView.clicks(mRealNameLayout).subscribe(linearLayout -> {
            // The stored real-name flag picks between two screens: RealNameActivity2 for an
            // already-verified user, RealNameActivity otherwise.
            if (UserDataManager.isRealName()) {
                RealNameActivity2.actionStart(this);
            } else {
                RealNameActivity.actionStart(this);
            }
        });
        RxxView.clicks(mPhone).subscribe(textView -> {
            ChangeMobileActivity.actionStart(this);
        });
        fetchData();
    }

    @Override
    protected void fetchData() {
        showDialog();
        if (UserDataManager.isLogin()) {
            // zip calls the combiner once, with the first result of each request. If either
            // request errors, the combiner is skipped and the error handler below runs instead.
            Observable<Object> zip = Observable.zip(
                    UserService.getRealNameInfo(), CardService.getMyBank(), (status, bankCard) -> {
                        UserBean userBean = UserDataManager.getUserInfo();
                        if (status.success) {
                            // When isAuto is anything but "0", the response's id number and real
                            // name replace the stored ones; with "0" the old values stay. isAuto,
                            // isSetPPwd and email are copied in both cases.
                            if (!status.isAuto.equals("0")) {
                                userBean.idcard = status.realNameAuth.idcard;
                                userBean.realName = status.realNameAuth.realName;
                            }
                            userBean.isAuto = status.isAuto;
                            userBean.isSetPPwd = status.isSetPPwd;
                            userBean.email = status.email;
                            UserDataManager.setUserInfo(userBean);
                        } else {
                            ToastUtil.showShort(status.message);
                        }
                        // The label shows the bank name plus the last four characters of the card
                        // number, e.g. 6222000012345678 gives "(5678)".
                        if (bankCard.memberBankList.size() > 0) {
                            cardBean = bankCard.memberBankList.get(0);
                            mBankCard.setText(cardBean.bankName + "(" + cardBean.bankCard.substring(cardBean.bankCard.length() - 4, cardBean.bankCard.length()) + ")");
                        } else {
                            mBankCard.setText("未添加");
                        }
                        // On success the combiner dismisses the progress dialog itself, so the
                        // onNext handler below has nothing left to do; the null it returns is
                        // ignored.
                        dismissDialog();
                        return null;
                    });
            zip.subscribe(o -> {

            }, throwable -> {
                Logger.e(throwable.toString());
                dismissDialog();
                ToastUtil.showShort("网络有误!");
            });

        }

        // These lines do not wait for the zip; they read whatever user info is stored at this
        // moment.
        if (UserDataManager.isRealName()) {
            String name = CodeUtil.decodeRSA(UserDataManager.getUserInfo().realName);

            // Only the first character is kept: a three-character name shows as X**, a
            // two-character one as X*.
            if (name.length() > 2) {
                mName.setText(name.substring(0, 1) + "**");
            } else {
                mName.setText(name.substring(0, 1) + "*");
            }
            CodeUtil.decodeRSA(UserDataManager.getUserInfo().idcard);
        } else {
            mName.setText("未认证 >");
        }

        // The stored mobile value goes through CodeUtil.decodeRSA, then StringUtil.maskMobile,
        // before it is displayed.
        String phone = CodeUtil.decodeRSA(UserDataManager.getUserInfo().mobile);
        mPhone.setText(StringUtil.maskMobile(phone));

    }

    public void setNavigationBar() {
        navigationBar.setTitle("安全设置");
        // Tapping the left view of the navigation bar closes this screen.
        RxxView.clicks(navigationBar.leftView).subscribe(view -> finish());
    }

    /**
     * Starts the screen with no extras; everything it shows is loaded in fetchData.
     */
    public static void acitonStart(Context context) {
        Intent intent = new Intent(context, UserSetActivity.class);
        context.startActivity(intent);
    }
}
