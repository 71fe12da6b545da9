/*
 * Lists the user's MyBond entries in a RecyclerView for one status fixed at construction, matched
 * against UserService.MyBondsStatus constants. The status picks the row layout in
 * onCreateViewHolder. In onBindViewHolder it decides which bean fields fill the shared widgets,
 * which label heads the date, and where row and detail taps lead.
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
import com.zallalio.app.network.model.bean.MyBond;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.zallalio.app.ui.activities.MyBondDetailActivity;
import com.zallalio.app.utils.StringUtil;
import com.zallalio.app.network.net.service.UserService;

import java.util.List;

public class MyBondsAdapter extends RecyclerView.Adapter<MyBondsAdapter.ViewHolder>{

    /**
     * The caller's list is held directly; it must not be null, since size and get are called on
     * it.
     */
    List<MyBond> mMyBonds;
    Context mContext;
    /**
     * Set once in the constructor and never changed, so all rows of one adapter share one layout
     * and one binding path.
     */
    int mStatus;
    /**
     * May be null. Only the TURN status calls it, passing the bound position.
     */
    OnClick onClick;

    public MyBondsAdapter(List<MyBond> myBonds, Context context, int status, OnClick onClick) {
        mMyBonds = myBonds;
        mContext = context;
        mStatus = status;
        this.onClick=onClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Each branch inflates a different layout, but all four feed the same ViewHolder. Each
        // layout therefore needs all seven ids the holder binds.
        if(mStatus == UserService.MyBondsStatus.REPAYMENTING){
            //回款中
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest, parent, false);
        }else if(mStatus == UserService.MyBondsStatus.INVESTING){
            //投标中
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest2, parent, false);
        }else if(mStatus == UserService.MyBondsStatus.REPAYMENTED){
            //已回款
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest3, parent, false);
        }else if(mStatus == UserService.MyBondsStatus.TURN){
            //已转让
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest4, parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyBond bean = mMyBonds.get(position);
        // Runs for every status: rate is shown with a percent sign appended, so a rate of 8.5
        // shows as 8.5%.
        holder.rate.setText(bean.rate + "%");
        if(mStatus == UserService.MyBondsStatus.REPAYMENTING) {
            //回款中
            holder.waitIncome.setText(bean.waitIncome);
            holder.proName.setText(bean.name);
            holder.createTime.setText(bean.recoverTime);
            holder.amount.setText(bean.accountTender);
            holder.timeName.setText("下一还款日:");
        }else if(mStatus == UserService.MyBondsStatus.INVESTING){
            //投标中
            holder.waitIncome.setText(StringUtil.keepTwo(bean.progress) + "%");
            holder.proName.setText(bean.name);
            holder.createTime.setText(bean.lendTime);
            holder.timeName.setText("投资时间:");
            holder.amount.setText(bean.accountTender);
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else if(mStatus == UserService.MyBondsStatus.REPAYMENTED){
            //已回款
            holder.waitIncome.setText(bean.receiveIncome);
            holder.proName.setText(bean.name);
            holder.createTime.setText(bean.endTime);
            holder.amount.setText(bean.accountTender);
            holder.timeName.setText("完结时间:");
        }else if(mStatus == UserService.MyBondsStatus.TURN){
            //已转让
            holder.proName.setText(bean.name);
            holder.createTime.setText(bean.transferTime);
            holder.amount.setText(bean.accountTender);
            holder.timeName.setText("转让时间:");
            // A tap on detail calls onClick with this row's position, and only if a callback was
            // supplied.
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClick!=null){
                        onClick.click(position);
                    }
                }
            });
        }
        // REPAYMENTING and REPAYMENTED rows open MyBondDetailActivity with the bond's id and
        // borrowStyle.
        if(mStatus == UserService.MyBondsStatus.REPAYMENTING || mStatus == UserService.MyBondsStatus.REPAYMENTED) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyBondDetailActivity.actionStart(mContext, bean.id, bean.borrowStyle);
                }
            });
            // The orange colour is set only for these two states; the others keep the layout's
            // colour.
            holder.waitIncome.setTextColor(mContext.getResources().getColor(R.color.orange));
        }else if(mStatus == UserService.MyBondsStatus.INVESTING){
            //投标中
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BondDetailActivity.actionStart(mContext, bean.borrowId);
                }
            });
        }else {
            // This branch handles TURN and any other status value, using the four-argument
            // actionStart with a final argument of 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyBondDetailActivity.actionStart(mContext, bean.id, bean.borrowStyle,1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMyBonds.size();
    }

    /**
     * All seven fields are filled by ButterKnife.bind in the constructor and read for every
     * status.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rate)
        TextView rate;
        @Bind(R.id.time_name)
        TextView timeName;
        @Bind(R.id.create_time)
        TextView createTime;
        @Bind(R.id.detail)
        TextView detail;
        @Bind(R.id.wait_income)
        TextView waitIncome;
        @Bind(R.id.pro_name)
        TextView proName;
        @Bind(R.id.amount)
        TextView amount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the caller to learn which position's detail view was tapped in the TURN
     * state.
     */
    public interface OnClick{
        void click(int pos);
    }


}
