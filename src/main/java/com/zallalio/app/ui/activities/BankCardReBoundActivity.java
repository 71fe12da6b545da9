/*
 * Replaces the bank card bound to the user with a new one. The current card arrives as a
 * serialized MyCardBean in the launching Intent, and its name, number and phone are shown
 * read-only. The user then requests an SMS code for the old card and another for the new card,
 * picks a bank and a province and city from popups, and types the new card's number, phone and
 * code. On submit, these values and the two stored SMS sequence numbers go into a Params sent to a
 * web flow. The screen closes when that flow reports success or an unknown result.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.bean.AreaBean;
import com.zallalio.app.network.model.bean.CardBean;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.Params;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.network.net.service.LoginService;
import com.zallalio.app.ui.fragments.AddressPopupFragment;
import com.zallalio.app.ui.fragments.CashBankPopupFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxTimerTextView;
import com.common.rxx.RxxView;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.orhanobut.logger.Logger;

/**
 * @ Description: 更换银行卡
 */
public class BankCardReBoundActivity extends BaseActivity {

    /**
     * actionStart writes the card under this key and fetchData reads it back, so both sides must
     * use the same key.
     */
    public static final String CARD_BEAN_KEY = "card_bean_key";

    /**
     * The bean goes into the Intent as a Serializable extra, which is how fetchData is able to
     * read it back.
     */
    public static void actionStart(Context context, MyCardBean myCardBean) {
        Intent intent = new Intent(context, BankCardReBoundActivity.class);
        intent.putExtra(CARD_BEAN_KEY, myCardBean);
        context.startActivity(intent);
    }

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.origin_bank_card_name_text)
    TextView mOriginBankCardNameText;
    @Bind(R.id.bank_card_name_layout)
    LinearLayout mBankCardNameLayout;
    @Bind(R.id.origin_bank_card_no_edit)
    TextView mOriginBankCardNoEdit;
    @Bind(R.id.origin_bank_card_phone)
    TextView mOriginBankCardPhone;
    @Bind(R.id.origin_valid_code_text)
    EditText mOriginValidCodeText;
    @Bind(R.id.origin_get_valid_code_button)
    TextView mOriginGetValidCodeButton;
    @Bind(R.id.bank_branch_layout)
    LinearLayout mBankBranchLayout;
    @Bind(R.id.dest_bank_card_name_text)
    TextView mDestBankCardNameText;
    @Bind(R.id.dest_bank_card_no_edit)
    EditTextCleanable mDestBankCardNoEdit;
    @Bind(R.id.dest_bank_address_text)
    TextView mDestBankAddressText;
    @Bind(R.id.dest_bank_phone_edit)
    EditText mDestBankPhoneEdit;
    @Bind(R.id.dest_valid_code_edit)
    EditText mDestValidCodeEdit;
    @Bind(R.id.dest_get_valid_code_button)
    TextView mDestGetValidCodeButton;
    @Bind(R.id.summit_button)
    TextView mSummitButton;
    @Bind(R.id.one_card_desc)
    TextView mOneCardDesc;

    /**
     * Stays null when the extra is missing; fillData checks for this, but the two SMS-code
     * handlers and the submit handler read it without a check.
     */
    public MyCardBean mMyCardBean;
    /**
     * Set only by the bank and area popups; submit returns without sending anything while any of
     * these three is still null.
     */
    CardBean mSelectedCardBean;
    AreaBean mSelectedProvinceBean, mSelectedCityBean;
    /**
     * Sequence numbers returned when the new-card and old-card codes are requested, later sent
     * with their codes; each stays null until a successful response arrives.
     */
    private String mDestSmsSeq, mOriginSmsSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_rebound;
    }

    @Override
    protected void fetchData() {
        // getSerializableExtra returns null when no extra was put under the key.
        mMyCardBean = (MyCardBean) getIntent().getSerializableExtra(CARD_BEAN_KEY);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The bean is loaded here, before fillData and before the click handlers that read it are
        // set up.
        fetchData();
        //填充数据
        fillData();

        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(aVoid -> finish());

        /**
         * 请求验证码
         */
        RxxView.clicks(mOriginGetValidCodeButton)
                .compose(RxxTimerTextView.countDownTextView(mCompositeSubscription))
                .subscribe(view -> LoginService.getHuifuValidaCode(mMyCardBean.cardPhone,
                        mMyCardBean.bankCard, LoginService.HUIFU_CODE_ENUM.UPDATE_BANK_CARD_OLD)
                                .subscribe(huifuValidCode -> {
                                    // Only a successful response replaces the stored sequence; a
                                    // failed one leaves any earlier value in place.
                                    if (huifuValidCode.success)
                                        mOriginSmsSeq = huifuValidCode.smsSeq;
                                },
                                throwable -> {
                                    Logger.e(throwable.toString());
                                    ToastUtil.showShort(R.string.net_error_hint);
                                }));


        RxxView.clicks(mDestGetValidCodeButton)
                .compose(RxxTimerTextView.countDownTextView(mCompositeSubscription))
                .subscribe(view -> LoginService.getHuifuValidaCode(EditTextUtil.getString(mDestBankPhoneEdit),
                        EditTextUtil.getString(mDestBankCardNoEdit), LoginService.HUIFU_CODE_ENUM.UPDATE_BANK_CARD_NEW)
                                .subscribe(huifuValidCode -> {
                                    if (huifuValidCode.success)
                                        mDestSmsSeq = huifuValidCode.smsSeq;
                                },
                                throwable -> {
                                    Logger.e(throwable.toString());
                                    ToastUtil.showShort(R.string.net_error_hint);
                                }));

        /**
         * 选择银行
         */
        RxxView.clicks(mDestBankCardNameText)
                .subscribe(view -> CardService.getBankList()
                        .subscribe(cardData -> {
                            // The bank list is fetched again on every click; the bank picked in
                            // the popup is kept for submit and its name is shown.
                            CashBankPopupFragment.create(cardData.bankList, cardBeanLocal -> {
                                mSelectedCardBean = cardBeanLocal;
                                mDestBankCardNameText.setText(mSelectedCardBean.bankName);
                            }).show(this);
                        }, throwable -> Logger.e(throwable.toString())));

        /**
         * 选择地区
         */
        RxxView.clicks(mDestBankAddressText)
                .subscribe(view -> {
                    // The first callback receives the province and the second receives the city;
                    // only the city callback refreshes the displayed address.
                    AddressPopupFragment.create(areaBean -> {
                        mSelectedProvinceBean = areaBean;
                    }, areaBean -> {
                        mSelectedCityBean = areaBean;
                        fillBranchAreaData();
                    }).show(this);
                });

        /**
         * 提交
         */
        RxxView.clicks(mSummitButton)
                .subscribe(view -> {

                    // Old-card fields come from mMyCardBean, new-card fields from the inputs and
                    // pickers. Nothing is submitted until bank, province and city have been picked,
                    // because their fields are dereferenced here.
                    if (mSelectedCardBean == null || mSelectedProvinceBean == null || mSelectedCityBean == null)
                        return;
                    Params params = new Params();
                    // The old-card values come from mMyCardBean, while the new-card values below
                    // come from the inputs and pickers.
                    params.put("oldMobile", mMyCardBean.cardPhone);
                    params.put("cardId", mMyCardBean.bankCard);
                    params.put("oldSmsCode", EditTextUtil.getString(mOriginValidCodeText));
                    params.put("oldSmsSeq", mOriginSmsSeq);
                    params.put("BankId", mSelectedCardBean.bankId);
                    // AreaId takes the city code and ProvId takes the province code.
                    params.put("AreaId", mSelectedCityBean.code);
                    params.put("ProvId", mSelectedProvinceBean.code);
                    params.put("SmsCode", EditTextUtil.getString(mDestValidCodeEdit));
                    params.put("SmsSeq", mDestSmsSeq);
                    params.put("OpenAcctId", EditTextUtil.getString(mDestBankCardNoEdit));
                    params.put("UsrMp", EditTextUtil.getString(mDestBankPhoneEdit));
                    // The stored realName is passed through CodeUtil.decodeRSA before it is sent.
                    params.put("UsrName", CodeUtil.decodeRSA(UserDataManager.getUserInfo().realName));
                    // The web flow's outcome arrives as a result code in onActivityResult.
                    GuiZhouWebActivity.actionStart(this, Constants.URL.HUIFU_REBIND_CARD_WEB, params, "更换银行卡");
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 网页流程返回的结果码
        switch (resultCode) {
            // SUCCESS and UN_KNOWN both close this screen; any other result code leaves it open,
            // so the user can submit again.
            case GuiZhouWebActivity.RESULT_TYPE.SUCCESS:
            case GuiZhouWebActivity.RESULT_TYPE.UN_KNOWN:
                finish();
                break;
        }
    }

    /**
     * 填充原卡数据
     */
    private void fillData() {
        // When no card was passed, the old-card views keep their layout defaults.
        if (mMyCardBean != null) {
            mOriginBankCardNameText.setText(mMyCardBean.bankName);
            mOriginBankCardNoEdit.setText(mMyCardBean.bankCard);
            mOriginBankCardPhone.setText(mMyCardBean.cardPhone);
        }
    }

    /**
     * 填充支行地址数据
     */
    private void fillBranchAreaData() {
        // Runs only after both picks; for example, a province named A and a city named B show as
        // "A-B".
        if (mSelectedProvinceBean == null || mSelectedCityBean == null)
            return;

        mDestBankAddressText.setText(mSelectedProvinceBean.name + "-" + mSelectedCityBean.name);
    }

}
