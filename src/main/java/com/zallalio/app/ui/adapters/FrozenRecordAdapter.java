/*
 * RecyclerView asks onCreateViewHolder for a new holder, whose constructor binds its three
 * TextViews once. It then calls onBindViewHolder each time that holder shows a position.
 */
package com.zallalio.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.FrozenRecord;

import java.util.List;

/**
 * One row per frozen record: its type, time and amount in yuan. The list is kept by reference.
 */
public class FrozenRecordAdapter extends RecyclerView.Adapter<FrozenRecordAdapter.ViewHolder> {
    List<FrozenRecord> mFrozenRecords;

    public FrozenRecordAdapter(List<FrozenRecord> frozenRecords) {
        mFrozenRecords = frozenRecords;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return mFrozenRecords.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frozen_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FrozenRecord record = mFrozenRecords.get(position);
        holder.type.setText(record.type);
        holder.time.setText(record.create_date);
        // The amount is joined to the yuan sign, so an amount of 50 shows as 50元.
        holder.amount.setText(record.amount + "元");
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.amount)
        TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
