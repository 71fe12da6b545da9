/*
 * Shows TransferBean entries in a RecyclerView, one item_transfer row per bean, and reports taps
 * by position. onBindViewHolder copies five bean fields straight into TextViews without added
 * units, shows at most one of two badges according to tabStyle, and hides view2, view4 and
 * plusRate on every bind. The OnItemClick given to the constructor receives the position, so the
 * caller looks the bean up in the same list it passed in.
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
import com.zallalio.app.network.model.bean.TransferBean;
import com.zallalio.app.ui.view.RotateTextView;
import com.zallalio.app.utils.StringUtil;

import java.util.List;

public class TransferListAdapter extends RecyclerView.Adapter<TransferListAdapter.MyViewHolder> {


    Context context;
    List<TransferBean> list;
    private OnItemClick onItemClick;

    public TransferListAdapter(Context context, List<TransferBean> list, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TransferBean bean = list.get(position);

        holder.name.setText(bean.transferName);
        holder.rate.setText(bean.buyRate);
        holder.period.setText(bean.surplusDay);
        holder.number.setText(bean.assignmentPrice);
        holder.lost.setText(bean.surplusInterest);

        // Empty tabStyle hides both badges; "1" shows tagA and "2" shows tagB, each with
        // tabContent. Any other value changes neither badge's visibility, so the row keeps what
        // its previous bean set.
        if (StringUtil.isEmpty(bean.tabStyle)) {
            holder.tagA.setVisibility(View.GONE);
            holder.tagB.setVisibility(View.GONE);
        } else if (bean.tabStyle.equals("1")) {
            holder.tagA.setVisibility(View.VISIBLE);
            holder.tagB.setVisibility(View.GONE);
            holder.tagA.setText(bean.tabContent);
        } else if (bean.tabStyle.equals("2")) {
            holder.tagA.setVisibility(View.GONE);
            holder.tagB.setVisibility(View.VISIBLE);
            holder.tagB.setText(bean.tabContent);
        }


        //折让、溢价隐藏
        holder.view2.setVisibility(View.GONE);
        // Done for every bean, so no bean field can make these views appear.
        holder.view4.setVisibility(View.GONE);
        holder.plusRate.setVisibility(View.GONE);


        // Reports the position captured at bind time; when onItemClick is null, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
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
        @Bind(R.id.view2)
        TextView view2;
        @Bind(R.id.view4)
        TextView view4;
        @Bind(R.id.plus_rate)
        TextView plusRate;
        @Bind(R.id.number)
        TextView number;
        @Bind(R.id.lost)
        TextView lost;
        @Bind(R.id.tag_a)
        TextView tagA;
        /**
         * The only field of type RotateTextView; the binder casts the tag_b view to it.
         */
        @Bind(R.id.tag_b)
        RotateTextView tagB;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's position, which the caller maps back to its own list.
     */
    public interface OnItemClick {
        public void onClick(int position);
    }

}
