/*
 * Displays text from a serialized ProductDetail passed in the arguments, together with two links
 * to fixed web pages. newInstance stores the product under "product". initView reads it back,
 * fills four text views from productDetail.product, and subscribes the two remaining text views to
 * open WebActivity. No network request is made here.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.ProductDetail;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.ui.activities.WebActivity;
import com.common.base.BaseFragment;
import com.common.rxx.RxxView;

public class ProductDetailOneFragment extends BaseFragment {

    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.explain)
    TextView mExplain;
    @Bind(R.id.rule)
    TextView mRule;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.textView1)
    TextView mTextView1;
    @Bind(R.id.textView2)
    TextView mTextView2;

    ProductDetail productDetail;
    public static ProductDetailOneFragment newInstance(ProductDetail productDetail){
        ProductDetailOneFragment fragment=new ProductDetailOneFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("product",productDetail);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Binds the annotated fields against the view returned by the base class; onDestroyView
     * unbinds them again after the base teardown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The argument must hold a ProductDetail with a non-null product, because the next four
        // lines read its fields directly.
        productDetail= (ProductDetail) getArguments().getSerializable("product");
        // Joins the name, a dash, the issue and a fixed suffix; for example proName "A" with
        // proIssue "3" gives "A-3期".
        mName.setText(productDetail.product.proName+"-"+productDetail.product.proIssue+"期");
        mExplain.setText(productDetail.product.proDesc);
        mRule.setText(productDetail.product.ruleDesc);
        mTime.setText(productDetail.product.pubTime);
        // mTextView1 opens the YXJH_HTML page and mTextView2 opens PRODUCT_HTML, each in
        // WebActivity.
        RxxView.clicks(mTextView1).subscribe(aVoid ->
                WebActivity.actionStart(getContext(), Constants.URL.YXJH_HTML));
        RxxView.clicks(mTextView2).subscribe(aVoid ->
                WebActivity.actionStart(getContext(), Constants.URL.PRODUCT_HTML));
    }

    @Override
    protected void fetchData() {

    }
}
