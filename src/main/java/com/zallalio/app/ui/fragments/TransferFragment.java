/*
 * Lists transfers in progress from ProductService.getTransfers, ten per page, with pull-to-refresh
 * and paging at the bottom of the list. fetchData resets page to 1, replaces transferBeanList with
 * the first page and leaves page at 2. loadMoreData appends the page named by page and moves it
 * forward only on a non-empty reply. Both store the latest reply in transfer and redraw the
 * adapter, which shares the same list instance.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.Transfer;
import com.zallalio.app.network.model.bean.TransferBean;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.activities.TransferDatailActivity;
import com.zallalio.app.ui.adapters.TransferListAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TransferFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.no_data_view)
    TextView noDataView;
    List<TransferBean> transferBeanList = new ArrayList<>();
    /**
     * Holds 0 until fetchData sets it to 1 just before its request.
     */
    int page;
    Transfer transfer;

    public static TransferFragment newInstance() {
        TransferFragment fragment = new TransferFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        noDataView.setText("暂无转让中的债权");
        // An item click opens the detail screen with the tapped row's borrowTenderId and
        // borrowStyle. The size check skips clicks while the list is empty.
        TransferListAdapter adapter = new TransferListAdapter(getContext(), transferBeanList, position -> {
            if (transferBeanList.size() != 0) {
                TransferDatailActivity.actionStart(getContext(), transferBeanList.get(position).borrowTenderId, transferBeanList.get(position).borrowStyle);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, ptrFrameLayout1 -> fetchData());
        // Reaching the bottom of the list triggers loadMoreData.
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, this::loadMoreData);
        transferBeanList.clear();
        fetchData();
    }

    @Override
    protected void fetchData() {
        showDialog();
        page = 1;
        ProductService.getTransfers(page + "", "10").subscribe(aTransfer -> {
            transfer = aTransfer;
            // page moves to 2 as soon as any reply arrives, even one with success false, so a
            // later load-more asks for page 2.
            page++;
            if (transfer.success) {
                transferBeanList.clear();
                transferBeanList.addAll(transfer.transferList);
                if (transferBeanList.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                ToastUtil.showShort(transfer.message);
            }
            dismissDialog();
            ptrFrameLayout.refreshComplete();
        }, throwable -> {
            ToastUtil.showShort("网络有误");
            dismissDialog();
            ptrFrameLayout.refreshComplete();
        });

    }

    private void loadMoreData() {
        showDialog();
        ProductService.getTransfers(page + "", "10").subscribe(aTransfer -> {
            transfer = aTransfer;
            if (transfer.success) {
                // An empty page leaves page unchanged, so the next scroll to the bottom asks for
                // the same page again. For example, after the first load page is 2, and a page of
                // ten items appends them and makes it 3.
                if (transfer.transferList.size() == 0) {
                    ToastUtil.showShort("没有更多产品!");
                } else {
                    transferBeanList.addAll(transfer.transferList);
                    page++;
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShort(transfer.message);
            }
            dismissDialog();
            // refreshComplete is called here too, ending the pull indicator however the load
            // finished.
            ptrFrameLayout.refreshComplete();
        }, throwable -> {
            ToastUtil.showShort("网络有误");
            dismissDialog();
            ptrFrameLayout.refreshComplete();
        });
    }
}
