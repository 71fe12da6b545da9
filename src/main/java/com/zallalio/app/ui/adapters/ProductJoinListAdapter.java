/*
 * Shows join records from one of two sources in the same three-field item_product_join row:
 * ProductList.Productist entries or BondJoinList.BondList entries. Which source is used depends on
 * which constructor list is non-null. onBindViewHolder and getItemCount both repeat that test on
 * every call, and rows alternate between two background colours by position.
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
import com.zallalio.app.network.model.BondJoinList;
import com.zallalio.app.network.model.ProductList;

import java.util.List;

public class ProductJoinListAdapter extends RecyclerView.Adapter<ProductJoinListAdapter.MyViewHolder> {
    public Context context;
    public List<ProductList.Productist> list;
    public List<BondJoinList.BondList> list2;

    /**
     * One of list and list2 is expected to be null. With both set, getItemCount counts list2 and
     * onBindViewHolder writes no text.
     */
    public ProductJoinListAdapter(List<ProductList.Productist> list,List<BondJoinList.BondList> list2, Context context) {
        this.list = list;
        this.list2 = list2;
        this.context = context;
    }

    @Override
    public ProductJoinListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID;
            layoutID = R.layout.item_product_join;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Mobile goes to phone in both cases. Product rows then use amount and createTime, while
        // bond rows use accountTender and addtime.
        if (list != null && list2 == null) {
            ProductList.Productist bean = list.get(position);
            holder.phone.setText(bean.mobile);
            holder.money.setText(bean.amount);
            holder.time.setText(bean.createTime);
        } else if (list2 != null && list == null) {
            BondJoinList.BondList bean = list2.get(position);
            holder.phone.setText(bean.mobile);
            holder.money.setText(bean.accountTender);
            holder.time.setText(bean.addtime);
        }

        // Odd positions get colorBg and even ones common_white; for example, rows 0, 2 and 4 are
        // white and rows 1 and 3 colorBg. Both cases are set so a recycled row takes the colour of
        // its new position.
        if (position % 2 != 0) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorBg));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.common_white));
        }
    }

    @Override
    public int getItemCount() {
        // In every other case list2's size is used, including when both lists are set.
        if (list != null && list2 == null)
            return list.size();
        return list2.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.time)
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
