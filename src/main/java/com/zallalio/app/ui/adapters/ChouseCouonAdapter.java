/*
 * Shows rate-raise coupons for selection, one item_coupon_use row per CouponRaiseRateBean. Each
 * row shows the type, percent, minimum investment, expiry and scope, plus a check mark when the
 * bean's isChose is true. A tap passes that row's bean to the OnClick set through setOnClick1. The
 * adapter never changes isChose itself, so the caller must update the beans and refresh rows for
 * the mark to move.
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
import com.zallalio.app.network.model.bean.CouponRaiseRateBean;

import java.util.ArrayList;
import java.util.List;

public class ChouseCouonAdapter extends RecyclerView.Adapter<ChouseCouonAdapter.MyViewHolder> {
    List<CouponRaiseRateBean> list = new ArrayList<>();
    public Context context;
    int money;
    OnClick onClick1;

    public ChouseCouonAdapter(Context context, List<CouponRaiseRateBean> list, int money) {
        this.context = context;
        this.list = list;
        this.money = money;
    }

    /**
     * This listener must be set before any row is tapped, because the click handler calls it
     * without a null check.
     */
    public void setOnClick1(OnClick onClick1) {
        this.onClick1 = onClick1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int layoutID;
        layoutID = R.layout.item_coupon_use;
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public interface OnClick {
        public void onclick(CouponRaiseRateBean bean);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CouponRaiseRateBean bean = list.get(position);
        holder.percent.setText(bean.percent);
        holder.type.setText(bean.type);
        // Formats the minimum investment; a useLimit of 100 reads "投资满100元使用", usable when
        // investing at least 100 yuan.
        holder.useLimit.setText("投资满" + bean.useLimit + "元使用");
        // The expiry date is prefixed with "有效期至", meaning valid until.
        holder.endDate.setText("有效期至" + bean.endDate);
        holder.intro.setText(bean.scope);
        // Both branches set visibility, so a reused holder drops the check mark of the coupon it
        // showed before.
        if (bean.isChose) {
            holder.chose.setVisibility(View.VISIBLE);
        } else {
            holder.chose.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The bean captured at bind time is passed, not a fresh lookup by position.
               onClick1.onclick(bean);

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for the same
        // position. onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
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
        @Bind(R.id.use_limit)
        TextView useLimit;
        @Bind(R.id.end_date)
        TextView endDate;
        @Bind(R.id.intro)
        TextView intro;
        @Bind(R.id.chose)
        ImageView chose;
        @Bind(R.id.view)
        TextView view;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
