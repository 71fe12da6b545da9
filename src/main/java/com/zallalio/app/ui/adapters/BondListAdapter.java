/*
 * Shows a list of BondBean products in a RecyclerView, one item_plan_product row per bean.
 * onCreateViewHolder inflates a row and MyViewHolder binds its child views through ButterKnife.
 * onBindViewHolder formats the bean's string fields into text, hides or shows the extra rate and
 * tab badges, sets the circular progress, and picks a status label and color. A tap on a row
 * reports its position to the OnItemClick given to the constructor. The adapter keeps the caller's
 * list reference, so item count and contents follow that list.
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
import com.zallalio.app.network.model.bean.BondBean;
import com.zallalio.app.ui.view.CircleProgressView;

import java.util.List;

public class BondListAdapter extends RecyclerView.Adapter<BondListAdapter.MyViewHolder> {
    Context context;
    List<BondBean> list;
    private OnItemClick onItemClick;


    public BondListAdapter(Context context, List<BondBean> list, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it yet, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_product, parent, false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BondBean bean = list.get(position);
        holder.mName.setText(bean.name);
        // The period gets the day suffix, so a period of "30" shows as "30天".
        holder.mLimit.setText(bean.period + "天");
        holder.mAmount.setText(bean.account);
        holder.mRate.setText(bean.rate + "%");
        // The extra rate badge is hidden when addRate is null or parses to zero; "0.00" hides it,
        // while "1.5" shows "1.5%". A non-numeric addRate throws NumberFormatException here.
        if (bean.addRate == null || Double.parseDouble(bean.addRate) == 0) {
            holder.mAddRate.setVisibility(View.GONE);
        } else {
            holder.mAddRate.setVisibility(View.VISIBLE);
            holder.mAddRate.setText(bean.addRate + "%");
        }
        // The progress string is parsed and truncated toward zero, so "66.7" becomes 66. A null
        // progress makes parseDouble throw.
        holder.mProgressBar.setProgress((int) Double.parseDouble(bean.progress));
        // The tab badge shows only when type is exactly "1" and tabContent is not null. The null
        // check on type comes first, so equals is never called on null.
        if (bean.type==null||!bean.type.equals("1")||bean.tabContent == null) {
            holder.mTiyanImg.setVisibility(View.GONE);
        } else {
            holder.mTiyanImg.setVisibility(View.VISIBLE);
            holder.mTiyanImg.setText(bean.tabContent);
        }
        // Status "0" and "1" show investing in red, "2" shows fully subscribed in green, "3" shows
        // repaying in blue, and "4" and "5" show completed in green. Any other value changes
        // neither label nor color, so a reused row keeps what it last showed. A null status throws
        // NullPointerException in the switch.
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
        // The lambda captures the position passed to this bind, and the callback receives that
        // index.
        holder.itemView.setOnClickListener(v -> onItemClick.onClick(position));
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are set before
     * onBindViewHolder runs.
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


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
