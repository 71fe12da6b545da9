/*
 * Shows MyBondDetail.BorrowRecover entries in a RecyclerView. Each row holds recoverTime,
 * recoverCapital and recoverInterest as text, plus a status label whose text and colour depend on
 * status. Rows alternate between two background colours by position. The Context is kept only to
 * read colour resources while binding.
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
import com.zallalio.app.network.model.MyBondDetail;

import java.util.List;

public class MyBondDetailAdapter extends RecyclerView.Adapter<MyBondDetailAdapter.ViewHolder>{

    /**
     * The caller's list is held as is; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    List<MyBondDetail.BorrowRecover> mBorrowRecovers;
    Context mContext;

    public MyBondDetailAdapter(List<MyBondDetail.BorrowRecover> borrowRecovers, Context context) {
        mBorrowRecovers = borrowRecovers;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mBorrowRecovers.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_bond_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyBondDetail.BorrowRecover borrowRecover = mBorrowRecovers.get(position);
        holder.recoverTime.setText(borrowRecover.recoverTime);
        holder.recoverPrincipal.setText(borrowRecover.recoverCapital);
        holder.recoverInterest.setText(borrowRecover.recoverInterest);
        // A status of 1 gives the first label in gray. Any other value, such as 0 or 2, gives the
        // second label in orange.
        holder.recoverStatus.setText(borrowRecover.status == 1 ? "未回" : "已回");
        holder.recoverStatus.setTextColor(borrowRecover.status == 1 ?
                mContext.getResources().getColor(R.color.gray_7f7f7f)
                : mContext.getResources().getColor(R.color.orange));
        // Even positions use colorBg and odd ones white: rows 0 and 2 get colorBg, row 1 gets
        // white. Both branches set a colour, so a recycled row never keeps another position's
        // stripe.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorBg));
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.common_white));
        }
    }

    /**
     * Widgets are filled by ButterKnife.bind in the constructor, before any onBindViewHolder call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.recover_time)
        TextView recoverTime;
        @Bind(R.id.recover_principal)
        TextView recoverPrincipal;
        @Bind(R.id.recover_interest)
        TextView recoverInterest;
        @Bind(R.id.recover_status)
        TextView recoverStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
