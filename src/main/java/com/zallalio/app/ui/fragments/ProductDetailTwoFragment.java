/*
 * Fetches a list from ProductService.getProductTab2 for the proCode and plistId taken from the
 * arguments. It then shows either that list under a title row or the noDate view. initView only
 * starts fetchData. The RecyclerView gets its adapter and layout manager only when a successful
 * response carries items, so in every other case it stays without an adapter.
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
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.adapters.ProductJoinListAdapter;
import com.common.base.BaseFragment;

public class ProductDetailTwoFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data_view)
    TextView noDate;
    @Bind(R.id.title)
    LinearLayout title;
    ProductJoinListAdapter adapter;


    /**
     * The keys "proCode" and "plistId" must match the strings that fetchData reads back.
     */
    public static ProductDetailTwoFragment newInstance(String proCode, String plistId){
        ProductDetailTwoFragment productDetailTwoFragment=new ProductDetailTwoFragment();
        Bundle bundle=new Bundle();
        bundle.putString("proCode",proCode);
        bundle.putString("plistId",plistId);
        productDetailTwoFragment.setArguments(bundle);
        return productDetailTwoFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_join;
    }
    String proCode;
    String plistId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        fetchData();
    }

    @Override
    protected void fetchData() {
        proCode=getArguments().getString("proCode");
        plistId=getArguments().getString("plistId");
        // Each of the three outcomes below calls dismissDialog, so the progress dialog opened here
        // is always paired with a close.
        showDialog();
        ProductService.getProductTab2(proCode,plistId).subscribe(productList -> {
                    if(productList.success){
                        // A null or empty list is handled like an unsuccessful response: noDate is
                        // shown and title is hidden.
                        if(productList.productList!=null && productList.productList.size()!=0){
                            noDate.setVisibility(View.GONE);
                            title.setVisibility(View.VISIBLE);
                            // A new adapter is built for each non-empty response, with null as its
                            // second argument.
                            adapter=new ProductJoinListAdapter(productList.productList,null,getContext());
                            recyclerView.setAdapter(adapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }else{
                            noDate.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        }
                    }else{
                        noDate.setVisibility(View.VISIBLE);
                        title.setVisibility(View.GONE);
                    }
                    dismissDialog();
                }
                , throwable -> {
                    noDate.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    dismissDialog();
                }
        );

    }

}
