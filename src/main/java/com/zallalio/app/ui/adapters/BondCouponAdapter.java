/*
 * Shows CouponRaiseRateBean coupons as rows with rate, type, end-date and use-limit text. Rows
 * whose mystatus is not 1 get grey text. A tapped coupon is passed to an optional OnItemClick.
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
import com.zallalio.app.network.model.bean.CouponRaiseRateBean;

import java.util.List;

public class BondCouponAdapter extends RecyclerView.Adapter<BondCouponAdapter.MyViewHolder> {
    /**
     * Used only to read the colour resources for the text.
     */
    public Context context;
    List<CouponRaiseRateBean> list;

    public BondCouponAdapter(Context context, List<CouponRaiseRateBean> list, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick=onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID=R.layout.item_use_coupon;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CouponRaiseRateBean bean = list.get(position);
        // A mystatus of 1 gives black text; any other value, such as 0, gives dark gray for both
        // percent and type.
        if(bean.mystatus==1){
            holder.percent.setTextColor(context.getResources().getColor(R.color.common_black));
            holder.type.setTextColor(context.getResources().getColor(R.color.common_black));
        }
        else{holder.percent.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.type.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        // Percent and use limit are joined by string concatenation, so they appear in their
        // default string form with "%" or the surrounding text added.
        holder.percent.setText(bean.percent +"%");
        holder.type.setText(bean.type);

        holder.endDate.setText("有效期至" + bean.endDate);
        holder.useLimit.setText("满"+bean.useLimit+"元可用");
        // Setting the listener on each bind replaces the listener from the holder's previous item,
        // so a click reports the coupon currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick!=null){
                    onItemClick.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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

    public interface OnItemClick{
        void onClick( CouponRaiseRateBean item);
    }
    /**
     * May be null, in which case clicks are ignored; it is set only through the constructor.
     */
    private OnItemClick onItemClick;

}
