/*
 * Shows the list of tenders on one bond. newInstance puts the bond id in the arguments and
 * initView calls fetchData. fetchData shows a loading dialog, requests the list, and then shows
 * either the list with its header or the empty-state text.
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

public class BondDetailFragmentThree extends BaseFragment {

    public static BondDetailFragmentThree newInstance(String id) {
        BondDetailFragmentThree productDetailTwoFragment = new BondDetailFragmentThree();
        Bundle args = new Bundle();
        args.putString("id", id);
        productDetailTwoFragment.setArguments(args);
        return productDetailTwoFragment;
    }

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data_view)
    TextView noDate;
    @Bind(R.id.title)
    LinearLayout title;

    ProductJoinListAdapter adapter;
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_join;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fetchData();
    }

    @Override
    protected void fetchData() {
        id = getArguments().getString("id");
        // The dialog opened here is dismissed on both the success and error paths of the request.
        showDialog();
        ProductService.getBondTab3(id)
                .subscribe(bondDetailTabOne -> {
                    if (bondDetailTabOne.success) {
                        // A null list and an empty list are treated alike: the empty-state text is
                        // shown and the header is hidden.
                        if (bondDetailTabOne.borrowTenderList == null || bondDetailTabOne.borrowTenderList.size() == 0) {
                            noDate.setVisibility(View.VISIBLE);
                            title.setVisibility(View.GONE);
                        } else {
                            title.setVisibility(View.VISIBLE);
                            noDate.setVisibility(View.GONE);
                        }
                        // A new adapter is set on every successful response, even when the list is
                        // null or empty.
                        adapter = new ProductJoinListAdapter(null, bondDetailTabOne.borrowTenderList, getContext());
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    } else {
                        noDate.setVisibility(View.VISIBLE);
                        title.setVisibility(View.GONE);
                    }
                    dismissDialog();
                }, throwable -> {
                    // A request error only closes the dialog; visibility and the adapter stay as
                    // they were.
                    dismissDialog();
                });
    }

}
