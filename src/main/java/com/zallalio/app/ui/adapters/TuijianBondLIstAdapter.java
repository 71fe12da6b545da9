/*
 * Shows a list of bonds as recommended rows, each with a name, a rate, a period in months and a
 * finished-state overlay. The RecyclerView calls onCreateViewHolder to inflate item_product_tj,
 * whose views the holder binds through ButterKnife. It then calls onBindViewHolder to fill a row
 * from the BondBean at that position. A tap on a row passes its position back through the
 * OnItemClick callback given to the constructor.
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
import com.zallalio.app.network.model.bean.BondBean;

import java.util.ArrayList;
import java.util.List;

public class TuijianBondLIstAdapter extends RecyclerView.Adapter<TuijianBondLIstAdapter.MyViewHolder> {

    Context context;
    private OnItemClick onItemClick;

    /**
     * Callback for row taps; pos is the adapter position captured when the row was bound.
     */
    public interface OnItemClick {
        void onClick(int pos);

    }

    List<BondBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so binding and getItemCount read it directly; a
     * null list makes getItemCount throw.
     */
    public TuijianBondLIstAdapter(Context context, List<BondBean> bonds, OnItemClick onItemClick) {
        this.context = context;
        this.list = bonds;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_tj, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        BondBean bondBean = list.get(position);
        holder.name.setText(bondBean.name);
        holder.rate.setText(bondBean.rate);
        holder.period.setText(bondBean.period + "个月");

        // Bond rows never show the range separators or the extra rate, so these are hidden on each
        // bind.
        holder.view2.setVisibility(View.GONE);
        holder.view4.setVisibility(View.GONE);
        holder.plusRate.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed; the tap is then ignored.
                if (onItemClick != null)
                    onItemClick.onClick(position);
            }
        });

        // Status "0" or "1" marks an open bond: a grey right arrow appears after the name and
        // there is no overlay. Any other status shows the over layout and the overSan image and
        // drops the arrow. A null status throws here.
        if (bondBean.status.equals("0") || bondBean.status.equals("1")) {
            holder.over.setVisibility(View.GONE);
            holder.overSan.setVisibility(View.GONE);
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_right_gray), null);
        } else {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.over.setVisibility(View.VISIBLE);
            holder.overSan.setVisibility(View.VISIBLE);
        }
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
        @Bind(R.id.over)
        RelativeLayout over;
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
