/*
 * Shows a paged list of bonds from ProductService in a RecyclerView, with three tab buttons that
 * choose the sort value sent as type. A tab click updates type and the arrow images, then calls
 * fetchData, which reloads page one and replaces the list. Pull-to-refresh also calls fetchData,
 * while reaching the bottom of the list calls loadMoreData, which appends the page held in page.
 * Both loaders share page, type, mBond and bondBeanList. The adapter reads bondBeanList directly,
 * so setData only has to notify it.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.Bond;
import com.zallalio.app.network.model.bean.BondBean;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.zallalio.app.ui.adapters.BondListAdapter;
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

/**
 * 散标列表
 */
public class BondFragment extends BaseFragment {

    @Bind(R.id.pull2refresh)
    PtrFrameLayout    ptrFrameLayout;
    @Bind(R.id.recycler_view)
    RecyclerView      mRecyclerView;
    @Bind(R.id.no_data_view)
    TextView          noDataView;
    /**
     * Next page to request. After any response fetchData leaves it at 2, while loadMoreData raises
     * it only when a page brings rows.
     */
    int page;

    List<BondBean> bondBeanList = new ArrayList<>();
    BondListAdapter adapter;
    Bond            mBond;
    /**
     * Sort value passed to getBonds: null for the first tab, "0" or "1" for the second, and "2" or
     * "3" for the third.
     */
    String          type        = null;
    /**
     * Toggle state for the third and second tabs. At 1, the next click sends the lower value of
     * the pair and shows the up arrow; at 0, it sends the higher value and shows the down arrow.
     */
    int             buttonThreeType = 1;
    int             buttonTwoType   = 1;

    @Bind(R.id.button_one)
    LinearLayout mButtonOne;
    @Bind(R.id.button_two)
    LinearLayout mButtonTwo;
    @Bind(R.id.button_three)
    LinearLayout mButtonThree;
    @Bind(R.id.imageView1)
    ImageView    mImageView1;
    @Bind(R.id.imageView2)
    ImageView    mImageView2;

    public static BondFragment newInstance() {
        BondFragment fragment = new BondFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        noDataView.setText("暂无散标");
        // The list is shared with the adapter, so later clear and addAll calls change what it
        // shows. The size check keeps a click from indexing into an empty list.
        adapter = new BondListAdapter(getContext(), bondBeanList, position -> {
            if (bondBeanList.size() != 0) {
                BondDetailActivity.actionStart(getContext(), bondBeanList.get(position).id);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final List<LinearLayout> tabButtons = Arrays.asList(mButtonOne, mButtonTwo, mButtonThree);
        Observable.merge(RxxView.clicks(mButtonOne), RxxView.clicks(mButtonTwo), RxxView.clicks(mButtonThree))
                  .subscribe(new Action1<LinearLayout>() {
                      @Override
                      public void call(LinearLayout linearLayout) {
                          // Marks only the tapped tab as selected and clears the other two.
                          for (LinearLayout layout : tabButtons) {
                              layout.setSelected(layout == linearLayout);
                          }
                          if (linearLayout == mButtonOne) {
                              type = null;
                              buttonThreeType = 1;
                              buttonTwoType = 1;
                              mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                              mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                          } else if (linearLayout == mButtonTwo) {
                              // Example: starting from buttonTwoType 1, a first click sends "0"
                              // with the up arrow and sets 0. A second click sends "1" with the
                              // down arrow and sets 1 again.
                              if (buttonTwoType == 0) {
                                  type = String.valueOf(1);
                                  buttonTwoType = 1;
                                  mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.down_img));
                              } else if (buttonTwoType == 1) {
                                  type = String.valueOf(0);
                                  mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.up_img));
                                  buttonTwoType = 0;
                              }
                              mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                              // Resets the other sorting tab so its next click starts again from
                              // its first value; the third tab's branch does the same for
                              // buttonTwoType.
                              buttonThreeType = 1;

                          } else if (linearLayout == mButtonThree) {
                              if (buttonThreeType == 0) {
                                  type = String.valueOf(3);
                                  buttonThreeType = 1;
                                  mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.down_img));
                              } else if (buttonThreeType == 1) {
                                  type = String.valueOf(2);
                                  buttonThreeType = 0;
                                  mImageView2.setImageDrawable(getResources().getDrawable(R.drawable.up_img));
                              }
                              buttonTwoType = 1;
                              mImageView1.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
                          }
                          // Every tab click reloads from page one with the newly chosen type.
                          fetchData();
                      }
                  });
        // Clicks the first tab in code so that the unsorted tab is the starting selection.
        mButtonOne.performClick();
        setPush();

        bondBeanList.clear();

    }


    @Override
    protected void fetchData() {

        showDialog();
        page = 1;
        // Page size is fixed at 10, and both numbers are sent as strings.
        ProductService.getBonds(page + "", "10", type).subscribe(bond -> {
            this.mBond = bond;
            // Advances before success is checked, so after any response the next load-more asks
            // for page 2.
            this.page++;
            if (this.mBond.success) {
                // Replaces rather than appends, so a refresh or tab change discards earlier pages.
                bondBeanList.clear();
                bondBeanList.addAll(this.mBond.borrowList);
                if (bondBeanList.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }
                setData();
            } else {
                ToastUtil.showShort(this.mBond.message);
            }
            // Both the success and failure paths end the pull-to-refresh animation and close the
            // progress dialog, whichever action started the load.
            ptrFrameLayout.refreshComplete();
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort(R.string.net_error_hint);
            ptrFrameLayout.refreshComplete();
            dismissDialog();
        });
    }


    private void loadMoreData() {
        showDialog();
        // Requests the current page without resetting it, using the type from the last tab choice.
        ProductService.getBonds(page + "", "10", type).subscribe(bond -> {
            this.mBond = bond;
            if (this.mBond.success) {
                // An empty page leaves page unchanged, so the next scroll to the bottom asks for
                // the same page again.
                if (this.mBond.borrowList.size() == 0) {
                    ToastUtil.showShort("没有更多产品!");
                } else {
                    bondBeanList.addAll(this.mBond.borrowList);
                    this.page++;
                    setData();
                }
            } else {
                ToastUtil.showShort(this.mBond.message);
            }
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort(R.string.net_error_hint);
            dismissDialog();
        });
    }


    private void setData() {

        adapter.notifyDataSetChanged();
    }

    private void setPush() {

        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, frameLayout -> fetchData());
        // Reaching the bottom of the list appends the next page instead of reloading.
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, () -> loadMoreData());
    }
}
