/*
 * Lists CouponRedBagBean red packets in a RecyclerView. onCreateViewHolder picks a layout by view
 * type: item_coupon_last with MyViewHolder1 for type 1, item_redbag with MyViewHolder otherwise.
 * getItemViewType returns 0 for every position, so onBindViewHolder casts each holder to
 * MyViewHolder. Binding fills money, end date, use limit and scope from the bean at the position,
 * and a row tap passes that bean to the OnClickGetId, which must be set through setOnClickGetId
 * before the first tap.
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

public class RedBagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;
    List<CouponRedBagBean> list;
    String type;


    public RedBagAdapter(Context context, List<CouponRedBagBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    OnClick onClick1, onClick2;

    public void setOnClick1(OnClick onClick1) {
        this.onClick1 = onClick1;
    }

    public void setOnClick2(OnClick onClick2) {
        this.onClick2 = onClick2;
    }

    OnClickGetId onClickGetId;

    public void setOnClickGetId(OnClickGetId onClickGetId) {
        this.onClickGetId = onClickGetId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Type 1 selects the item_coupon_last row; any other value, including the 0 from
        // getItemViewType, selects a coupon row.
        if (viewType == 1) {
            int layoutID = R.layout.item_coupon_last;
            view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
            viewHolder = new MyViewHolder1(view);
        } else {
            int layoutID = R.layout.item_redbag;
            view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
            viewHolder = new MyViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because getItemViewType returns 0, so every holder comes from the
        // MyViewHolder branch.
        MyViewHolder holder1 = (MyViewHolder) holder;
        final CouponRedBagBean bean = list.get(position);

        // Concatenating with "" gives the text form of money, e.g. 20 becomes "20", instead of
        // passing a number to setText.
        holder1.money.setText("" + bean.money);
        holder1.endDate.setText("有效期至" + bean.endDate);
        holder1.useLimit.setText("满" + bean.useLimit + "元使用");
        holder1.scope.setText(bean.scope);

        // The bean is captured per bind, so the callback gets the coupon shown in the row;
        // onClickGetId is read at tap time, so setting it after binding still takes effect.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickGetId.onclick(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.end_date)
        TextView endDate;
        @Bind(R.id.use_limit)
        TextView useLimit;
        @Bind(R.id.scope)
        TextView scope;
        @Bind(R.id.name)
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the item_coupon_last row; created only when onCreateViewHolder receives view type
     * 1.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        @Bind(R.id.load_more)
        TextView loadMore;
        @Bind(R.id.look_no_use)
        TextView lookNoUse;

        public MyViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback with no arguments, stored through setOnClick1 and setOnClick2.
     */
    public interface OnClick {
        public void onclick();
    }

    /**
     * Receives the bean of the tapped coupon row.
     */
    public interface OnClickGetId {
        public void onclick(CouponRedBagBean bean);
    }

}
