/*
 * Shows a paged, pull-to-refresh list of coupon beans for a type string taken from the fragment
 * arguments, and passes a tapped coupon to a host listener. initView reads the type and sets the
 * empty-state texts, then wires the adapter and refresh layout and calls fetchData. fetchData
 * resets to page 1 and replaces the list, while loadMoreData requests the current page and appends
 * to it. Both methods share list and page, and both call setData to redraw. setOnClick must be
 * called before any coupon is tapped, because the adapter callback calls onClickGetId directly.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.CouponRaiseRateBean;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.activities.CouponActivity;
import com.zallalio.app.ui.adapters.CouponAdapter;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PlusFragment extends BaseFragment {
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    String type;
    CouponAdapter adapter;
    List<CouponRaiseRateBean> list = new ArrayList<>();
    /**
     * Holds the next page to request. fetchData requests page 1 and then sets page to 2. A
     * load-more that returns items requests 2 and sets 3; one that returns no items leaves page at
     * 2.
     */
    int page;
    @Bind(R.id.view1)
    LinearLayout view1;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.line)
    View line;
    /**
     * Set through setOnClick and called from the adapter's coupon callback without a null check.
     */
    OnClickGetId onClickGetId;

    /**
     * Stores type under "type", the key that initView reads back; initView then calls equals on
     * it, so type must not be null.
     */
    public static PlusFragment newInstance(String type){
        PlusFragment plusFragment=new PlusFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        plusFragment.setArguments(bundle);
        return plusFragment;
    }
    public interface OnClickGetId{
        void onclick(CouponRaiseRateBean model);
    }
    public void setOnClick(OnClickGetId onClickGetId){
        this.onClickGetId= onClickGetId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type=getArguments().getString("type");
        // Type "1" shows only text1 as the empty text and hides text2 and line. Any other type
        // turns text2 into a link that opens CouponActivity with "1" and 1.
        if(type.equals("1")) {
            text1.setText("没有失效加息券");
            text2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else{
            text1.setText("没有可用加息券");
            text2.setText("失效加息券>>");
            RxxView.clicks(text2).subscribe(view -> CouponActivity.actionStart(getContext(),"1",1));
        }
        adapter=new CouponAdapter(getContext(), list,type);
        // The adapter's first callback pages forward through loadMoreData. The second opens the
        // same CouponActivity screen as the text2 link.
        adapter.setOnClick1(() -> loadMoreData(true));
        adapter.setOnClick2(() -> CouponActivity.actionStart(getContext(), "1",1));
        adapter.setOnClickGetId(couponRaiseRateBean -> onClickGetId.onclick(couponRaiseRateBean));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A pull gesture reruns fetchData, which calls refreshComplete on both success and error
        // so the header is released.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, refreshLayout -> fetchData());
        fetchData();
    }

    @Override
    protected void fetchData() {
        // Resetting to 1 makes a refresh always restart from the first page, whatever load-more
        // had reached.
        page=1;
        showDialog();
        UserService.getCoupon(type,page+"").subscribe(coupon -> {
            if(coupon.success){
                // The list is cleared before filling, so repeated refreshes replace the rows
                // instead of stacking duplicates.
                list.clear();
                list.addAll(coupon.myCouponList);
                page++;
                setData();
                // view1 becomes visible only when a successful response leaves the list empty;
                // failed responses leave its visibility unchanged.
                if(list.size()>0){
                    view1.setVisibility(View.GONE);
                }else{
                    view1.setVisibility(View.VISIBLE);
                }
            }else{
                ToastUtil.showShort(coupon.message);
            }
            dismissDialog();
            ptrFrameLayout.refreshComplete();
        },throwable -> {
            dismissDialog();
            ptrFrameLayout.refreshComplete();
            ToastUtil.showShort("网络有误!");
        });
    }
    /**
     * Requests the current page and appends without clearing. An empty response only shows a toast
     * and leaves list and page as they were. Unlike fetchData, it does not touch ptrFrameLayout or
     * view1.
     */
    public void loadMoreData(boolean click) {
        showDialog();
        UserService.getCoupon(type,page+"").subscribe(coupon -> {
            if(coupon.success){
                if(coupon.myCouponList.size()==0){
                    ToastUtil.showShort("没有更多数据!");
                }else{
                    ToastUtil.showShort("加载成功!");
                    list.addAll(coupon.myCouponList);
                    page++;
                    setData();
                }
            }else{
                ToastUtil.showShort(coupon.message);
            }
            dismissDialog();
        },throwable -> {
            dismissDialog();
            ToastUtil.showShort("服务器异常");
        });
    }
    /**
     * Redraws every row after list has changed in place; both loaders call it only after a
     * successful response.
     */
    private void setData(){
        adapter.notifyDataSetChanged();
    }


}
