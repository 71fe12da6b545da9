/*
 * Lists the user's bonds for one status chosen in newInstance, with pull-to-refresh,
 * load-on-scroll and a cancel action on each row. Every load goes through the private
 * fetchData(boolean), which requests page mPageNo and clears the list when that page is 1. It then
 * appends bonds2 for the TURN status or bonds otherwise, and passes each successful response to
 * the host activity. A pull and a successful cancel reset mPageNo to 1. Scrolling keeps the
 * current page and sets `more`, so only scroll loads report that nothing further came.
 */
package com.zallalio.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.MyBonds;
import com.zallalio.app.network.model.bean.MyBond;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.MyBondsAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class MyBondsFragment extends BaseFragment {

    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.placeholder)
    TextView mPlaceholder;

    List<MyBond> mMyBondList = new ArrayList<>();

    /**
     * Status read from the arguments in initView. It is sent with each request and decides which
     * list in the response is used.
     */
    int mStatus;
    /**
     * Next page to request. It advances only on a non-empty page and is reset to 1 by a pull, a
     * successful cancel or a failed response.
     */
    int mPageNo;
    FragmentCallbackListener mFragmentCallbackListener;
    MyBondsAdapter mMyBondsAdapter;

    /**
     * Keeps the status in the fragment arguments under "status", where initView reads it.
     */
    public static MyBondsFragment newInstance(int status) {

        MyBondsFragment myBondsFragment = new MyBondsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        myBondsFragment.setArguments(bundle);
        return myBondsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bonds;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment must be made through newInstance; otherwise getArguments() returns null
        // here.
        mStatus = getArguments().getInt("status");
        mMyBondsAdapter = new MyBondsAdapter(mMyBondList, getContext(), mStatus, position -> {
            // Cancels the tapped row by its id. On success it reloads page 1, which replaces the
            // list; on failure the list is left unchanged.
            ProductService.cancelZhuan(mMyBondList.get(position).id).subscribe(result -> {
                if (result.success) {
                    mPageNo = 1;
                    fetchData(false);
                }
            }, throwable -> ToastUtil.showShort("网络有误!"));
        });
        mRecyclerView.setAdapter(mMyBondsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, (PtrFrameLayout ptr) -> {
            mPageNo = 1;
            fetchData(false);
        });
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, new Action0() {
            @Override
            public void call() {
                fetchData(true);
            }
        });
        // The first load starts from page 1 with an empty list and no "no more data" message.
        mPageNo = 1;
        mMyBondList.clear();
        fetchData(false);
    }

    /**
     * Loading goes through fetchData(boolean) instead, and this override does nothing.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof FragmentCallbackListener)) {
            throw new RuntimeException(context.toString() + " must implement FragmentCallbackListener");
        }
        mFragmentCallbackListener = (FragmentCallbackListener) context;
    }

    // Container Activity must implement this interface
    public interface FragmentCallbackListener {
        void fetchedData(MyBonds myBonds);
    }

    /**
     * `more` is true only for scroll loads. It decides whether an empty page shows the "no more
     * data" message.
     */
    private void fetchData(boolean more) {
        showDialog();
        UserService.getMyBorrows(mStatus, mPageNo).subscribe(myBonds -> {
            // A failed response resets mPageNo to 1 but keeps the rows already shown.
            if (!myBonds.success) {
                ToastUtil.showLong(myBonds.message);
                mPageNo = 1;
            } else {
                // Clearing only for page 1 lets a pull replace the list while a scroll appends to
                // it.
                if (mPageNo == 1) {
                    mMyBondList.clear();
                }
                mFragmentCallbackListener.fetchedData(myBonds);
                // Example: with the TURN status, a page with two rows in bonds2 appends them and
                // moves mPageNo from 1 to 2. An empty bonds2 leaves mPageNo at 1.
                if (mStatus == UserService.MyBondsStatus.TURN) {
                    if (myBonds.bonds2.size() == 0) {
                        if (more) {
                            ToastUtil.showShort("没有更多数据!");
                        }
                    } else {
                        mPageNo++;
                    }
                    mMyBondList.addAll(myBonds.bonds2);
                } else {
                    if (myBonds.bonds.size() == 0) {
                        if (more) {
                            ToastUtil.showShort("没有更多数据!");
                        }
                    } else {
                        mPageNo++;
                    }
                    mMyBondList.addAll(myBonds.bonds);
                }
                // The placeholder follows the whole list, so it shows only when no rows are held
                // at all.
                if (mMyBondList.size() == 0) {
                    mPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    mPlaceholder.setVisibility(View.GONE);
                }
            }

            ptrFrameLayout.refreshComplete();
            mMyBondsAdapter.notifyDataSetChanged();
            dismissDialog();
        }, throwable -> {
            dismissDialog();
            ToastUtil.showShort("网络有误!");
            ptrFrameLayout.refreshComplete();
        });
    }
}
