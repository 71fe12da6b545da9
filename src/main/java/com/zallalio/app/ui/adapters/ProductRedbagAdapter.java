/*
 * Shows a list of CouponRedBagBean coupons in a RecyclerView, one item_use_coupon row per bean.
 * onCreateViewHolder inflates the row and MyViewHolder binds its four TextViews through
 * ButterKnife. onBindViewHolder fills them from the bean at the position, sets black or dark gray
 * text by mystatus, and makes a row tap hand that bean to the OnItemClick given to the
 * constructor. The adapter reads the caller's list directly, so its size and order decide what is
 * shown.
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
import com.zallalio.app.network.model.bean.CouponRedBagBean;

import java.util.List;

public class ProductRedbagAdapter extends RecyclerView.Adapter<ProductRedbagAdapter.MyViewHolder> {


    public Context context;
    /**
     * Kept as passed; getItemCount and onBindViewHolder read it on each call, so it must not be
     * null.
     */
    List<CouponRedBagBean> list;
    private OnItemClick onItemClick;

    public ProductRedbagAdapter(Context context, List<CouponRedBagBean> list, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutID = R.layout.item_use_coupon;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CouponRedBagBean bean = list.get(position);

        // mystatus 1 gets black amount and type text; any other value, such as 0, gets dark gray.
        if (bean.mystatus == 1) {
            holder.percent.setTextColor(context.getResources().getColor(R.color.common_black));
            holder.type.setTextColor(context.getResources().getColor(R.color.common_black));
        } else {
            holder.percent.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.type.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }

        // Amount and limit are wrapped in fixed text, e.g. money 50 shows as "50元".
        holder.percent.setText(bean.money + "元");
        holder.type.setText(bean.type);
        holder.endDate.setText("有效期至" + bean.endDate);
        holder.useLimit.setText("满" + bean.useLimit + "元可用");
        // The listener captures this bean, so a tap reports the coupon last bound to the row; with
        // a null callback taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClick != null) {
                    onItemClick.onClick(bean);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Row holder whose four fields are filled by ButterKnife.bind in the constructor, before
     * onBindViewHolder uses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.percent)
        TextView percent;
        @Bind(R.id.end_date)
        TextView endDate;
        @Bind(R.id.use_limit)
        TextView useLimit;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClick {
        public void onClick(CouponRedBagBean bean);
    }

}
