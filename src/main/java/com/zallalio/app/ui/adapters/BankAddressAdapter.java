/*
 * Shows a list of AreaBean names as single-line rows and hands the tapped row's bean to a callback
 * given at construction.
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
import com.zallalio.app.network.model.bean.AreaBean;
import com.common.rxx.RxxView;

import java.util.List;

import rx.functions.Action1;

public class BankAddressAdapter extends RecyclerView.Adapter<BankAddressAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter; it
     * must be non-null because getItemCount reads its size.
     */
    public List<AreaBean> mAreaBeanList;
    private Action1<AreaBean> mAreaBeanAction1;

    public BankAddressAdapter(List<AreaBean> areaBeanList, Action1<AreaBean> areaBeanAction1) {
        mAreaBeanList = areaBeanList;
        mAreaBeanAction1 = areaBeanAction1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_line_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is captured here so the click handler reports the item bound at this position,
        // not one looked up later.
        final AreaBean areaBean = mAreaBeanList.get(position);
        holder.mContentText.setText(areaBean.name);
        // A click anywhere on the row, not just on the text, calls the callback with that bean.
        RxxView.clicks(holder.itemView)
                .subscribe(ignore -> mAreaBeanAction1.call(areaBean));
    }

    @Override
    public int getItemCount() {
        return mAreaBeanList.size();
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
