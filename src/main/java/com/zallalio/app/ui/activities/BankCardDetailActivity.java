/*
 * Shows one bank card in a form that either binds a new card or displays a saved one read-only.
 * actionStart4Add and actionStart4Read put the mode, and for reading the card itself, into the
 * Intent. initView reads them back through initData, fills the owner's masked name and id, lets
 * updateView set up the mode, then subscribes the click handlers. In add mode the bank and address
 * pickers fill the selection fields, and submit validates them with the typed fields before
 * calling CardService.addCard. Read mode fills the form from the MyCardBean, then locks and greys
 * its inputs.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.bean.AreaBean;
import com.zallalio.app.network.model.bean.CardBean;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.ui.fragments.AddressPopupFragment;
import com.zallalio.app.ui.fragments.CashBankPopupFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.common.utils.code.CodeUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class BankCardDetailActivity extends BaseActivity {
    public static String TYPE_KEY = "type_key";
    public static String MY_CARD_BEAN_KEY = "my_card_bean_key";
    /**
     * Mode values stored under TYPE_KEY; updateView warns about any value other than 0 or 1.
     */
    public static int TYPE_ADD = 0;
    public static int TYPE_READ = 1;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.bank_card_name_title)
    TextView mBankCardNameTitle;
    @Bind(R.id.bank_card_name_text)
    TextView mBankCardNameText;
    @Bind(R.id.bank_card_name_arrow_image)
    ImageView mBankCardNameArrowImage;
    @Bind(R.id.bank_card_name_layout)
    LinearLayout mBankCardNameLayout;
    @Bind(R.id.bank_card_no_edit)
    EditTextCleanable mBankCardNoEdit;
    @Bind(R.id.bank_card_no_layout)
    LinearLayout mBankCardNoLayout;
    @Bind(R.id.bank_card_address_text)
    TextView mBankCardAddressText;
    @Bind(R.id.bank_card_address_arrow_image)
    ImageView mBankCardAddressArrowImage;
    @Bind(R.id.bank_card_address_layout)
    LinearLayout mBankCardAddressLayout;
    @Bind(R.id.bank_additional_info_layout)
    ViewGroup mBankAdditionalInfoLayout;
    @Bind(R.id.summit_button)
    TextView mSummitButton;
    @Bind(R.id.bank_card_zhihang_edit)
    EditTextCleanable mBankCardZhihangEdit;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.id_card)
    TextView mIdCard;

    /**
     * Assigned by updateView in add mode only; the submit click runs it only when it is non-null.
     */
    Action0 mSummitAction;
    Action0 mRightAction;

    /**
     * TYPE_ADD or TYPE_READ, or -1 when the Intent carried no TYPE_KEY extra.
     */
    public int mType;
    MyCardBean mMyCardBean;

    /**
     * Filled asynchronously by requestBankCardList, so it may still be null when the bank row is
     * first tapped.
     */
    List<CardBean> mCardBeanList;
    CardBean mSelectedCardBean;
    /**
     * The province only feeds the address text; the city's code is what addCard sends and what
     * verifyBankAddData requires.
     */
    AreaBean mSelectedProvinceBean;
    AreaBean mSelectedCityBean;
    private String mOpenAccountSmsSeqStr;

    public static void actionStart4Add(Context context) {
        actionStart(context, TYPE_ADD, null);
    }

    public static void actionStart4Read(Context context, MyCardBean myCardBean) {
        actionStart(context, TYPE_READ, myCardBean);
    }

    /**
     * The card is attached only in read mode and only when non-null, so otherwise initData reads
     * mMyCardBean back as null.
     */
    private static void actionStart(Context context, int type, MyCardBean myCardBean) {
        Intent intent = new Intent(context, BankCardDetailActivity.class);
        intent.putExtra(TYPE_KEY, type);
        if (type == TYPE_READ && myCardBean != null) {
            intent.putExtra(MY_CARD_BEAN_KEY, myCardBean);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // initData must run first, because updateView below reads mType and, in read mode,
        // mMyCardBean.
        initData();
        // The stored realName goes through CodeUtil.decodeRSA. Only its first character is shown,
        // followed by two asterisks, so a decoded "ABC" appears as "A**". An empty result leaves
        // mName as laid out.
        String realName = CodeUtil.decodeRSA(UserDataManager.getUserInfo().realName);
        if (!StringUtil.isEmpty(realName)) {
            mName.setText(String.format("%s**", realName.substring(0, 1)));
        }
        mIdCard.setText(StringUtil.maskBankCardLast4(CodeUtil.decodeRSA(UserDataManager.getUserInfo().idcard)));
        updateView(mType);

        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> finish());

        RxxView.clicks(mNavigationBar.rightView2).subscribe(v -> {
            if (mRightAction != null)
                mRightAction.call();
        });

        RxxView.clicks(mSummitButton).subscribe(v -> {
            if (mSummitAction != null)
                mSummitAction.call();
        });
        // If the bank list has not arrived yet, a tap shows the network-error toast, fetches the
        // list again and opens the picker once the list loads. Otherwise the picker opens at once.
        // Either way, a selection replaces mSelectedCardBean and the bank name text.
        RxxView.clicks(mBankCardNameLayout).subscribe(view -> {
            if (mCardBeanList == null || mCardBeanList.size() == 0) {
                ToastUtil.showShort(R.string.net_error_hint);
                Logger.e("银行卡列表未加载");
                CardService.getBankList()
                        .subscribe(card -> {
                            mCardBeanList = card.bankList;
                            CashBankPopupFragment.create(mCardBeanList, cardBean -> {
                                mSelectedCardBean = cardBean;
                                mBankCardNameText.setText(mSelectedCardBean.bankName);
                            }).show(this);
                        }, throwable -> Logger.e(throwable.toString()));
            } else {
                CashBankPopupFragment.create(mCardBeanList, cardBean -> {
                    mSelectedCardBean = cardBean;
                    mBankCardNameText.setText(mSelectedCardBean.bankName);
                }).show(this);
            }
        });

        // The picker reports the province through the first callback and the city through the
        // second. Only the city callback refreshes the address text, and only when a province has
        // also been picked.
        RxxView.clicks(mBankCardAddressLayout).subscribe(v -> AddressPopupFragment.create(areaBean -> {
            mSelectedProvinceBean = areaBean;
        }, areaBean -> {
            mSelectedCityBean = areaBean;
            fillBranchAreaData();
        }).show(this));
    }

    private void initData() {
        mType = getIntent().getIntExtra(TYPE_KEY, -1);
        mMyCardBean = (MyCardBean) getIntent().getSerializableExtra(MY_CARD_BEAN_KEY);
        if (mType == TYPE_ADD) {
            // Only add mode needs the bank list, so it is requested here, before any picker tap.
            requestBankCardList();
        }
    }

    private void requestBankCardList() {
        // On failure the list stays as it was and the error is only logged; the bank row's click
        // handler fetches it again.
        CardService.getBankList()
                .subscribe(card -> mCardBeanList = card.bankList, throwable -> Logger.e(throwable.toString()));
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast for
     * the first missing item. The order is: user number, chosen bank, card number, real name,
     * mobile, Zhihang text, city. Card number and Zhihang text are tested after
     * StringUtil.trimAll.
     */
    private boolean verifyBankAddData() {
        boolean isOK = false;
        if (StringUtil.isEmpty(UserDataManager.getUserInfo().cusNumber)) {
            ToastUtil.showShort("缺少用户信息");
        } else if (mSelectedCardBean == null) {
            ToastUtil.showShort("请选择银行卡");
        } else if (StringUtil.isEmpty(StringUtil.trimAll(mBankCardNoEdit.getText().toString()))) {
            ToastUtil.showShort("请输入银行卡号");
        } else if (StringUtil.isEmpty(UserDataManager.getUserInfo().realName)) {
            ToastUtil.showShort("账号未实名");
        } else if (StringUtil.isEmpty(UserDataManager.getUserInfo().mobile)) {
            ToastUtil.showShort("缺少手机号码");
        } else if (StringUtil.isEmpty(StringUtil.trimAll(mBankCardZhihangEdit.getText().toString()))) {
            ToastUtil.showShort("请输入支行信息");
        } else if (mSelectedCityBean == null) {
            ToastUtil.showShort("请选择开户所在地");
        } else {
            isOK = true;
        }
        return isOK;
    }

    private void requestAddBankCard() {
        // Nothing is sent unless verifyBankAddData passes, which also ensures mSelectedCardBean
        // and mSelectedCityBean are non-null for the call below.
        if (verifyBankAddData()) {
            showDialog();
            CardService.addCard(EditTextUtil.getString(mBankCardNoEdit), mSelectedCardBean.bankId, mSelectedCityBean.code, EditTextUtil.getString(mBankCardZhihangEdit))
                    .subscribe(new Action1<Result>() {
                        @Override
                        public void call(Result result) {
                            // Success closes the screen; otherwise the server message is shown and
                            // the form stays for correction. The dialog is dismissed in both cases
                            // and on a network error.
                            if (result.success)
                                finish();
                            else
                                ToastUtil.showShort(result.message);
                            dismissDialog();
                        }
                    }, throwable -> {
                        ToastUtil.showShort(R.string.net_error_hint);
                        dismissDialog();
                    });
        }
    }

    /**
     * Left empty, since this screen loads its data from initData.
     */
    @Override
    protected void fetchData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode alone, so any child activity that returns GuiZhouWebActivity's
        // SUCCESS or UN_KNOWN code closes this screen. Every other code is ignored.
        switch (resultCode) {
            case GuiZhouWebActivity.RESULT_TYPE.SUCCESS:
            case GuiZhouWebActivity.RESULT_TYPE.UN_KNOWN:
                finish();
                break;
            default:
                break;
        }
    }

    private void updateView(int type) {
        // An out-of-range type only warns and does not return, so it continues into the read-mode
        // branch below.
        if (type < 0 || type > 1) {
            ToastUtil.showShort("数据有误");
            Logger.e("type " + type + "is not allowed");
        }
        // Add mode hides rightView2 and makes submit call requestAddBankCard; the inputs stay
        // editable.
        if (type == TYPE_ADD) {
            mNavigationBar.centerView.setText("银行卡绑定");
            ViewUtil.hide(mNavigationBar.rightView2);
            mSummitButton.setText("提交");
            mSummitAction = () -> requestAddBankCard();
        } else {
            mBankCardNameTitle.setText("银行");
            mNavigationBar.centerView.setText("银行卡信息");
            mSelectedCityBean = new AreaBean(mMyCardBean.areaCode, mMyCardBean.bankName);
            fillData(mMyCardBean);
            // Read mode fills the form first, then locks it, then right-aligns and greys its
            // values.
            disableCardInfoUI();
            setContentTextRightAndGray();
        }
    }

    private void setContentColor(int colorId) {
        // getColor turns the color resource id into the color value the text views take.
        int color = getResources().getColor(colorId);
        mBankCardNameText.setTextColor(color);
        mBankCardNoEdit.setTextColor(color);
        mBankCardAddressText.setTextColor(color);
        mBankCardZhihangEdit.setTextColor(color);
    }

    private void setContentTextRightAndGray() {
        mBankCardNameText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mBankCardNoEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mBankCardAddressText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mBankCardZhihangEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setContentColor(R.color.gray_7f7f7f);
    }

    private void fillData(MyCardBean myCardBean) {
        // A null card leaves the form as laid out.
        if (myCardBean == null)
            return;
        mBankCardNameText.setText(myCardBean.bankName);
        mBankCardNoEdit.setText(StringUtil.maskBankCardLast4(myCardBean.bankCard));
        // The address needs both parts: province "P" and area "A" read "P-A". If either is null,
        // the whole address row is hidden.
        if (myCardBean.provinceName != null && myCardBean.areaName != null)
            mBankCardAddressText.setText(myCardBean.provinceName + "-" + myCardBean.areaName);
        else {
            ViewUtil.hide(mBankCardAddressLayout);
        }
        mBankCardZhihangEdit.setText(myCardBean.bankBranch);
    }

    private void fillBranchAreaData() {
        // A city chosen without a province leaves the address text unchanged.
        if (mSelectedProvinceBean == null || mSelectedCityBean == null) {
            return;
        }
        mBankCardAddressText.setText(mSelectedProvinceBean.name + "-" + mSelectedCityBean.name);
    }

    private void disableCardInfoUI() {
        // Hides submit, disables the three rows and takes focus away from both edit fields. The
        // picker arrows are hidden because the rows no longer open pickers.
        ViewUtil.hide(mSummitButton);
        ViewUtil.disable(mBankCardNameLayout);
        ViewUtil.disable(mBankCardNoLayout);
        ViewUtil.disable(mBankCardAddressLayout);
        EditTextUtil.focusDisable(mBankCardNoEdit);
        EditTextUtil.focusDisable(mBankCardZhihangEdit);
        ViewUtil.hide(mBankCardNameArrowImage);
        ViewUtil.hide(mBankCardAddressArrowImage);
    }
}
