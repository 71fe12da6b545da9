/*
 * Shows one investment's details. It is launched with an invest number and a canContinue string,
 * requests the detail from UserService, then fills the text views and a RecyclerView of refund
 * records. Pulling down runs the same request again. Both the success and the error path end the
 * refresh and close the dialog opened at the start of each request. A response with success false
 * only shows the server's message.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.MyInvestDetail;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.MyInvestDetailAdapter;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.functions.Action1;

public class MyInvestDetailActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.refund_type)
    TextView refundType;
    @Bind(R.id.refund_date)
    TextView refundDate;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.receive_income)
    TextView receiveIncome;
    @Bind(R.id.wait_income)
    TextView waitIncome;
    @Bind(R.id.my_rate)
    TextView myRate;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.begin_time)
    TextView beginTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.hetong)
    TextView hetong;

    /**
     * Intent extra keys shared by actionStart and initView.
     */
    private static  String INVEST_NUMBER="investNumber";
    private static  String CAN_CONTINUE="canContinue";
    MyInvestDetail myInvestDetail;
    private String investNumber;
    Context context;
    private String canContinue;


    public static void actionStart(Context context,String investNumber,String canContinue){
        Intent intent=new Intent(context,MyInvestDetailActivity.class);
        intent.putExtra(INVEST_NUMBER,investNumber);
        intent.putExtra(CAN_CONTINUE,canContinue);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invest_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        context=this;
        // Must be read before the fetchData call below, which passes investNumber to the request.
        // A launch without the extra sends null.
        investNumber=getIntent().getStringExtra(INVEST_NUMBER);
        canContinue=getIntent().getStringExtra(CAN_CONTINUE);
        // Each pull calls fetchData again, which also shows the loading dialog again.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, frame -> fetchData());
        fetchData();
    }

    @Override
    protected void fetchData() {
         // Every request opens this dialog, and both result paths below close it.
         showDialog();
        UserService.myInvestDetail(investNumber).subscribe(detail->{
            myInvestDetail=detail;
            if (myInvestDetail.success)
            {
                myRate.setText(myInvestDetail.investDetail.proRate);
                // A null or empty proIssue gives the bare product name. Otherwise the issue is
                // appended with the 期 suffix, so name "A" and issue "3" give "A3期".
                if (myInvestDetail.investDetail.proIssue!=null&&!myInvestDetail.investDetail.proIssue.equals(""))
                mNavigationBar.setTitle(myInvestDetail.investDetail.proName+myInvestDetail.investDetail.proIssue+"期");
                else
                    mNavigationBar.setTitle(myInvestDetail.investDetail.proName);
                refundType.setText(myInvestDetail.investDetail.getRefundType());
                // A globalStatus of "50" shows a fixed label instead of refundDate.
                if(myInvestDetail.investDetail.globalStatus.equals("50"))
                {
                    refundDate.setText("已结束");
                }else{
                    refundDate.setText(myInvestDetail.investDetail.refundDate);
                }

                startTime.setText(myInvestDetail.investDetail.startRecoverTime);
                // startRecoverTime fills both startTime and beginTime.
                beginTime.setText(myInvestDetail.investDetail.startRecoverTime);
                endTime.setText(myInvestDetail.investDetail.endRecoverTime);
                amount.setText(myInvestDetail.investDetail.amount);

                receiveIncome.setText(myInvestDetail.investDetail.getReceiveIncome());
                waitIncome.setText(myInvestDetail.investDetail.waitIncome);
                // Every successful fetch looks the list up again and gives it a new layout manager
                // and adapter, so a refresh replaces all rows.
                RecyclerView refundList = (RecyclerView) findViewById(R.id.recycler_view);
                refundList.setLayoutManager(new LinearLayoutManager(this));
                refundList.setAdapter(new MyInvestDetailAdapter(this, myInvestDetail.refundRecord));
            }else{
                ToastUtil.showShort(myInvestDetail.message);
            }
            // Runs after both the success and the failure branches, so the refresh spinner and the
            // dialog end either way.
            ptrFrameLayout.refreshComplete();
            dismissDialog();
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or parsing error leaves the fields as they were and shows a fixed
                // toast.
                ptrFrameLayout.refreshComplete();
                dismissDialog();
                ToastUtil.showShort("网络有误!");
            }
        });
    }

    /**
     * 设置NavigationBar
     */

    private void setupNavigationBar() {
        // A successful fetch replaces this title with the product name.
        mNavigationBar.setTitle("投资管理详情");
        RxxView.clicks(mNavigationBar.leftView).subscribe((view) -> finish());
        // Tapping hetong only shows a toast asking the user to view it on PC.
        RxView.clicks(hetong).subscribe(click->{ToastUtil.showShort("请在PC端查看");});
    }




}
