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
import com.zallalio.app.network.model.Match;

import java.util.List;

/**
 * One row per claim matched to an investment: the claim's title, the creditor's name and the
 * amount matched in yuan. The list is kept by reference.
 */
public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {
    List<Match.matchList> mMatches;
    Context mContext;

    public MatchAdapter(List<Match.matchList> matches, Context context) {
        mMatches = matches;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mMatches.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Match.matchList match = mMatches.get(position);
        holder.title.setText(match.creditorTitle);
        holder.name.setText(match.creditorsName);
        holder.amount.setText(match.amountMate + "元");
        // Odd rows get colorBg and even rows white; both are set because rows are recycled.
        if (position % 2 != 0) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorBg));
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.common_white));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.amount)
        TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
