/*
 * Loads a product tab list for a product code and list id taken from the arguments, and shows it
 * in a RecyclerView. initView first calls fetchData, which builds the adapter around the shared
 * productList and starts the request, and then attaches that adapter. When the response arrives it
 * refills productList and notifies the adapter. Errors are logged and shown as a toast.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.ProductDetailTab;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.adapters.ProductDetailTabAdapter;
import com.common.base.BaseFragment;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailThreeFragment extends BaseFragment {
    List<ProductDetailTab.productList> productList = new ArrayList<>();
    /**
     * These argument keys are written by newInstance and read by fetchData, so both sides use the
     * same constants.
     */
    static final String PRO_CODE = "proCode";
    static final String PLIST_ID = "pListID";
    String proCode;
    String plistId;
    ProductDetailTabAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public static ProductDetailThreeFragment newInstance(String proCode, String pListID) {
        ProductDetailThreeFragment productDetailFragment = new ProductDetailThreeFragment();
        Bundle argument = new Bundle();
        argument.putString(PRO_CODE, proCode);
        argument.putString(PLIST_ID, pListID);
        productDetailFragment.setArguments(argument);
        return productDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_zhaiquan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // fetchData creates the adapter before it is attached
        fetchData();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }




    @Override
    protected void fetchData() {
        // Each call builds a fresh adapter over productList; only the adapter built during
        // initView is attached to mRecyclerView.
        adapter = new ProductDetailTabAdapter(productList,getContext());
        proCode=getArguments().getString(PRO_CODE);
        plistId=getArguments().getString(PLIST_ID);
        ProductService.getProductTab3(proCode,plistId).subscribe(detailTab -> {
            // Clearing before addAll makes the list match the latest response instead of
            // accumulating entries.
            productList.clear();
            productList.addAll(detailTab.productList);
            adapter.notifyDataSetChanged();
        }, throwable -> {
            Logger.e(throwable.toString());
            ToastUtil.showShort("网络有误");
        });
    }
}
