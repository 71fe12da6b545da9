/*
 * Shows a pageable list of investment products with three sort tabs, pull-to-refresh and
 * load-on-scroll. initView builds the adapter over investBeanList and routes clicks of all three
 * tabs into one handler. That handler sets the sort code `type` and the arrow icons, then reloads.
 * fetchData resets page to 1 and replaces the list, while loadMoreData appends the page held in
 * `page`; only a non-empty answer advances it. Both keep their requests in mCompositeSubscription,
 * and onDestroyView ends those requests before the views are unbound.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.Invest;
import com.zallalio.app.network.model.bean.InvestBean;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.activities.ProductDetailActivity;
import com.zallalio.app.ui.adapters.InvestListAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InvestFragment extends BaseFragment {
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view)
    TextView noDataView;
    @Bind(R.id.button_one)
    LinearLayout mButtonOne;
    @Bind(R.id.button_two)
    LinearLayout mButtonTwo;
    @Bind(R.id.button_three)
    LinearLayout mButtonThree;
    @Bind(R.id.imageView1)
    ImageView mImageView1;
    @Bind(R.id.imageView2)
    ImageView mImageView2;

    /**
     * Next page to request. fetchData sets it to 1, and a non-empty first page makes it 2, so the
     * next loadMoreData asks for page 2.
     */
    int page;
    /**
     * The page requests on their way; onDestroyView ends them, so no answer reaches unbound views.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * The adapter reads investBeanList directly, so every change to the list must be followed by
     * setData.
     */
    InvestListAdapter adapter;
    /**
     * Shared by both loads: fetchData replaces its contents and loadMoreData appends to them.
     */
    List<InvestBean> investBeanList = new ArrayList<>();
    Invest invest;
    /**
     * Sort code sent with every request. It is null for the first tab, "0" or "1" for the second
     * tab, and "2" or "3" for the third tab.
     */
    String type = null;
    /**
     * Toggle state of the third tab. At 1 the next click sends "2" with the up arrow and stores 0;
     * at 0 it sends "3" with the down arrow and stores 1.
     */
    int buttonThreeType = 1;
    /**
     * The same toggle for the second tab, with "0" and up for state 1 and "1" and down for state
     * 0. Clicking another tab resets it to 1.
     */
    int buttonTwoType = 1;

    /**
     * 生成Fragment实例
     */
    public static InvestFragment newInstance() {
        InvestFragment productFragment = new InvestFragment();
        return productFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        noDataView.setText("暂无定期投资");
        adapter = new InvestListAdapter(getContext(), investBeanList,
                position -> {
                    if (investBeanList.size() != 0) {
                        ProductDetailActivity.actionStart(getContext(), investBeanList.get(position).proCode, investBeanList.get(position).plistId);
                    }
                });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Used to mark only the clicked tab as selected and clear the other two.
        final List<LinearLayout> tabButtons = Arrays.asList(mButtonOne, mButtonTwo, mButtonThree);
        // One handler serves all three tabs. The emitted item is the clicked layout, which the
        // branches below compare by identity.
        Observable.merge(
                RxxView.clicks(mButtonOne),
                RxxView.clicks(mButtonTwo),
                RxxView.clicks(mButtonThree))
                .subscribe(new Action1<LinearLayout>() {
                    @Override
                    public void call(LinearLayout linearLayout) {
                        for (LinearLayout btn : tabButtons) {
                            btn.setSelected(btn == linearLayout);
                        }
                        // The first tab clears the sort code and resets both toggles and both
                        // arrows to the default image.
                        if (linearLayout == mButtonOne) {
                            type = null;
                            buttonThreeType = 1;
                            buttonTwoType = 1;
                            mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                            mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                        } else if (linearLayout == mButtonTwo) {
                            // Example: the first click on this tab finds state 1, so it sends "0"
                            // with the up arrow and stores 0. A second click sends "1" with the
                            // down arrow and stores 1 again.
                            if (buttonTwoType == 0) {
                                type = "1";
                                buttonTwoType = 1;
                                mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.down_img));
                            } else if (buttonTwoType == 1) {
                                type = "0";
                                mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.up_img));
                                buttonTwoType = 0;
                            }
                            // Moving to the second tab resets the third tab's arrow and toggle, so
                            // returning to it starts again at "2".
                            mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                            buttonThreeType = 1;
                        } else if (linearLayout == mButtonThree) {
                            if (buttonThreeType == 0) {
                                type = "3";
                                buttonThreeType = 1;
                                mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.down_img));
                            } else if (buttonThreeType == 1) {
                                type = "2";
                                buttonThreeType = 0;
                                mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.up_img));
                            }
                            // Likewise, the third tab resets the second tab's toggle and arrow.
                            buttonTwoType = 1;
                            mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                        }
                        // Every tab click reloads from page 1 with the new sort code.
                        fetchData();
                    }
                });
        // Runs the handler above for the first tab, so the first load starts with no sort code and
        // the first tab selected.
        mButtonOne.performClick();

        setPush();
        investBeanList.clear();
    }

    /**
     * 获取网络数据
     */
    @Override
    protected void fetchData() {
        // The dialog is closed in both the success and error paths. onDestroyView also closes it
        // when a request is ended early.
        showDialog();
        page = 1;
        // The page number and page size are sent as strings, with ten items per page.
        mCompositeSubscription.add(ProductService.getInvests(page + "", "10", type)
                .subscribe(aInvests -> {
                    invest = aInvests;
                    // On success the list is replaced. The page advances only when rows came back,
                    // so an empty answer keeps page at 1 and shows the no-data text.
                    if (invest.success) {
                        investBeanList.clear();
                        investBeanList.addAll(invest.financialList);
                        if (investBeanList.size() > 0) {
                            noDataView.setVisibility(View.GONE);
                            page++;
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        setData();
                    } else {
                        ToastUtil.showShort(invest.message);
                    }
                    // The refresh header is released in both paths, so a pull always ends.
                    ptrFrameLayout.refreshComplete();
                    dismissDialog();
                }, throwable -> {
                    ToastUtil.showShort("网络有误");
                    ptrFrameLayout.refreshComplete();
                    dismissDialog();
                }));
    }

    /**
     * 上滑加载更多
     */
    private void loadMoreData() {
        showDialog();
        // Unlike fetchData, this keeps page and appends to the list. An empty answer leaves page
        // unchanged, so the next scroll asks for the same page again.
        mCompositeSubscription.add(ProductService.getInvests(page + "", "10", type)
                .subscribe(aInvests -> {
                    invest = aInvests;
                    if (invest.success) {
                        if (invest.financialList.size() == 0) {
                            ToastUtil.showShort("没有更多产品!");
                        } else {
                            investBeanList.addAll(invest.financialList);
                            page++;
                            setData();
                        }
                    } else {
                        ToastUtil.showShort(invest.message);
                    }
                    dismissDialog();
                    ptrFrameLayout.refreshComplete();
                }, throwable -> {
                    dismissDialog();
                    ptrFrameLayout.refreshComplete();
                }));
    }

    /**
     * 设置数据
     */
    private void setData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新加载
     */
    private void setPush() {
        // A pull runs the full reload from page 1, while reaching the bottom of the list runs
        // loadMoreData.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, ptrFrameLayout1 -> {
            fetchData();
        });
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, this::loadMoreData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no view may be touched after onDestroyView.
        // clear(), unlike unsubscribe(), leaves the composite open for a view made again. An ended
        // request's answer no longer closes the dialog, so it is closed here.
        mCompositeSubscription.clear();
        dismissDialog();
        ButterKnife.unbind(this);
    }

}
