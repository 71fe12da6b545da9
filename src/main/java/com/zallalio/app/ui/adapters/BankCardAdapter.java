/*
 * Card list adapter whose rows show a bank icon, a name and an info line, filled from a list of
 * CardBean or MyCardBean items. TYPE changes only the info line of MyCardBean rows: CASH shows a
 * text built from usableAmount, and RECHARGE shows the card's desc. Tapping a row passes the raw
 * item back through an untyped callback.
 */
package com.zallalio.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.CardBean;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.utils.BankUtils;
import com.zallalio.app.utils.StringUtil;
import com.common.rxx.RxxView;

import java.util.List;

import rx.functions.Action1;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> {


    public enum TYPE {
        TYPE_NORMAL,// 没有百分比等显示
        TYPE_RECHARGE,// 充值
        TYPE_CASH  // 取现
    }

    private List mCardBeanList;  // 一定要记住，这个同时支持CardBean MyCardBean 来支持充值与提现的list
    private Action1 mCallbackAction1;
    private TYPE mTYPE;

    private BankCardAdapter() {
    }

    /**
     * This is the only way to build an instance, since the constructor is private; the type, list
     * and callback are stored as given, and the list is not copied.
     */
    public static BankCardAdapter create(TYPE type, List cardBeanList, Action1 action1) {
        BankCardAdapter bankCardAdapter = new BankCardAdapter();
        bankCardAdapter.mTYPE = type;
        bankCardAdapter.mCardBeanList = cardBeanList;
        bankCardAdapter.mCallbackAction1 = action1;
        return bankCardAdapter;
    }

    @Override
    public BankCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankCardAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(BankCardAdapter.ViewHolder holder, int position) {
        // The item is typed Object because the list is raw; the two instanceof checks below pick
        // which fields to read, and an item of any other type sets no text but can still be
        // clicked.
        final Object bean = mCardBeanList.get(position);
        if (bean instanceof CardBean) {
            CardBean cardBean = (CardBean) bean;
            holder.mBankIconView.setImageResource(BankUtils.getIcon(cardBean.bankId));
            holder.mBankNameText.setText(cardBean.bankName);
            holder.mBankInfoText.setText(cardBean.desc);
        }

        if (bean instanceof MyCardBean) {
            MyCardBean cardBean = (MyCardBean) bean;
            holder.mBankIconView.setImageResource(BankUtils.getIcon(cardBean.bankId));
            // The masked card tail is appended directly to the bank name with no separator.
            holder.mBankNameText.setText(cardBean.bankName + StringUtil.maskBankCardLast4(cardBean.bankCard));
            // With TYPE_NORMAL neither branch runs, so the info text of a MyCardBean row is not
            // set here.
            if (mTYPE == TYPE.TYPE_CASH) {
                holder.mBankInfoText.setText("最大可提现金额 " + StringUtil.formatNumber(cardBean.usableAmount) + "元");
            }
            if (mTYPE == TYPE.TYPE_RECHARGE) {
                holder.mBankInfoText.setText(cardBean.desc);
            }

        }

        RxxView.clicks(holder.itemView)
                .subscribe(ignore -> {
                    // A null callback is allowed; clicks are then ignored.
                    if (mCallbackAction1 != null) {
                        mCallbackAction1.call(bean);
                    }
                });

    }

    @Override
    public int getItemCount() {
        return mCardBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bank_icon)
        ImageView mBankIconView;
        @Bind(R.id.bank_name_text)
        TextView mBankNameText;
        @Bind(R.id.bank_info_text)
        TextView mBankInfoText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
