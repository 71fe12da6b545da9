/*
 * Lists the user's bound bank cards in a pull-to-refresh RecyclerView and reloads them each time
 * the screen resumes. onResume calls fetchData, whose autoRefresh starts a refresh that reaches
 * requestMyBankCards through the callback set in initView. Results are copied into myCardBeans,
 * the list the adapter was given. Tapping a card opens BankCardDetailActivity in read mode. An
 * empty list shows the no-data text and an add button that opens the detail screen in add mode.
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
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.ui.adapters.MyBankCardAdapter;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;

public class BankCardListActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view)
    TextView mNoDataView;

    Action0 mRightAction;

    /**
     * Shared with MyBankCardAdapter, so it is cleared and refilled in place; replacing it would
     * leave the adapter on the old list.
     */
    List<MyCardBean> myCardBeans = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BankCardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupNavigationBar();
        Pull2RefreshWrapper.setupPull2RefreshLayout(mPtrFrameLayout, ptrFrameLayout -> requestMyBankCards());
        mRecyclerView.setAdapter(new MyBankCardAdapter(myCardBeans, position -> {
            BankCardDetailActivity.actionStart4Read(BankCardListActivity.this, myCardBeans.get(position));
        }, position -> {
        }));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up a card just added on the detail screen.
        fetchData();
    }

    @Override
    protected void fetchData() {
        mPtrFrameLayout.autoRefresh();
    }

    private void requestMyBankCards() {
        showDialog();
        Subscription subscription = CardService.getMyBank().subscribe(myCard -> {
            if (myCard.success) {
                // With no cards, the right button is shown as "add bank card" and mRightAction is
                // assigned in the same step. With cards, the button is hidden.
                if (myCard.memberBankList.size() == 0) {
                    ViewUtil.show(mNoDataView);
                    ViewUtil.show(mNavigationBar.rightView2);
                    mNavigationBar.rightView2.setText("添加银行卡");
                    mRightAction = () -> BankCardDetailActivity.actionStart4Add(this);
                } else {
                    ViewUtil.hide(mNoDataView);
                    ViewUtil.hide(mNavigationBar.rightView2);
                }
                myCardBeans.clear();
                myCardBeans.addAll(myCard.memberBankList);
                mRecyclerView.getAdapter().notifyDataSetChanged();

            } else {
                ToastUtil.showShort(myCard.message);
            }
            // The dialog and the refresh spinner are ended on success, on failure and on error
            // alike, so no path leaves the screen stuck refreshing.
            dismissDialog();
            mPtrFrameLayout.refreshComplete();

        }, throwable -> {
            dismissDialog();
            mPtrFrameLayout.refreshComplete();
            Logger.e(throwable.toString());
            ToastUtil.showShort(R.string.net_error_hint);
        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Asks the service to unbind the card with this id. On success it shows the server message and
     * closes the list; otherwise it only shows the message.
     */
    public void requestUnBindBankCard(String id) {
        Subscription subscription = CardService.unbindBranCard(id)
                .subscribe(result -> {
                    if (result.success) {
                        ToastUtil.showShort(result.message);
                        finish();
                    } else {
                        ToastUtil.showShort(result.message);
                    }
                }, throwable -> {
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
        mCompositeSubscription.add(subscription);
    }

    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> finish());
        RxxView.clicks(mNavigationBar.rightView2).subscribe(v -> {
            mRightAction.call();
        });
    }
}
