/*
 * Lists mailbox messages with a title, body, time and an unread dot, and opens a message's detail
 * screen when it is tapped. A tap also reports the message as read to MailBoxService for the
 * current user. The result of that report is ignored, and only a failure shows a toast. The detail
 * screen opens at once, without waiting for the request.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.bean.MessageBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.MailBoxService;
import com.zallalio.app.ui.activities.MailBoxDetailActivity;
import com.common.utils.ToastUtil;

import java.util.List;

import rx.functions.Action1;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * Message list supplied by the caller; positions passed to onBindViewHolder index into it.
     */
    List<MessageBean> mEssages;
    Context mContext;

    public MessageAdapter(List<MessageBean> messages, Context context) {
        mEssages = messages;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mEssages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mailbox_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean message = mEssages.get(position);
        holder.title.setText(message.title);
        holder.content.setText(message.content);
        holder.time.setText(message.createDate);

        // Only an isRead of "0" shows the red dot. Null or any other value clears the image, which
        // also removes a dot left on a recycled row. The null check comes first, so equals is
        // never called on null.
        if(message.isRead != null &&  message.isRead.equals("0")){
            holder.featureIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_point));
        } else {
            holder.featureIcon.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(v -> {
            // Reads the signed-in user at tap time; its cusNumber tells the service who read the
            // message.
            UserBean userBean = UserDataManager.getUserInfo();
            // The success action is empty, so a completed call changes nothing in the list. An
            // error shows a short toast reading 网络有误 (network error).
            MailBoxService.readMessage(userBean.cusNumber,message.messsageID).subscribe(new Action1<Result>() {
                @Override
                public void call(Result result) {
                }
            }, throwable -> ToastUtil.showShort("网络有误"));

            // Runs straight after subscribing, so the detail page opens whether or not the read
            // request succeeds.
            MailBoxDetailActivity.startActivity(mContext, message);
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.feature_icon)
        ImageView featureIcon;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
