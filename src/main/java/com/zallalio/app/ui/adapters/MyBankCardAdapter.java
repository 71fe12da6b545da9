/*
 * Shows the user's bank cards in a RecyclerView, one row per MyCardBean, and passes taps and long
 * presses on a row to callbacks supplied by the caller. onCreateViewHolder inflates the row and
 * the ViewHolder binds its widgets. onBindViewHolder fills them from the bean at that position,
 * picking background and icon by bankId and showing the card number through
 * StringUtil.maskBankCardLast4. The adapter keeps the caller's list itself, so later changes to it
 * appear only after the adapter is notified.
 */
package com.zallalio.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.utils.BankUtils;
import com.zallalio.app.utils.StringUtil;
import com.common.rxx.RxxView;
import com.common.utils.ViewUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

public class MyBankCardAdapter extends RecyclerView.Adapter<MyBankCardAdapter.ViewHolder>{

    /**
     * Receives the adapter position of a tapped row; when null, taps do nothing.
     */
    Action1<Integer> onItemClickAction;
    Action1<Integer> onItemLongPressAction;
    List<MyCardBean> mMyCardBeanList;

    /**
     * Either callback may be null, since both are checked before use. The list must not be null,
     * because getItemCount and onBindViewHolder call it directly.
     */
    public MyBankCardAdapter(List<MyCardBean> myCardBeanList, Action1<Integer> onItemClickAction, Action1<Integer> onItemLongPressAction) {
        mMyCardBeanList = myCardBeanList;
        this.onItemLongPressAction = onItemLongPressAction;
        this.onItemClickAction = onItemClickAction;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params but is left for
        // RecyclerView to add.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_bank_card, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyCardBean cardBean = mMyCardBeanList.get(position);
        holder.mBankCardNameText.setText(cardBean.bankName);
        // isBind equal to 2 shows the status label with its fixed text. Any other value hides it,
        // which also clears a label left visible when a row is recycled.
        if (cardBean.isBind == 2) {
            ViewUtil.show(holder.mStatus);
            holder.mStatus.setText("解绑中");
        } else {
            ViewUtil.hide(holder.mStatus);
        }
        // The hint shows only when needBranch and pass are both 1. For example, needBranch 1 with
        // pass 0 hides it.
        if (cardBean.needBranch == 1 && cardBean.pass == 1) {
            ViewUtil.show(holder.mBankNameHintText);
        } else {
            ViewUtil.hide(holder.mBankNameHintText);
        }
        // The screen gets the masked value from StringUtil.maskBankCardLast4, not the raw
        // bankCard.
        holder.mBankCardNumberText.setText(StringUtil.maskBankCardLast4(cardBean.bankCard));
        holder.mBankCardBg.setBackgroundResource(BankUtils.getBg(cardBean.bankId));
        holder.mBankIconImageView.setImageResource(BankUtils.getIcon(cardBean.bankId));

        // The lambda keeps the position passed to this bind and hands that index into
        // mMyCardBeanList to the click callback.
        RxxView.clicks(holder.itemView).subscribe(aVoid -> {
            if (onItemClickAction != null) {
                onItemClickAction.call(position);
            }
        });
        // Long presses report the same bound position, but to the long-press callback.
        RxView.longClicks(holder.itemView).subscribe(aVoid -> {
            if (onItemLongPressAction != null) {
                onItemLongPressAction.call(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMyCardBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.bank_icon_image_view)
        ImageView mBankIconImageView;
        @Bind(R.id.bank_card_name_text)
        TextView mBankCardNameText;
        @Bind(R.id.bank_name_hint_text)
        TextView mBankNameHintText;
        @Bind(R.id.bank_card_name_layout)
        LinearLayout mBankCardNameLayout;
        @Bind(R.id.bank_card_type_text)
        TextView mBankCardTypeText;
        @Bind(R.id.bank_card_number_text)
        TextView mBankCardNumberText;
        @Bind(R.id.bank_card_bg)
        RelativeLayout mBankCardBg;
        @Bind(R.id.status)
        TextView mStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
