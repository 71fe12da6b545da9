/*
 * Shows a mixed list of recommended items in one RecyclerView, using the item_product_tj row
 * layout. onBindViewHolder chooses how to fill a row from the bean's myType. Type 1 rows read
 * product fields and can show a rate range and an extra rate. Any other type reads bond fields
 * with a single rate. Because holders are reused across both kinds, each bind sets every
 * visibility and text size it relies on. A tap passes the row's position to the OnItemClick
 * callback.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.RecommendProductBean;

import java.util.ArrayList;
import java.util.List;

public class TuijianProductAdapter extends RecyclerView.Adapter<TuijianProductAdapter.MyViewHolder> {

    Context context;
    private TuijianProductAdapter.OnItemClick onItemClick;

    public interface OnItemClick {
        void onClick(int pos);
    }

    List<RecommendProductBean> list = new ArrayList<>();

    public TuijianProductAdapter(Context context, List<RecommendProductBean> products, TuijianProductAdapter.OnItemClick onItemClick) {
        this.context = context;
        this.list = products;
        this.onItemClick = onItemClick;
    }

    @Override
    public TuijianProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_tj, parent, false);
        TuijianProductAdapter.MyViewHolder viewHolder = new TuijianProductAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TuijianProductAdapter.MyViewHolder holder, final int position) {

        RecommendProductBean recommendProductBean = list.get(position);

        // myType 1 marks a product row; every other value is treated as a bond row in the else
        // branch.
        if (recommendProductBean.myType == 1) {
            holder.name.setText(recommendProductBean.proName);
            holder.rate.setText(recommendProductBean.minRate);
            // calculateWay "1" gives the term in days and any other value gives it in months; for
            // example, proLimit 30 with way "1" shows 30天.
            if (recommendProductBean.calculateWay.equals("1")) {
                holder.period.setText(recommendProductBean.proLimit + "天");

            } else {
                holder.period.setText(recommendProductBean.proLimit + "个月");
            }
            // A range is shown only when maxRate is non-empty and differs from minRate as text.
            // minRate "8" with maxRate "12" shows both rates with the separators, while maxRate
            // "8" hides rate2 and its separators. The comparison is of strings, so "8" and "8.00"
            // count as different. minRate must not be null.
            if (recommendProductBean.maxRate == null || recommendProductBean.maxRate.equals("") || recommendProductBean.minRate.equals(recommendProductBean.maxRate)) {
                holder.rate2.setVisibility(View.GONE);
                holder.view4.setVisibility(View.GONE);
                holder.view2.setVisibility(View.GONE);
            } else {
                holder.rate2.setText(recommendProductBean.maxRate);
                holder.rate2.setVisibility(View.VISIBLE);
                holder.view4.setVisibility(View.VISIBLE);
                holder.view2.setVisibility(View.VISIBLE);
            }
            // The extra rate appears as "+value%" unless addRate is null, empty or parses to zero.
            // So "0.00" hides it and "0.5" shows +0.5%. A non-numeric value makes parseDouble
            // throw NumberFormatException.
            if (recommendProductBean.addRate == null || recommendProductBean.addRate.equals("") || Double.parseDouble(recommendProductBean.addRate) == 0) {
                holder.plusRate.setVisibility(View.GONE);
            } else {
                holder.plusRate.setText("+" + recommendProductBean.addRate + "%");
                holder.plusRate.setVisibility(View.VISIBLE);
            }

            // Text size shrinks when a rate range and/or an extra rate has to fit on the line
            if (recommendProductBean.maxRate == null || recommendProductBean.maxRate.equals("") || recommendProductBean.minRate.equals(recommendProductBean.maxRate)) {
                // With no range, the full sizes apply, whatever addRate holds.
                setTextSizes(holder, 26f, 20, 18);
            } else {
                // With a range, the sizes shrink further when the extra rate is also shown: a
                // range alone uses 20/14/14, and a range plus an extra rate uses 16/10/10. The
                // same checks decide both visibility and size, so they must change together.
                if (recommendProductBean.addRate == null || recommendProductBean.addRate.equals("") || Double.parseDouble(recommendProductBean.addRate) == 0) {
                    setTextSizes(holder, 20f, 14, 14);
                } else {
                    setTextSizes(holder, 16f, 10, 10);
                }

            }

            // The listener is set again on each bind and reports the position this row was bound
            // at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null)
                        onItemClick.onClick(position);
                }
            });

            // Product rows mark the finished state with overPro, so overSan is always hidden here.
            holder.overSan.setVisibility(View.GONE);
            // Status "0" or "1" counts as open: an arrow appears after the name and there is no
            // overlay. Other values show over and overPro. A null status throws.
            if (recommendProductBean.status.equals("0") || recommendProductBean.status.equals("1")) {
                holder.over.setVisibility(View.GONE);
                holder.overPro.setVisibility(View.GONE);
                holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_right_gray), null);
            } else {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.over.setVisibility(View.VISIBLE);
                holder.overPro.setVisibility(View.VISIBLE);
            }

        } else {
            // Bond rows use name, rate and period, with the term always in months.
            holder.name.setText(recommendProductBean.name);
            holder.rate.setText(recommendProductBean.rate);
            holder.period.setText(recommendProductBean.period + "个月");

            // All range and extra-rate views are hidden and the full text sizes restored, since
            // this holder may last have shown a product row with a shrunken range.
            holder.view2.setVisibility(View.GONE);
            holder.view4.setVisibility(View.GONE);
            holder.plusRate.setVisibility(View.GONE);
            holder.rate2.setVisibility(View.GONE);
            setTextSizes(holder, 26f, 20, 18);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null)
                        onItemClick.onClick(position);
                }
            });

            // Bond rows mark the finished state with overSan instead, so overPro is hidden.
            holder.overPro.setVisibility(View.GONE);
            if (recommendProductBean.status.equals("0") || recommendProductBean.status.equals("1")) {
                holder.over.setVisibility(View.GONE);
                holder.overSan.setVisibility(View.GONE);
                holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_right_gray), null);
            } else {
                holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.over.setVisibility(View.VISIBLE);
                holder.overSan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the text sizes of a row: one for both rates, one for the separators and one for the extra
     * rate. A row with a single rate uses the full sizes 26, 20 and 18.
     */
    private void setTextSizes(MyViewHolder holder, float rateSize, float separatorSize, float plusSize) {
        // setTextSize(float) takes scaled pixels. view1 gets the separator size too, though its
        // visibility is never changed here.
        holder.rate.setTextSize(rateSize);
        holder.rate2.setTextSize(rateSize);
        holder.view1.setTextSize(separatorSize);
        holder.view4.setTextSize(separatorSize);
        holder.view2.setTextSize(separatorSize);
        holder.plusRate.setTextSize(plusSize);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.rate)
        TextView rate;
        @Bind(R.id.rate2)
        TextView rate2;
        @Bind(R.id.period)
        TextView period;
        @Bind(R.id.view1)
        TextView view1;
        @Bind(R.id.view2)
        TextView view2;
        @Bind(R.id.view4)
        TextView view4;
        @Bind(R.id.plus_rate)
        TextView plusRate;
        @Bind(R.id.over)
        RelativeLayout over;
        @Bind(R.id.over_pro)
        ImageView overPro;
        @Bind(R.id.over_san)
        ImageView overSan;
        @Bind(R.id.use)
        TextView use;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();

    }
}
