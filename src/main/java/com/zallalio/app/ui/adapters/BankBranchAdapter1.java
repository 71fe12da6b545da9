/*
 * Lists BranchBean rows by their brabank_name and passes the tapped branch to a callback;
 * BankBranchPopupFragment hands in its own list and refills it in place after each search.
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
import com.zallalio.app.network.model.bean.BranchBean;
import com.common.rxx.RxxView;

import java.util.List;

import rx.functions.Action1;

public class BankBranchAdapter1 extends RecyclerView.Adapter<BankBranchAdapter1.ViewHolder> {
    /**
     * Shared by reference with the caller; BankBranchPopupFragment clears and refills this same
     * list and then calls notifyDataSetChanged, so the adapter shows new rows without being
     * rebuilt.
     */
    public List<BranchBean> mBranchList;
    private Action1<BranchBean> mBranchAction;

    public BankBranchAdapter1(List<BranchBean> branchList, Action1<BranchBean> branchAction) {
        mBranchList = branchList;
        mBranchAction = branchAction;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_line_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BranchBean branchBean = mBranchList.get(position);
        holder.mContentText.setText(branchBean.brabank_name);
        // A click anywhere on the row sends the bean captured for this position to the callback.
        RxxView.clicks(holder.itemView)
                .subscribe(ignore -> mBranchAction.call(branchBean));
    }

    @Override
    public int getItemCount() {
        return mBranchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.content_text)
        TextView mContentText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
