/*
 * Shows investment products as rows with a name, a term in days, an amount, a rate, a circular
 * progress ring and optional tags, and reports taps by position. onBindViewHolder parses the
 * bean's string fields: addRate and progress as doubles, and status as a code that picks the
 * ring's label and color. Taps go to the OnItemClick given to the constructor, along with the
 * row's position at bind time.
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
import com.zallalio.app.network.model.bean.InvestBean;
import com.zallalio.app.ui.view.CircleProgressView;

import java.util.List;

public class InvestListAdapter extends RecyclerView.Adapter<InvestListAdapter.MyViewHolder> {
    List<InvestBean> list;
    Context context;
    private OnItemClick onItemClick;

    /**
     * Callback that receives the index into list of the tapped row.
     */
    public interface OnItemClick {
        void onClick(int position);
    }

    public InvestListAdapter(Context context, List<InvestBean> list, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_product, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        InvestBean bean = list.get(position);
        holder.mName.setText(bean.proName);
        // Example: proLimit 30 shows "30天" (30 days), and a maxRate of 8.5 shows "8.5%".
        holder.mLimit.setText(bean.proLimit + "天");
        holder.mAmount.setText(bean.proAmount);
        holder.mRate.setText(bean.maxRate + "%");

        // addRate is hidden when it is null or numerically zero, so "0" and "0.00" both hide it,
        // while "1.5" shows "1.5%". The null check comes first so parseDouble never sees null; a
        // non-numeric value throws NumberFormatException.
        if (bean.addRate == null || (Double.parseDouble(bean.addRate) == 0)) {
            holder.mAddRate.setVisibility(View.GONE);
        } else {
            holder.mAddRate.setVisibility(View.VISIBLE);
            holder.mAddRate.setText(bean.addRate + "%");
        }

        //圆形进度条
        holder.mProgressBar.setProgress((int) Double.parseDouble(bean.progress));

        // A non-empty tabContent becomes the text of mTiyanImg. Null or empty hides it, so a
        // recycled row drops its old tag.
        if (bean.tabContent != null && !bean.tabContent.equals("")) {
            holder.mTiyanImg.setVisibility(View.VISIBLE);
            holder.mTiyanImg.setText(bean.tabContent);
        } else {
            holder.mTiyanImg.setVisibility(View.GONE);
        }

        // Codes "0" and "1" both show 投资中 (investing) in red, "2" shows 已满标 (fully subscribed) in
        // green, "3" shows 还款中 (repaying) in blue, and "4" and "5" show 已完结 (completed) in green.
        // Any other code leaves the ring's label and color as they were.
        switch (bean.status) {
            case "0":
                holder.mProgressBar.setmTxtHint1("投资中");
                holder.mProgressBar.setColor(CircleProgressView.RED);
                break;
            case "1":
                holder.mProgressBar.setmTxtHint1("投资中");
                holder.mProgressBar.setColor(CircleProgressView.RED);
                break;
            case "2":
                holder.mProgressBar.setmTxtHint1("已满标");
                holder.mProgressBar.setColor(CircleProgressView.GREE);
                break;
            case "3":
                holder.mProgressBar.setmTxtHint1("还款中");
                holder.mProgressBar.setColor(CircleProgressView.BLUE);
                break;
            case "4":
                holder.mProgressBar.setmTxtHint1("已完结");
                holder.mProgressBar.setColor(CircleProgressView.GREE);
                break;
            case "5":
                holder.mProgressBar.setmTxtHint1("已完结");
                holder.mProgressBar.setColor(CircleProgressView.GREE);
                break;
        }

        // Passes the position captured when this row was bound.
        holder.itemView.setOnClickListener(v -> onItemClick.onClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row holder for item_plan_product. ButterKnife.bind in the constructor fills the fields
     * before onBindViewHolder uses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.rate)
        TextView mRate;
        @Bind(R.id.limit)
        TextView mLimit;
        @Bind(R.id.ammount)
        TextView mAmount;
        @Bind(R.id.progress_bar)
        CircleProgressView mProgressBar;
        @Bind(R.id.tiyan_img)
        TextView mTiyanImg;
        @Bind(R.id.add_rate)
        TextView mAddRate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
