/*
 * Lists a user's trade records, each row showing its type name, time and signed amount. Recharge
 * rows and cash rows are turned into the bean their detail screen takes, and open that screen on
 * tap. Other rows hide the arrow and attach no click action. The amount's sign and color come from
 * TradeBean.getIsAdd.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.CashBean;
import com.zallalio.app.network.model.bean.RechargeBean;
import com.zallalio.app.network.model.bean.TradeBean;
import com.zallalio.app.ui.activities.UserCashDetailActivity;
import com.zallalio.app.ui.activities.UserRechargeDetailActivity;
import com.common.rxx.RxxView;
import com.common.utils.ViewUtil;

import java.util.List;

public class UserTradeRecordAdapter extends RecyclerView.Adapter<UserTradeRecordAdapter.MyViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.amount)
        TextView amount;
        @Bind(R.id.right_arrow)
        ImageView rightArrowImageView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    Context context;
    /**
     * Held as given; getItemCount reads its size, so it must not be null.
     */
    List<TradeBean> list;

    public UserTradeRecordAdapter(Context context, List<TradeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public UserTradeRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID = R.layout.item_user_trade_record;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        UserTradeRecordAdapter.MyViewHolder viewHolder = new UserTradeRecordAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TradeBean tradeBean = list.get(position);

        // Type 0 is a recharge: its fields are copied into a new RechargeBean for
        // UserRechargeDetailActivity, with status fixed at 2 and the type name used as the status
        // text.
        if (tradeBean.type == 0) {
            RechargeBean rechargeBean = new RechargeBean();
            rechargeBean.createTime = tradeBean.createTime;
            rechargeBean.endTime = tradeBean.endTime;
            rechargeBean.time = tradeBean.time;
            rechargeBean.amount = tradeBean.amount;
            rechargeBean.orderId = tradeBean.orderId;
            rechargeBean.status = 2;
            rechargeBean.statusStr = tradeBean.typeName;
            rechargeBean.rechargeChannel = tradeBean.channel;

            ViewUtil.show(holder.rightArrowImageView);
            // The lambda captures the bean built for this position, so the click opens the record
            // bound at that time.
            RxxView.clicks(holder.itemView).
                    subscribe(view -> {
                        UserRechargeDetailActivity.actionStart(context, rechargeBean);
                    });
        } else if (tradeBean.type == 1 || tradeBean.type == 8 || tradeBean.type == 9) {
            ViewUtil.show(holder.rightArrowImageView);
            CashBean cashBean = new CashBean();
            cashBean.createTime = tradeBean.createTime;
            cashBean.time = tradeBean.time;
            cashBean.endTime = tradeBean.endTime;
            cashBean.payAmount = tradeBean.amount;
            cashBean.orderId = tradeBean.orderId;
            cashBean.status = tradeBean.type;
            cashBean.statusStr = tradeBean.typeName;
            cashBean.channel = tradeBean.channel;

            RxxView.clicks(holder.itemView).
                    subscribe(view -> {
                        UserCashDetailActivity.actionStart(context, cashBean);
                    });
        } else {
            // Any other type hides the arrow and subscribes to clicks with no action attached.
            ViewUtil.hide(holder.rightArrowImageView);
            RxxView.clicks(holder.itemView).subscribe();
        }

        holder.type.setText(tradeBean.typeName);
        holder.time.setText(tradeBean.time);
        // Income shows as "+amount" in orange and anything else as "-amount" in green; for
        // example, amount "100" with getIsAdd true gives +100.
        if (tradeBean.getIsAdd()) {
            holder.amount.setText("+" + tradeBean.amount);
            holder.amount.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.amount.setText("-" + tradeBean.amount);
            holder.amount.setTextColor(context.getResources().getColor(R.color.green));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
