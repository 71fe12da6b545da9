/*
 * Fills a RecyclerView with MyInvestBean records, and each adapter instance is fixed to the
 * investment status passed to its constructor. The status chooses the row layout in
 * onCreateViewHolder. In onBindViewHolder it also decides which bean fields fill the income and
 * date cells, what the date label says, and what a row tap does. Each created row gets its views
 * through ButterKnife once, in the holder's constructor, and later binds only rewrite their text,
 * colour and listener.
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
import com.zallalio.app.network.model.bean.MyInvestBean;
import com.zallalio.app.ui.activities.MyInvestDetailActivity;
import com.zallalio.app.network.net.service.UserService;
import com.common.utils.ToastUtil;

import java.util.List;

/**
 * 我的投资列表适配器
 */
public class MyInvestAdapter extends RecyclerView.Adapter<MyInvestAdapter.MyViewHolder> {
    /**
     * Kept by reference, so getItemCount and onBindViewHolder read whatever the caller's list
     * holds at that moment. The caller must notify the adapter after changing it.
     */
    List<MyInvestBean> mList;
    Context mContext;
    /**
     * Compared against the UserService.MyInvestStatus constants, and set only in the constructor
     * here. Because of that, all rows of one adapter share one layout and one binding path.
     */
    int mStatus;

    public MyInvestAdapter(List<MyInvestBean> mList, Context context, int status) {
        this.mList = mList;
        this.mContext = context;
        this.mStatus = status;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // REPAYMENTING rows use item_my_invest, MATCHING rows item_my_invest1, and REPAYMENTED
        // rows item_my_invest3. All three must contain every id the holder binds.
        if (mStatus == UserService.MyInvestStatus.REPAYMENTING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest, parent, false);
        } else if (mStatus == UserService.MyInvestStatus.MATCHING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest1, parent, false);
        } else if (mStatus == UserService.MyInvestStatus.REPAYMENTED) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_invest3, parent, false);
        }
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so that the click listener below captures this row's bean rather than the bean at
        // a later position.
        final MyInvestBean bean = mList.get(position);

        //产品名称
        if (bean.proIssue == null || bean.proIssue.equals("")) {
            // When proIssue is null or empty, the name is shown alone. Otherwise the issue and the
            // character 期 are appended; for example, proName "A" with proIssue "3" shows "A3期".
            holder.proName.setText(bean.proName);
        } else {
            holder.proName.setText(bean.proName + bean.proIssue + "期");
        }

        // The same views get a different bean field per status. waitIncome shows waitIncome,
        // yqIncome or receiveIncome. createTime shows refundDate, lendTime or endRecoverTime. The
        // label reads "this period's repayment date", "investment time" or "completion date".
        if (mStatus == UserService.MyInvestStatus.REPAYMENTING) {
            holder.waitIncome.setText(bean.waitIncome);
            holder.createTime.setText(bean.refundDate);
            holder.amount.setText(bean.amount);
            holder.timeName.setText("本期还款日:");
        } else if (mStatus == UserService.MyInvestStatus.MATCHING) {
            // Only MATCHING rows strip the name's compound drawables; the other statuses keep
            // whatever their layout defines.
            holder.proName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.waitIncome.setText(bean.yqIncome);
            holder.createTime.setText(bean.lendTime);
            holder.amount.setText(bean.amount);
            holder.timeName.setText("投资时间:");
        } else if (mStatus == UserService.MyInvestStatus.REPAYMENTED) {
            holder.waitIncome.setText(bean.receiveIncome);
            holder.createTime.setText(bean.endRecoverTime);
            holder.amount.setText(bean.amount);
            holder.timeName.setText("完结日期:");
        }


        // Repaying and repaid rows colour the income orange and open the detail screen with the
        // bean's investNumber and canContinue. The listener is set on every bind so that a
        // recycled row never keeps the previous bean's listener.
        if (mStatus == UserService.MyInvestStatus.REPAYMENTING || mStatus == UserService.MyInvestStatus.REPAYMENTED) {
            holder.waitIncome.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyInvestDetailActivity.actionStart(mContext, bean.investNumber, bean.canContinue);
                }
            });
        } else if (mStatus == UserService.MyInvestStatus.MATCHING) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MATCHING rows have no repayment detail yet, so a tap only shows a toast
                    // saying interest is still pending.
                    ToastUtil.showShort("等待计息中，暂无还款详情");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pro_name)
        TextView proName;
        @Bind(R.id.wait_income)
        TextView waitIncome;
        @Bind(R.id.amount)
        TextView amount;
        @Bind(R.id.create_time)
        TextView createTime;
        @Bind(R.id.rate)
        TextView rate;
        @Bind(R.id.time_name)
        TextView timeName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
