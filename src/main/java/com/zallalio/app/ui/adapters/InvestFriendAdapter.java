/*
 * onCreateViewHolder inflates item_invest_friend, and the ViewHolder constructor binds its three
 * TextViews once. onBindViewHolder copies a friend's mobile, accruMoney and createTime into them
 * and colours the row by the parity of its position. mContext is read only for those colour
 * resources.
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
import com.zallalio.app.network.model.InvestFriend;

import java.util.List;

/**
 * One row per invited friend: phone, reward earned and time. The list is kept by reference, so the
 * caller refills it and calls notifyDataSetChanged.
 */
public class InvestFriendAdapter extends RecyclerView.Adapter<InvestFriendAdapter.ViewHolder> {
    Context mContext;
    List<InvestFriend.FriendsInvest> mFriends;

    public InvestFriendAdapter(Context context, List<InvestFriend.FriendsInvest> friends) {
        mContext = context;
        mFriends = friends;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call, so its contents at that moment decide the
        // row count.
        return mFriends.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invest_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InvestFriend.FriendsInvest friend = mFriends.get(position);
        holder.phone.setText(friend.mobile);
        // accruMoney is shown as given, with no unit appended.
        holder.money.setText(friend.accruMoney);
        holder.time.setText(friend.createTime);
        // Odd rows get colorBg and even rows white; both are set because rows are recycled.
        if (position % 2 != 0) {
            // Positions 0, 2 and 4 come out white; positions 1, 3 and 5 get colorBg.
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorBg));
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.common_white));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
