/*
 * Shows the user's frozen-asset records in a pull-to-refresh list loaded from
 * UserService.getFrozenList. initView wires the back button, builds the adapter around
 * mFrozenRecords, sets up the pull gesture and then makes the first request. fetchData runs again
 * on every pull and either refills that same list or swaps the list for a placeholder when no
 * records come back.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.FrozenRecord;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.FrozenRecordAdapter;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UserFrozenAssetActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.placeholder)
    TextView mPlaceHolder;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserFrozenAssetActivity.class);
        context.startActivity(intent);
    }

    /**
     * Backing list handed to FrozenRecordAdapter. fetchData clears and refills this same object
     * rather than assigning a new list, then notifies the adapter.
     */
    List<FrozenRecord> mFrozenRecords = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_frozen_asset;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RxxView.clicks(mNavigationBar.leftView).subscribe((view) -> finish());
        FrozenRecordAdapter adapter = new FrozenRecordAdapter(mFrozenRecords);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Pull2RefreshWrapper.setupPull2RefreshLayout(mPtrFrameLayout, (frame) -> fetchData());
        // The adapter and layout manager are already set, so the first response has a list to
        // fill.
        fetchData();
    }

    @Override
    protected void fetchData() {
        UserService.getFrozenList().subscribe((frozenList) -> {
            // The refresh indicator is stopped first on every successful reply, whatever it holds.
            // The error path below does the same.
            mPtrFrameLayout.refreshComplete();
            if (frozenList.success) {
                if (frozenList.frozenList.size() > 0) {
                    mFrozenRecords.clear();
                    mFrozenRecords.addAll(frozenList.frozenList);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    mPlaceHolder.setVisibility(View.VISIBLE);
                    mPtrFrameLayout.setVisibility(View.GONE);
                }
            } else {
                // A failed reply only shows its message, and the current list is kept.
                ToastUtil.showLong(frozenList.message);
            }
        }, (throwable) -> {
            Logger.e(throwable.toString());
            mPtrFrameLayout.refreshComplete();
        });
    }
}
