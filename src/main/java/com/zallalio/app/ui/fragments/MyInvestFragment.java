/*
 * Shows one paged list of the user's investments or bonds for a single status, as a page inside
 * MyInvestListFragment's pager. A factory stores the product type and status. initView reads them
 * back from the arguments if needed, picks the adapter, wires pull-to-refresh and
 * scroll-to-bottom, and loads the first page. The private fetchData(boolean) requests page mPageNo
 * through UserService and appends the results to the list behind the chosen adapter. It advances
 * the page only after a page with items, toggles the placeholder, and passes product replies to
 * the host through FragmentCallbackListener.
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
import com.zallalio.app.network.model.MyInvest;
import com.zallalio.app.network.model.bean.MyBond;
import com.zallalio.app.network.model.bean.MyInvestBean;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.MyBondsAdapter;
import com.zallalio.app.ui.adapters.MyInvestAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的 还款中，投资中，已还款的view
 */
public class MyInvestFragment extends BaseFragment {


    @Bind(R.id.placeholder)
    TextView mPlaceholder;
    /**
     * Product or bond status code to request, set by a factory or read back from the arguments.
     */
    int mStatus;
    boolean isLoadMore = false;
    /**
     * Backing list shared with mMyInvestAdapter. Fetches append to it and a pull-to-refresh clears
     * it.
     */
    List<MyInvestBean> mMyInvest = new ArrayList<>();
    /**
     * Backing list shared with mMyBondsAdapter. The bond path clears it when it receives page 1.
     */
    List<MyBond> mMyBondList = new ArrayList<>();
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    MyBondsAdapter mMyBondsAdapter;
    MyInvestAdapter mMyInvestAdapter;
    /**
     * Next page to request, starting at 1. It grows only after a page with items, so two full
     * pages leave it at 3, and an empty reply for page 3 keeps it at 3.
     */
    int mPageNo = 1;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    /**
     * Set in onAttach only when the host context implements the interface.
     */
    FragmentCallbackListener mFragmentCallbackListener;
    private MyInvestListFragment.ProductType mProductType;
    private Type mType;

    /**
     * Both values go into fields and into the arguments bundle. initView uses them to choose the
     * adapter, and fetchData uses them to choose the request and status.
     */
    public static MyInvestFragment newInstance(MyInvestListFragment.ProductType productType, int status) {
        Bundle args = new Bundle();
        args.putInt("globalStatus", status);
        args.putSerializable("productType", productType);
        MyInvestFragment fragment = new MyInvestFragment();
        fragment.setArguments(args);
        fragment.mStatus = status;
        fragment.mProductType = productType;
        return fragment;
    }


    /**
     * A product page of MyInvestActivity: type is the product status (globalStatus) to list.
     */
    public static MyInvestFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("globalStatus", type);
        args.putSerializable("productType", MyInvestListFragment.ProductType.Product);
        MyInvestFragment fragment = new MyInvestFragment();
        fragment.setArguments(args);
        fragment.mStatus = type;
        fragment.mProductType = MyInvestListFragment.ProductType.Product;
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_invests;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A null product type means the factory fields were not set on this instance, so both
        // values are read back from the arguments bundle.
        if (mProductType == null && args != null) {
            mStatus = args.getInt("globalStatus");
            mProductType = (MyInvestListFragment.ProductType) args.getSerializable("productType");
        }

        // Both adapters are built, but only the one matching the product type is attached. A null
        // type leaves the list without an adapter.
        mMyInvestAdapter = new MyInvestAdapter(mMyInvest, getContext(), mStatus);
        mMyBondsAdapter = new MyBondsAdapter(mMyBondList, getContext(), mStatus, null);
        if (mProductType == MyInvestListFragment.ProductType.Product) {
            mRecyclerView.setAdapter(mMyInvestAdapter);
        } else if (mProductType == MyInvestListFragment.ProductType.Bond) {
            mRecyclerView.setAdapter(mMyBondsAdapter);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A pull resets to page 1 and reloads. Only the product list is cleared here; the bond
        // list is cleared in fetchData when page 1 arrives.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, o -> {
            mMyInvest.clear();
            mMyInvestAdapter.notifyDataSetChanged();
            mPageNo = 1;
            fetchData(false);
        });
        // Reaching the bottom requests the current mPageNo as a load-more.
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, () -> {
            fetchData(true);
        });
        // The first load passes false, so an empty first page shows no toast.
        fetchData(false);
    }

    /**
     * Left empty; loading goes through the private fetchData(boolean).
     */
    @Override
    protected void fetchData() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentCallbackListener) {
            mFragmentCallbackListener = (FragmentCallbackListener) context;
        }
    }

    /**
     * Shows the dialog, and every success and error path of both requests dismisses it and ends
     * the refresh animation. isLoadMore only decides whether an empty page shows the no-more-data
     * toast.
     */
    private void fetchData(boolean isLoadMore) {
        showDialog();

        if (mProductType == MyInvestListFragment.ProductType.Product) {

            UserService.getMyInvest(mStatus, mPageNo).subscribe(myInvest -> {
                // A failed product reply toasts its message and leaves the list and the page
                // unchanged.
                if (!myInvest.success) {
                    ToastUtil.showShort(myInvest.message);
                } else {
                    // The host receives the whole reply for each successful product page.
                    mFragmentCallbackListener.fetchedData(myInvest);
                    mMyInvest.addAll(myInvest.myInvest);
                    if (myInvest.myInvest.size() == 0) {
                        if (isLoadMore) {
                            ToastUtil.showShort("没有更多数据!");
                        }
                    } else {
                        mPageNo++;
                    }
                    // The placeholder depends on the accumulated list, not just this page.
                    if (mMyInvest.size() == 0) {
                        mPlaceholder.setVisibility(View.VISIBLE);
                    } else {
                        mPlaceholder.setVisibility(View.GONE);
                    }
                }
                ptrFrameLayout.refreshComplete();
                mMyInvestAdapter.notifyDataSetChanged();
                dismissDialog();
            }, throwable -> {
                Logger.e(throwable.toString());
                dismissDialog();
                ToastUtil.showShort("网络有误!");
                ptrFrameLayout.refreshComplete();
            });
        } else if (mProductType == MyInvestListFragment.ProductType.Bond) {
            UserService.getMyBorrows(mStatus, mPageNo).subscribe(myBonds -> {
                if (!myBonds.success) {
                    ToastUtil.showLong(myBonds.message);
                    // A failed bond reply resets paging, so the next load asks for page 1 and
                    // clears the list first.
                    mPageNo = 1;
                } else {
                    if (mPageNo == 1) {
                        mMyBondList.clear();
                    }
                    // Status TURN reads its rows from bonds2, and every other status reads bonds.
                    if (mStatus == UserService.MyBondsStatus.TURN) {
                        if (myBonds.bonds2.size() == 0) {
                            if (isLoadMore) {
                                ToastUtil.showShort("没有更多数据!");
                            }
                        } else {
                            mPageNo++;
                        }
                        mMyBondList.addAll(myBonds.bonds2);
                    } else {
                        if (myBonds.bonds.size() == 0) {
                            if (isLoadMore) {
                                ToastUtil.showShort("没有更多数据!");
                            }
                        } else {
                            mPageNo++;
                        }
                        mMyBondList.addAll(myBonds.bonds);
                    }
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
                Logger.e(throwable.toString());
                dismissDialog();
                ToastUtil.showShort("网络有误!");
                ptrFrameLayout.refreshComplete();
            });
        }


    }

    public enum Type {
        REPAYING, INVESTING, FINISHED;
    }

    /**
     * Implemented by the host to receive each successful product reply.
     */
    public interface FragmentCallbackListener {
        void fetchedData(MyInvest myInvest);
    }


}
