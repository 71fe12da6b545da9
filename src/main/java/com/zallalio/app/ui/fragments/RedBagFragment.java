/*
 * Shows a paged, pull-to-refresh list of red packets of one type, fetched through
 * UserService.getRedbag. initView reads the type argument set by newInstance, sets the empty-state
 * texts, wires the adapter callbacks, then calls fetchData for the first page. fetchData replaces
 * the shared list with page 1, and loadMoreData appends the page named by page. The adapter is
 * built over the same list instance and is told to redraw after each change.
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
import com.zallalio.app.network.model.bean.CouponRedBagBean;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.activities.CouponActivity;
import com.zallalio.app.ui.adapters.RedBagAdapter;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RedBagFragment extends BaseFragment {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    /**
     * Handed to RedBagAdapter and then only cleared and refilled in place, so the adapter always
     * reads this same instance.
     */
    List<CouponRedBagBean> list = new ArrayList<>();
    /**
     * Next page to request. A successful fetchData sets it to 2, and each successful load that
     * returns items moves it forward.
     */
    int page = 1;
    @Bind(R.id.view1)
    LinearLayout view1;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.line)
    View line;

    /**
     * @param onClickGetId 点击红包选中
     */
    public void setOnClickGetId(OnClickGetId onClickGetId) {
        this.onClickGetId = onClickGetId;
    }

    /**
     * Receives the packet the adapter reports as picked; initView forwards to it without a null
     * check, so it must be set before a packet can be picked.
     */
    OnClickGetId onClickGetId;

    public interface OnClickGetId {

        void onclick(CouponRedBagBean couponRedBagBean);
    }

    public static RedBagFragment newInstance(String type) {
        RedBagFragment redBagFragment = new RedBagFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        redBagFragment.setArguments(bundle);
        return redBagFragment;
    }

    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // A type of "1" gets the expired-list texts with no link and no divider. Any other value
        // shows a link that opens CouponActivity with type "1". type must be non-null here, which
        // newInstance ensures.
        if (type.equals("1")){
            text1.setText("没有失效红包");
            text2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else {
            text1.setText("没有可用红包");
            text2.setText("失效红包>>");
            RxxView.clicks(text2).subscribe(view -> {
                CouponActivity.actionStart(getContext(), "1",0);
            });
        }
        RedBagAdapter adapter = new RedBagAdapter(getContext(), list, type);
        // The adapter's first callback asks for the next page; the second opens the expired list.
        adapter.setOnClick1(() -> {
            loadMoreData(true);
        });
        adapter.setOnClick2(() -> {
            CouponActivity.actionStart(getContext(), "1",0);
        });
        adapter.setOnClickGetId(bean -> onClickGetId.onclick(bean));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, ptrFrameLayout1 -> fetchData());
        fetchData();
    }

    @Override
    protected void fetchData() {
        showDialog();
        // The refresh always asks for page "1", whatever page currently holds.
        UserService.getRedbag(type, "1").subscribe(redBag -> {
            if (redBag.success) {
                list.clear();
                list.addAll(redBag.myRedbagList);
                page = 2;
                mRecyclerView.getAdapter().notifyDataSetChanged();
                // view1 holds the empty-state texts and is shown only when the first page comes
                // back empty.
                if (list.size() > 0) {
                    view1.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showShort(redBag.message);
            }

            // The dialog and the pull indicator are both ended on success, on a server failure and
            // on a network error.
            dismissDialog();
            ptrFrameLayout.refreshComplete();
        }, throwable -> {
            dismissDialog();
            ptrFrameLayout.refreshComplete();
            ToastUtil.showShort("网络有误!");
            Logger.e(throwable.toString());
        });

    }

    public void loadMoreData(boolean click) {
        showDialog();
        // page is sent as a decimal string. For example, with page 2 a reply with items appends
        // them and makes the next call ask for "3". An empty reply only shows a toast, so the next
        // call asks for "2" again.
        UserService.getRedbag(type, page + "").subscribe(redBag -> {
            if (redBag.success) {
                if (redBag.myRedbagList.size() == 0) {
                    ToastUtil.showShort("更多数据!");
                } else {
                    ToastUtil.showShort("加载成功!");
                    list.addAll(redBag.myRedbagList);
                    page++;
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShort(redBag.message);
            }
            dismissDialog();
        }, throwable -> {
            dismissDialog();
            ToastUtil.showShort("网络有误!");
        });
    }
}
