/*
 * Lets the user buy a listed debt transfer at its fixed price. The activity takes a
 * TransferData.transferVO from the "value" extra, fills the views from it and loads the account
 * balance into mAccount. Pressing submit loads the user's bank cards and compares the price in
 * joinMoney with that balance. It then opens a popup in one of three modes: balance only, balance
 * plus the single card, or balance plus a card picked from a list. The popup's submit either buys
 * directly through ProductService or creates an order for the shortfall and passes it to
 * LLPayUtil.pay.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Account;
import com.zallalio.app.network.model.MyCard;
import com.zallalio.app.network.model.TransferData;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.MyCarsAdapter2;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.zallalio.app.ui.view.QFPopuwindow;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.AppUtils;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.torranex.utils.LLPayUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买债权转让
 */
public class JoinTransferActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.min_rate)
    TextView minRate;
    @Bind(R.id.max_rate)
    TextView maxRate;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.join_amount)
    EditTextCleanable joinMoney;
    @Bind(R.id.view)
    TextView view1;
    @Bind(R.id.placeholder)
    TextView view3;
    @Bind(R.id.profit)
    TextView profit;
    @Bind(R.id.user_available_amount_text)
    TextView availAbleAmount;
    @Bind(R.id.use_coupon)
    TextView useCoupon;

    /**
     * Read once in initView. Every later step takes the transfer's id, name and price from it.
     */
    TransferData.transferVO mTransferVO;

    @Bind(R.id.max_invest)
    TextView maxInvest;

    @Bind(R.id.screen_view)
    LinearLayout mScreenView;
    /**
     * A new popup is created on each showPop call. buyTransfer dismisses whichever one is current.
     */
    QFPopuwindow mPopuWindow;
    @Bind(R.id.negotiate)
    TextView mNegotiate;
    @Bind(R.id.chose_btn)
    TextView mChoseBtn;
    /**
     * Mirrors the selected state of mChoseBtn and starts true, matching setSelected(true) in
     * initView. submit is enabled only while it is true.
     */
    boolean isSelected = true;
    @Bind(R.id.right_jt)
    ImageView rightJt;
    @Bind(R.id.all_in)
    TextView mAllIn;

    MyCard mMyCard;

    /**
     * Filled by getBalance. showPop and getMyCard read account.availableAmount from it, so they
     * depend on that response having arrived.
     */
    Account mAccount;

    /**
     * Replaced by memberBankList in getMyCard. Its first entry is the card that is preselected.
     */
    List<MyCardBean> myCardBeans = new ArrayList<>();

    /**
     * These fields describe the card and the shortfall that buyTransferNoMiney sends. getMyCard
     * fills them, and a click on a list row overwrites them.
     */
    String bankCard;
    String amount;//需要支付金额
    String bankCode;//银行编号
    String bankBranch;
    String cardName;
    MyCarsAdapter2 carsAdapter;

    /**
     * initView reads the transfer back with getSerializableExtra under the same "value" key.
     */
    public static void actionStart(Context context, TransferData.transferVO value) {
        Intent intent = new Intent(context, JoinTransferActivity.class);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_product_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The activity must be started with this extra, as actionStart does, because the lines
        // below dereference mTransferVO right away.
        mTransferVO = (TransferData.transferVO) getIntent().getSerializableExtra("value");
        // The amount cannot be edited: it is set to the transfer's assignmentPrice further down.
        joinMoney.setFocusable(false);
        joinMoney.setEnabled(false);
        // The layout's coupon row, arrow, second rate, placeholder and all-in controls are hidden,
        // leaving a single rate and a fixed amount.
        useCoupon.setVisibility(View.GONE);
        rightJt.setVisibility(View.GONE);
        maxRate.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        submit.setEnabled(true);
        mAllIn.setVisibility(View.GONE);
        getBalance();
        setupNavigationBar();
        // On screens at or below 240 dpi the rate text is reduced to size 22.
        if (AppUtils.getDensityDPI() <= 240) {
            minRate.setTextSize(22);
            maxRate.setTextSize(22);
        }
        mChoseBtn.setSelected(true);
        // Each click flips the checkbox, isSelected and the submit button together, so they never
        // disagree.
        RxxView.clicks(mChoseBtn).subscribe(aVoid -> {
            if (isSelected) {
                mChoseBtn.setSelected(false);
                submit.setEnabled(false);
                isSelected = false;
            } else {
                mChoseBtn.setSelected(true);
                isSelected = true;
                submit.setEnabled(true);
            }
        });
        profit.setText(mTransferVO.surplusInterest + "元");
        name.setText(mTransferVO.transferName);
        name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.transfer_name_left),
                null, null, null);
        // getMyCard and showPop parse this text back with Double.parseDouble, so it must stay a
        // plain number.
        joinMoney.setText(mTransferVO.assignmentPrice);
        minRate.setText(mTransferVO.buyRate + "%");
        maxInvest.setText(mTransferVO.assignmentPrice + "元");
        // Submit does not buy anything directly. It loads the cards, and getMyCard then decides
        // which popup to show.
        RxxView.clicks(submit).subscribe((aVoid) -> {
            getMyCard();
        });
        mNegotiate.setText("《债权转让协议》");
        RxxView.clicks(mNegotiate).subscribe(aVoid -> {
            WebActivity.actionStart(JoinTransferActivity.this, Constants.URL.TRANSFER_HETONG);
        });

    }


    /**
     * Shows the loading dialog and loads the user's info by cusNumber. On success the available
     * balance is shown, otherwise the server message is toasted. The dialog is dismissed on every
     * path, including a network error.
     */
    private void getBalance() {
        showDialog();
        UserService.getUserInfo(UserDataManager.getUserInfo().cusNumber).subscribe(account -> {
            mAccount = account;
            if (mAccount.success) {
                availAbleAmount.setText(mAccount.account.availableAmount + "元");
            } else {
                ToastUtil.showShort(mAccount.message);
            }
            dismissDialog();
        }, throwable -> {
            dismissDialog();
            ToastUtil.showShort("网络有误");
            Logger.v(throwable.toString());
        });
    }


    private void setupNavigationBar() {
        navigationBar.setTitle("投资");
        // The back arrow goes through onBackPressed, so it runs the same ActivityUtil step as the
        // system back key.
        RxxView.clicks(navigationBar.leftView).subscribe(aVoid -> {
            onBackPressed();
        });
    }

    /**
     * Inflates buy_pop afresh on each call. flag 1 means the balance covers the price, flag 2
     * means exactly one card, and flag 3 means several cards in a list backed by carsAdapter.
     */
    public void showPop(int flag) {
        View contentView = getLayoutInflater().inflate(R.layout.buy_pop, null);
        contentView.findViewById(R.id.cloose_btn).setOnClickListener(view1 -> {
            mPopuWindow.dismiss();
        });
        LinearLayout view = (LinearLayout) contentView.findViewById(R.id.view1);
        LinearLayout view5 = (LinearLayout) contentView.findViewById(R.id.view2);
        TextView allNeed = (TextView) contentView.findViewById(R.id.all_need);
        TextView zhNeed = (TextView) contentView.findViewById(R.id.zh_need);
        TextView cardNeed = (TextView) contentView.findViewById(R.id.card_need);
        TextView submit = (TextView) contentView.findViewById(R.id.submit);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        TextView cardName = (TextView) contentView.findViewById(R.id.card_name);
        allNeed.setText(joinMoney.getText().toString() + "元");
        // For flags 2 and 3 the cost is split between balance and card. For a price of 1000 and a
        // balance of 300, the card line shows "700.0元".
        if (flag != 1) {
            zhNeed.setText(mAccount.account.availableAmount + "元");
            cardNeed.setText((Double.parseDouble(joinMoney.getText().toString())
                    - Double.parseDouble(mAccount.account.availableAmount) + "元"));
        }

        if (flag == 1) {
            view.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
        } else if (flag == 2) {
            view.setVisibility(View.VISIBLE);
            view5.setVisibility(View.GONE);
            // Shows the bank name and the last four characters of the card number. A card ending
            // in 1234 appears as "(****1234)".
            String bankName = myCardBeans.get(0).bankName;
            String cardId = myCardBeans.get(0).bankCard;
            cardName.setText(bankName + "(****" + cardId.substring(cardId.length() - 4, cardId.length()) + ")");
        } else if (flag == 3) {
            view.setVisibility(View.VISIBLE);
            view5.setVisibility(View.VISIBLE);
            cardName.setText("银行卡支付");
            listView.setAdapter(carsAdapter);
        }

        // Uses the same flag: 1 buys from balance alone, while 2 and 3 both pay the shortfall with
        // the card fields set in getMyCard.
        submit.setOnClickListener(view2 -> {
            if (flag == 1) {
                buyTransfer();
            } else if (flag == 2) {
                buyTransferNoMiney();
            } else if (flag == 3) {
                buyTransferNoMiney();
            }
        });
        mPopuWindow = new QFPopuwindow(JoinTransferActivity.this, contentView);
        // mScreenView is shown while the popup is open, and the dismiss listener below hides it
        // again.
        mScreenView.setVisibility(View.VISIBLE);
        //设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
        mPopuWindow.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        mPopuWindow.setOnDismissListener(() -> {
            mScreenView.setVisibility(View.GONE);
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtil.getInstance().removeLastActivity();
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Buys using only the transfer id. On success it closes the popup and opens a dialog whose two
     * callbacks both finish this activity and call finishLastActivites(1); only the first also
     * opens MyBondsActivity with 1. A failed result or an error is toasted, and the loading dialog
     * is dismissed on each path.
     */
    public void buyTransfer() {
        showDialog();
        ProductService.buyTransfer(mTransferVO.id).subscribe(result -> {
            if (result.success) {
                mPopuWindow.dismiss();
                AlertDialogFragment.create((fragment) -> {
                    finish();
                    ActivityUtil.getInstance().finishLastActivites(1);
                    MyBondsActivity.actionStart(JoinTransferActivity.this, 1);
                }, (v) -> {
                    finish();
                    ActivityUtil.getInstance().finishLastActivites(1);
                }).setContent("您已成功投资" + mTransferVO.transferName + "散标产品,可到散标管理中随时跟进您的进度").setCancelButtonText("继续投资")
                        .setEnsureButtonText("查看进度").show(JoinTransferActivity.this);
            } else {
                ToastUtil.showShort(result.message);
            }
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort("网络有误!");
            dismissDialog();
        });
    }

    /**
     * Creates an order for the shortfall with the customer number, the chosen card fields and the
     * transfer id. If the order succeeds, its orderId is handed to LLPayUtil.pay, and only the
     * paySuccess callback finishes this activity.
     */
    public void buyTransferNoMiney() {
        UserService.getBuyTransferNoMoney(UserDataManager.getUserInfo().cusNumber, bankCard
                , this.amount, bankCode, bankBranch, cardName, mTransferVO.id).subscribe(order -> {
            if (order.success) {
                UserBean userBean = UserDataManager.getUserInfo();
                // The amount passed here is the shortfall computed in getMyCard, not the full
                // price. The customer number, id number and real name are passed through
                // CodeUtil.decodeRSA first.
                LLPayUtil.pay(order.orderId, amount, CodeUtil.decodeRSA(userBean.cusNumber), CodeUtil.decodeRSA(userBean.idcard),
                        CodeUtil.decodeRSA(userBean.realName),
                        bankCard, null, order.itemriskItem, JoinTransferActivity.this, new LLPayUtil.LLPayCallBack() {
                            @Override
                            public void paySuccess(String msg) {
                                // A successful payment opens MyBondsActivity with 0, whereas a
                                // balance-only purchase opens it with 1.
                                MyBondsActivity.actionStart(JoinTransferActivity.this, 0);
                                JoinTransferActivity.this.finish();
                                ToastUtil.showShort("购买成功!");
                                Logger.v(msg);
                            }

                            @Override
                            public void payProcess(String msg) {
                                ToastUtil.showShort(msg);
                                Logger.v(msg);
                            }

                            @Override
                            public void payFailure(String msg) {
                                ToastUtil.showShort(msg);
                                Logger.v(msg);
                            }
                        });
                // The dialog is dismissed as soon as payment starts, before any of the callbacks
                // above run.
                dismissDialog();
            } else {
                ToastUtil.showShort(order.message);
                dismissDialog();
            }
        }, throwable -> {
            Logger.v(throwable.toString());
            ToastUtil.showShort("网络有误!");
            dismissDialog();
        });
    }

    /**
     * Shows the loading dialog and loads the user's bank cards, then chooses the popup mode from
     * the price and the balance. The dialog is dismissed after the choice, or after a failure
     * message.
     */
    public void getMyCard() {
        showDialog();
        CardService.getMyBank().subscribe(myCard -> {
            mMyCard = myCard;
            if (mMyCard.success) {
                myCardBeans = mMyCard.memberBankList;
                // The card path is taken only when the price is strictly greater than the balance.
                // A price of 1000 with a balance of 1000 or 1200 shows showPop(1).
                if (Double.parseDouble(joinMoney.getText().toString()) > Double.parseDouble(mAccount.account.availableAmount)) {
                    bankCard = myCardBeans.get(0).bankCard;
                    amount = Double.parseDouble(joinMoney.getText().toString()) - Double.parseDouble(mAccount.account.availableAmount) + "";
                    bankCode = myCardBeans.get(0).bankId;
                    bankBranch = myCardBeans.get(0).bankBranch;
                    cardName = myCardBeans.get(0).cardName;
                    // The first card is preselected and its fields copied here. Flag 2, and flag 3
                    // with no row clicked, therefore both pay with that card.
                    myCardBeans.get(0).isChose = true;
                    if (myCardBeans.size() == 1) {
                        showPop(2);
                    } else {
                        // A click marks only the clicked position as chosen, copies that card's
                        // number, bank id, branch and name into the fields, recomputes the
                        // shortfall, and then refreshes the list.
                        carsAdapter = new MyCarsAdapter2(myCardBeans, this, new MyCarsAdapter2.OnClick() {
                            @Override
                            public void click(int position) {
                                for (int i = 0; i < myCardBeans.size(); i++) {
                                    if (i == position) {
                                        myCardBeans.get(i).isChose = true;
                                    } else {
                                        myCardBeans.get(i).isChose = false;
                                    }
                                    bankCard = myCardBeans.get(position).bankCard;
                                    amount = Double.parseDouble(joinMoney.getText().toString()) - Double.parseDouble(mAccount.account.availableAmount) + "";
                                    bankCode = myCardBeans.get(position).bankId;
                                    bankBranch = myCardBeans.get(position).bankBranch;
                                    cardName = myCardBeans.get(position).cardName;
                                }
                                carsAdapter.notifyDataSetChanged();
                            }
                        });
                        // carsAdapter is assigned before this call because showPop(3) sets it on
                        // the popup's list.
                        showPop(3);
                    }
                } else {
                    showPop(1);
                }
            } else {
                ToastUtil.showShort(mMyCard.message);
            }
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort("网络有误!");
            dismissDialog();
        });
    }
}
