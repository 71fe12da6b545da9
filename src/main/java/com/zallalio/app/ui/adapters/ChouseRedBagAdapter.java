/*
 * Shows red packet coupons for selection, one item_redbag_use row per CouponRedBagBean. Each row
 * shows the amount, expiry, type and minimum investment, plus a check mark when the bean's isChose
 * is true. A tap hands the bean at that row's position to the OnClick set through setOnClick1.
 * Selection state lives in the beans, so the caller must change isChose and refresh rows for the
 * mark to move.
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
import com.zallalio.app.network.model.bean.CouponRedBagBean;

import java.util.List;

public class ChouseRedBagAdapter extends RecyclerView.Adapter<ChouseRedBagAdapter.MyViewHolder> {
    List<CouponRedBagBean> list;
    public Context context;
    OnClick onClick;
    int money;

    public ChouseRedBagAdapter(Context context, List<CouponRedBagBean> list, int money) {
        this.context = context;
        this.list = list;
        this.money = money;
    }

    /**
     * The listener must be set before a row is tapped, since the click handler calls it without a
     * null check.
     */
    public void setOnClick1(OnClick onClick1) {
        this.onClick = onClick1;
    }

    public interface OnClick {
        public void onclick(CouponRedBagBean bean);
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int layoutID;

        layoutID = R.layout.item_redbag_use;

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        final MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the same position,
        // and every type inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CouponRedBagBean bean = list.get(position);
        // Appending "" turns the amount into a String, so the CharSequence form of setText is
        // called.
        holder.money.setText(bean.money + "");
        holder.endDate.setText("有效期至" + bean.endDate);
        holder.type.setText(bean.type);
        // Formats the minimum investment; a useLimit of 200 reads "投资满200元使用", usable when
        // investing at least 200 yuan.
        holder.useLimit.setText("投资满" + bean.useLimit + "元使用");
        // Setting visibility in both branches clears a check mark left by an earlier bind of the
        // holder.
        if (bean.isChose) {
            holder.chose.setVisibility(View.VISIBLE);
        } else {
            holder.chose.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read when the tap happens, at the position captured during bind, so
                // the callback gets whatever bean sits at that index then.
                onClick.onclick(list.get(position));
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
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.use_limit)
        TextView useLimit;
        @Bind(R.id.end_date)
        TextView endDate;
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
