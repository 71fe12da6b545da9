/*
 * onCreateViewHolder inflates item_product_detail_tab into a MyViewHolder, whose constructor binds
 * the three TextViews once. onBindViewHolder reads the entry at that position and copies
 * creditor_name, creditor_amount and creditor_demand into the row. It picks the row's background
 * colour from the parity of the position. context serves only those colour lookups, and
 * getItemCount reads the list's size at call time.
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
import com.zallalio.app.network.model.ProductDetailTab;

import java.util.List;

/**
 * Claims behind a product, one row each: creditor name, amount and demand. The list is kept by
 * reference and refilled by the caller.
 */
public class ProductDetailTabAdapter extends RecyclerView.Adapter<ProductDetailTabAdapter.MyViewHolder> {
    List<ProductDetailTab.productList> list;
    Context context;

    public ProductDetailTabAdapter(List<ProductDetailTab.productList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, while attachToRoot false leaves adding the row
        // to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detail_tab, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductDetailTab.productList bean = list.get(position);
        holder.name.setText(bean.creditor_name);
        // The amount and demand go in as given, with no unit added.
        holder.amount.setText(bean.creditor_amount);
        holder.demand.setText(bean.creditor_demand);
        // Odd rows get colorBg and even rows white; both are set because rows are recycled.
        if (position % 2 != 0) {
            // Position 3 is odd and gets colorBg; position 4 is even and turns white.
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBg));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.common_white));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.amount)
        TextView amount;
        @Bind(R.id.demand)
        TextView demand;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
