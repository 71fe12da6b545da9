/*
 * Shows the detail of one of the user's bonds. Callers start it through actionStart, which puts
 * the bond id, a style code and optionally an is_turn flag into the intent; initView reads them
 * back and wires pull-to-refresh and the click handlers. fetchData runs on first show and again on
 * each pull. It asks UserService for the detail, keeps the response in bond and writes its fields
 * into the bound TextViews. The borrow-number click and the transfer button both read that stored
 * response later, so they act on the last loaded data.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.MyBondDetail;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.MyBondDetailAdapter;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的债权详情页面
 */
public class MyBondDetailActivity extends BaseActivity {
    /**
     * Set to this activity in initView; nothing shown reads it before that.
     */
    Context mContext;
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    /**
     * The latest response, successful or not; null until the first one arrives, which is why the
     * borrow-number click checks it.
     */
    MyBondDetail bond;

    @Bind(R.id.refund_type)
    TextView refundType;
    @Bind(R.id.refund_date)
    TextView refundDate;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.my_rate)
    TextView myRate;
    @Bind(R.id.receive_income)
    TextView receiveIncome;
    @Bind(R.id.wait_income)
    TextView waitIncome;
    @Bind(R.id.start_time)
    TextView startTime;//投资时间
    @Bind(R.id.begin_time)
    TextView beginTime;//开始计算利息
    @Bind(R.id.end_time)
    TextView endTime;//预计到期时间
    @Bind(R.id.hetong)
    TextView hetong;
    @Bind(R.id.textView3)
    TextView mBondDetailButton; // 点击进入标的详情的按钮，即"标的编号"的"点击":
    /**
     * Defaults to 0 when the activity was started through the three-argument actionStart.
     */
    int isTurn;
    /**
     * Intent extra key for the bond id, shared by both actionStart overloads and initView.
     */
    private static String BOND_ID = "bondId";
    /**
     * Read from the intent, default 0, and sent to the service as text, so 2 goes out as "2".
     */
    private int style;
    List<MyBondDetail.BorrowRecover> mRecoverList = new ArrayList<>();
    MyBondDetailAdapter mBondDetailAdapter;
    private String mBondID;
    @Bind(R.id.borrow_number_text)
    TextView mBorrowNumberText;


    public static void actionStart(Context context, String bond_id, int style) {
        Intent intent = new Intent(context, MyBondDetailActivity.class);
        intent.putExtra(BOND_ID, bond_id);
        intent.putExtra("style", style);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String bond_id, int style, int isTurn) {
        Intent intent = new Intent(context, MyBondDetailActivity.class);
        intent.putExtra(BOND_ID, bond_id);
        intent.putExtra("style", style);
        intent.putExtra("is_turn", isTurn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invest_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        mContext = this;
        mBondID = getIntent().getStringExtra(BOND_ID);
        style = getIntent().getIntExtra("style", 0);
        isTurn = getIntent().getIntExtra("is_turn", 0);
        // Each pull gesture calls fetchData again, so a refresh repeats the whole load.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, (frame) -> fetchData());
        RxxView.clicks(mBondDetailButton)
                .subscribe(textView -> {
                    // Before the first response, or if it had no bondDetail, a tap does nothing.
                    if (bond != null && bond.bondDetail != null) {
                        BondDetailActivity.actionStart(MyBondDetailActivity.this, bond.bondDetail.borrowId);
                    }
                });
        fetchData();
    }

    @Override
    protected void fetchData() {
        showDialog();
        UserService.getMyBorrowDetail(mBondID, style + "").subscribe((bond) -> {
            this.bond = bond;
            // On a failed response only the server message is shown; the views keep whatever an
            // earlier load put there.
            if (!this.bond.success) {
                ToastUtil.showShort(this.bond.message);
            } else {
                amount.setText(this.bond.bondDetail.accountTender + "元");
                mBorrowNumberText.setText(this.bond.bondDetail.id);//标的编号
                myRate.setText(this.bond.bondDetail.rate);//债权利率
                // A null or "0" isZhuanR leaves the right-hand button untouched. Any other value
                // labels it, and on tap "1" opens the transfer screen while every other value
                // shows a not-transferable toast. The tap re-reads isZhuanR from the stored bond,
                // so a later refresh changes the outcome.
                if (this.bond.bondDetail.isZhuanR != null && !this.bond.bondDetail.isZhuanR.equals("0")) {
                    mNavigationBar.rightView2.setText("债权转让");
                    RxxView.clicks(mNavigationBar.rightView2).subscribe(new Action1<View>() {
                        @Override
                        public void call(View view) {
                            if (MyBondDetailActivity.this.bond.bondDetail.isZhuanR.equals("1")) {
                                TransferActivity.actionStart(MyBondDetailActivity.this, mBondID, MyBondDetailActivity.this.bond.bondDetail.borrowStyle + "");
                            } else {
                                ToastUtil.showShort("不可转让");
                            }
                        }
                    });
                }
                mNavigationBar.setTitle(this.bond.bondDetail.name);
                refundType.setText(this.bond.bondDetail.getBorrowStyle());
                // Status "4" shows the ended label in place of the repayment time; every other
                // status shows recoverTime.
                if (this.bond.bondDetail.status.equals("4")) {
                    refundDate.setText("已结束");
                } else {
                    refundDate.setText(this.bond.bondDetail.recoverTime);
                }

                startTime.setText(this.bond.bondDetail.createTime);//投资时间
                beginTime.setText(this.bond.bondDetail.fulltime);//开始计算利息
                endTime.setText(this.bond.bondDetail.endTime);//预计到期时间
                receiveIncome.setText(StringUtil.keepTwo(this.bond.bondDetail.getReceiveIncome()));
                waitIncome.setText(this.bond.bondDetail.getwaitIncome());
            }
            // The pull spinner and dialog are closed on both the success and the error path, so
            // neither stays open after a request ends.
            ptrFrameLayout.refreshComplete();
            dismissDialog();
        }, throwable -> {
            dismissDialog();
            ptrFrameLayout.refreshComplete();
            Logger.e(throwable.toString());
            ToastUtil.showShort("网络有误");
        });
    }

    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe(aVoid -> this.finish());
        // The contract view is not opened in the app; a tap only shows a toast pointing to the
        // desktop site.
        RxView.clicks(hetong).subscribe(aVoid -> ToastUtil.showShort("请在PC端查看"));
    }

}
