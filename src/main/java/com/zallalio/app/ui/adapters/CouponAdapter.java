/*
 * Lists rate-raise coupons, one item_coupon row per CouponRaiseRateBean, showing percent, minimum
 * investment, expiry and scope. The adapter is typed on the base RecyclerView.ViewHolder.
 * onCreateViewHolder always builds a MyViewHolder, and onBindViewHolder casts back to it before
 * filling the views. A row tap passes the bean to the OnClickGetId listener when one is set, and
 * does nothing otherwise.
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

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CouponRaiseRateBean> list = new ArrayList<>();
    public Context context;
    String type;

    public CouponAdapter(Context context, List<CouponRaiseRateBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    OnClick onClick1;
    OnClick onClick2;

    public void setOnClick1(OnClick onClick1) {
        this.onClick1 = onClick1;
    }

    public void setOnClick2(OnClick onClick2) {
        this.onClick2 = onClick2;
    }

    /**
     * Receives the tapped coupon bean and may be left null.
     */
    OnClickGetId onClickGetId;

    public void setOnClickGetId(OnClickGetId onClickGetId) {
        this.onClickGetId = onClickGetId;
    }

    public interface OnClick {
        public void onclick();
    }

    public interface OnClickGetId {
        public void onclick(CouponRaiseRateBean bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int layoutID;

        layoutID = R.layout.item_coupon;

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        final RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
        MyViewHolder myHolder = (MyViewHolder) holder;
        CouponRaiseRateBean bean = list.get(position);
        myHolder.percent.setText(bean.percent);
        // Formats the minimum investment; a useLimit of 500 reads "投资满500元使用", usable when
        // investing at least 500 yuan.
        myHolder.useLimit.setText("投资满" + bean.useLimit + "元使用");
        myHolder.endDate.setText("有效期至" + bean.endDate);
        myHolder.intro.setText(bean.scope);
        // The listener is checked on each tap rather than at bind time, so one set after binding
        // still receives clicks on rows already shown.
        myHolder.itemView.setOnClickListener(v -> {
            if (onClickGetId != null)
                onClickGetId.onclick(bean);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share view type 0, so any holder can be reused for any position.
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.percent)
        TextView percent;
        @Bind(R.id.use_limit)
        TextView useLimit;
        @Bind(R.id.end_date)
        TextView endDate;
        @Bind(R.id.intro)
        TextView intro;
        @Bind(R.id.view)
        TextView view;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
