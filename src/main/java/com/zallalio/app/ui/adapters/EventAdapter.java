/*
 * Lists events, held as BannerBean items, as rows with an image, title, date and an overlay for
 * finished events, and opens the event's target when a row is tapped. Images load through Picasso.
 * A tap sends the bean's eventURL through RouterUtil, which leads either to a WebActivity page or
 * to an Activity class started with an Intent.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.zallalio.app.network.model.bean.BannerBean;
import com.zallalio.app.ui.activities.MainTabActivity;
import com.zallalio.app.ui.activities.WebActivity;
import com.zallalio.app.utils.RouterUtil;
import com.common.utils.ActivityUtil;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    List<BannerBean> mEvents;
    Context mContext;

    /**
     * Takes a raw List, so its elements are taken to be BannerBean; a different element type fails
     * only when onBindViewHolder reads it.
     */
    public EventAdapter(List events, Context context) {
        mEvents = events;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mailbox_event, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BannerBean eventBean = mEvents.get(position);
        holder.title.setText(eventBean.title);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // fit() waits until the view has a measured size, and centerCrop() crops the image to fill
        // that size.
        Picasso.with(mContext).load(eventBean.imageURL).fit().centerCrop().into(holder.imageView);
        holder.publicDate.setText(eventBean.createDate);
        // A status of "0" shows the eventOver overlay. Any other value hides it, which also resets
        // recycled rows. status must be non-null here.
        if(eventBean.status.equals("0")){
            holder.eventOver.setVisibility(View.VISIBLE);
        } else {
            holder.eventOver.setVisibility(View.GONE);
        }

        // The listener reads the bean again using the position captured at bind time, not the
        // eventBean local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerBean bannerBean = mEvents.get(position);
                // Only directType "1" leads anywhere; a tap on any other row does nothing. The
                // literal comes first, so a null directType just gives false.
                if ("1".equals(bannerBean.directType)) {
                    // Web targets open eventURL in WebActivity, and the value
                    // MainTabActivity.finish is then registered with ActivityUtil's addActivity.
                    if (RouterUtil.isWebAction(bannerBean)) {
                        WebActivity.actionStart(mContext, bannerBean.eventURL);
                        ActivityUtil.getInstance().addActivity(MainTabActivity.finish);
                    } else {
                        // Otherwise eventURL is decoded into an Activity class. A null result only
                        // logs "ActivityAction not configured", and no screen opens.
                        if (RouterUtil.decode(bannerBean.eventURL) == null) {
                            Logger.e("ActivityAction未配置");
                        } else {
                            Intent intent = new Intent(mContext, RouterUtil.decode(bannerBean.eventURL));
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * eventOver is a RelativeLayout, shown or hidden as a whole; the other three fields are
     * public.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        public ImageView imageView;
        @Bind(R.id.title)
        public TextView title;
        @Bind(R.id.public_date)
        public TextView publicDate;
        @Bind(R.id.event_over)
        RelativeLayout eventOver;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
