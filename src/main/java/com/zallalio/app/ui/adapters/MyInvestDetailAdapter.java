/*
 * Lists the refund records of one investment, with one item_my_invest_detail row per
 * MyInvestDetail.refundRecord. Each bind copies the record's refund date, receivable principal and
 * interest strings into the row. It then shows the repayment state as coloured text taken from
 * refundStatus.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.MyInvestDetail;

import java.util.List;

public class MyInvestDetailAdapter extends RecyclerView.Adapter<MyInvestDetailAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference, so the row count and contents follow the caller's list.
     */
    List<MyInvestDetail.refundRecord> list;

    public MyInvestDetailAdapter(Context context, List<MyInvestDetail.refundRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MyInvestDetail.refundRecord bean = list.get(position);

        holder.recoverTime.setText(bean.refundDate);
        holder.principal.setText(bean.receivablePrincipal);
        holder.interest.setText(bean.principalInterest);
        // Removes any compound drawable that the layout gives is_repay, so the state appears as
        // text only.
        holder.isRepay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Colour and text test the same condition, so they always agree. A value of 0 gives
        // gray_7f7f7f with 未回 ("not returned"). Any other value, for example 1 or 2, gives orange
        // with 已回 ("returned").
        holder.isRepay.setTextColor(bean.refundStatus == 0 ? context.getResources().getColor(R.color.gray_7f7f7f) : context.getResources().getColor(R.color.orange));
        holder.isRepay.setText(bean.refundStatus == 0 ? "未回" : "已回");
    }

    @Override
    public int getItemCount() {
        // Fails if the list given to the constructor was null, because size is called on it
        // directly.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recover_time)
        TextView recoverTime;
        @Bind(R.id.principal)
        TextView principal;
        @Bind(R.id.interest)
        TextView interest;
        @Bind(R.id.is_repay)
        TextView isRepay;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
