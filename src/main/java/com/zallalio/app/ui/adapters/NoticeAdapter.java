/*
 * onCreateViewHolder inflates item_notice, and the ViewHolder binds its TextViews once.
 * onBindViewHolder then copies a notice's title, content and createDate into them and installs the
 * row's click listener. Only mContext, the context given to the constructor, is used to start
 * WebActivity.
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
import com.zallalio.app.network.model.bean.NoticeBean;
import com.zallalio.app.ui.activities.WebActivity;

import java.util.List;

/**
 * Company notice list: title, content and date. A tap opens the notice's url in WebActivity; a
 * notice without a url does nothing.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
    List<NoticeBean> mNotices;
    Context mContext;

    public NoticeAdapter(List<NoticeBean> notices, Context context) {
        mNotices = notices;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mNotices.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NoticeBean notice = mNotices.get(position);
        holder.title.setText(notice.title);
        holder.content.setText(notice.content);
        holder.time.setText(notice.createDate);
        // The listener is replaced on every bind and captures this notice, so a recycled row opens
        // the notice it currently shows.
        holder.itemView.setOnClickListener(v -> {
            // Both null and the empty string mean no link; any other value, even one made of
            // spaces, is passed on.
            if (notice.url != null && !notice.url.equals("")) {
                WebActivity.actionStart(mContext, notice.url);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
