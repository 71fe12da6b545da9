/*
 * Shows a mixed list of coupons in a RecyclerView, with one row layout per coupon kind, and
 * reports the tapped coupon to a callback supplied by the caller. getItemViewType maps RED_BAG
 * coupons to type 1 and every other coupon to type 2. onCreateViewHolder turns type 1 into an
 * item_redbag_use row with MyViewHolder1 and any other type into an item_coupon_use row with
 * MyViewHolder2. onBindViewHolder then casts the holder and the bean to the matching pair and
 * shows or hides the chose image from the bean's isChose flag.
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
import com.zallalio.app.network.model.bean.CouponBaseBean;
import com.zallalio.app.network.model.bean.CouponRaiseRateBean;
import com.zallalio.app.network.model.bean.CouponRedBagBean;
import com.common.rxx.RxxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CouponChoseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads the
     * caller's list directly. getItemCount calls size() on it, so it must not be null.
     */
    List<CouponBaseBean> list = new ArrayList<>();

    Context context;
    /**
     * Receives the bean of a tapped row; it is called from the click subscription that
     * onBindViewHolder sets up.
     */
    Action1<CouponBaseBean> onClick1;

    public CouponChoseAdapter(List<CouponBaseBean> list, Context context, Action1<CouponBaseBean> onClick1) {
        this.list = list;
        this.context = context;
        this.onClick1 = onClick1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // viewType comes from getItemViewType: 1 gets the red-bag layout, and any other value gets
        // the rate-coupon layout.
        if(viewType == 1){
            int layoutID = R.layout.item_redbag_use;
            view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
            viewHolder = new MyViewHolder1(view);
        }else {
            int layoutID = R.layout.item_coupon_use;
            view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
            viewHolder = new MyViewHolder2(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponBaseBean couponBaseBean = list.get(position);

        // This test is the same as the one in getItemViewType, which is what makes the casts to
        // MyViewHolder1 and CouponRedBagBean line up. A RED_BAG bean that is not a
        // CouponRedBagBean would throw ClassCastException here.
        if(couponBaseBean.getCouponType() == CouponBaseBean.CouponType.RED_BAG){
            MyViewHolder1 holder1 = (MyViewHolder1) holder;
            CouponRedBagBean bean = (CouponRedBagBean) couponBaseBean;
            // Prefixing an empty string turns money into text whatever its type, so the
            // CharSequence overload of setText is used; for example, 50 becomes "50".
            holder1.money.setText(""+bean.money);
            holder1.intro.setText(bean.scope);
            // The prefix reads "valid until" before endDate. The useLimit line below reads "usable
            // when spending at least N yuan".
            holder1.endDate.setText("有效期至"+bean.endDate);
            holder1.useLimit.setText("满"+bean.useLimit+"元使用");
            // The same drawable is set on every bind; only its visibility depends on isChose.
            holder1.chose.setImageDrawable(context.getResources().getDrawable(R.drawable.chose_btn1));
            holder1.name.setText(bean.typeName);

            // Both branches are needed because holders are recycled: a row reused from a chosen
            // coupon would otherwise keep its check mark visible.
            if(bean.isChose) {
                holder1.chose.setVisibility(View.VISIBLE);
            } else {
                holder1.chose.setVisibility(View.GONE);
            }
        }else {
            // Any coupon that is not RED_BAG is taken to be a CouponRaiseRateBean shown in a
            // MyViewHolder2, which matches type 2 from getItemViewType.
            CouponRaiseRateBean bean = (CouponRaiseRateBean) couponBaseBean;
            MyViewHolder2  holder2 = (MyViewHolder2) holder;
            holder2.percent.setText(bean.percent);
            holder2.useLimit.setText("满"+bean.useLimit+"元使用");
            holder2.endDate.setText("有效期至"+bean.endDate);
            holder2.scope.setText(bean.scope);
            holder2.name.setText(bean.typeName);
            holder2.chose.setImageDrawable(context.getResources().getDrawable(R.drawable.chose_btn1));
            if(bean.isChose) {
                holder2.chose.setVisibility(View.VISIBLE);
            } else {
                holder2.chose.setVisibility(View.GONE);
            }
        }

        // Subscribes to clicks on the whole row and hands the captured bean, not the position, to
        // onClick1. The callback therefore gets the coupon that was shown at bind time.
        RxxView.clicks(holder.itemView).subscribe(view -> {
            onClick1.call(couponBaseBean);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [RED_BAG, other, RED_BAG] gives types 1, 2, 1.
        return list.get(position).getCouponType() == CouponBaseBean.CouponType.RED_BAG ? 1 : 2;
    }

    /**
     * Holder for item_redbag_use rows. ButterKnife.bind in the constructor fills the fields before
     * onBindViewHolder reads them.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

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
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.intro)
        TextView intro;

        public MyViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_coupon_use rows. It uses the same chose, view, name, useLimit and endDate
     * ids as MyViewHolder1, with percent in place of money.
     */
    class MyViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.percent)
        TextView percent;
        @Bind(R.id.use_limit)
        TextView useLimit;
        @Bind(R.id.end_date)
        TextView endDate;
        @Bind(R.id.chose)
        ImageView chose;
        @Bind(R.id.view)
        TextView view;
        /**
         * This layout's intro view is exposed as scope and shows the bean's scope text.
         */
        @Bind(R.id.intro)
        TextView scope;
        @Bind(R.id.name)
        TextView name;

        public MyViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
