/*
 * Shows the borrower details of one bond in a tab. newInstance stores the bond id in the
 * arguments, initView triggers fetchData, and fetchData loads the details and fills the bound text
 * fields and the file grid on the main thread. Part of the text comes from the hosting
 * BondDetailActivity rather than from this response. The request's Subscription is kept so that
 * onDestroyView can cancel it.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.BondDetailTabOne;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.activities.BondDetailActivity;
import com.zallalio.app.ui.activities.PhotoViewerActivity;
import com.zallalio.app.ui.adapters.GridViewAdapter;
import com.zallalio.app.ui.view.MyGridView;
import com.common.base.BaseFragment;
import com.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BondDetailFragmentOne extends BaseFragment {

    /**
     * The id travels in the arguments Bundle under the key ID, so it is kept when the fragment is
     * re-created; fetchData reads it back from there.
     */
    public static BondDetailFragmentOne newInstance(String id) {
        BondDetailFragmentOne bondDetailFragment = new BondDetailFragmentOne();
        Bundle args = new Bundle();
        args.putString(ID, id);
        bondDetailFragment.setArguments(args);
        return bondDetailFragment;
    }

    /**
     * ID
     */
    static final String ID = "id";

    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.married_text)
    TextView marriedText;
    @Bind(R.id.degree_text)
    TextView degreeText;
    @Bind(R.id.wages)
    TextView wages;
    @Bind(R.id.house)
    TextView house;
    @Bind(R.id.car)
    TextView car;
    @Bind(R.id.sex_text)
    TextView sexText;
    @Bind(R.id.job)
    TextView job;
    @Bind(R.id.place)
    TextView place;
    @Bind(R.id.length)
    TextView length;
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.hj_address)
    TextView mHjAddress;
    @Bind(R.id.shouru_year)
    TextView mShouruYear;
    @Bind(R.id.ic_card)
    TextView mIdCard;

    BondDetailTabOne detailTabOne;
    String id;

    onSuccess onsuccess;

    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bond_detail_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fetchData();
    }

    public void setOnSuccess(onSuccess onsuccess){
        this.onsuccess=onsuccess;
    }

    @Override
    public void fetchData() {
        // getArguments returns null unless the fragment was given arguments, as newInstance does,
        // and that would throw here.
        id=getArguments().getString(ID);
        // The delay postpones delivery by 300 milliseconds, and observeOn moves the result to the
        // main thread, where the views may be updated.
        subscription = ProductService.getBondTab1(id)
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bondDetailTabOne -> {
                    // The host must be a BondDetailActivity whose mProductDetail.borrow is already
                    // loaded, or the cast and the contents lookup below throw.
                    BondDetailActivity activity= (BondDetailActivity) getActivity();
                    detailTabOne=bondDetailTabOne;
                    if (detailTabOne.success) {
                        content.setText(activity.mProductDetail.borrow.contents);
                        name.setText(detailTabOne.creditor.getName());
                        age.setText(detailTabOne.creditor.getAge());
                        sexText.setText(detailTabOne.creditor.getSex());
                        marriedText.setText(detailTabOne.creditor.getMarrige());
                        degreeText.setText(detailTabOne.creditor.getXueli());
                        // Units are appended as plain text: a shouru value of 5000 shows as 5000元,
                        // and the job age and shouruYear below are suffixed the same way.
                        wages.setText(detailTabOne.creditor.getShouru() + "元");
                        house.setText(detailTabOne.creditor.getHouse());
                        car.setText(detailTabOne.creditor.getChechan());
                        job.setText(detailTabOne.creditor.getGangwei());
                        place.setText(detailTabOne.creditor.getAddress());
                        length.setText(detailTabOne.creditor.getJobage() + "年");
                        mPhone.setText(detailTabOne.creditor.phone);
                        mIdCard.setText(detailTabOne.creditor.idcard);
                        mHjAddress.setText(detailTabOne.creditor.hjaddr);
                        mShouruYear.setText(detailTabOne.creditor.shouruYear + "元");

                        // Tapping a grid cell opens the photo viewer over the whole file list at
                        // the tapped index.
                        gridView.setAdapter(new GridViewAdapter(getContext(), detailTabOne.creditor.files, index -> PhotoViewerActivity.actionStart(getContext(), (ArrayList) detailTabOne.creditor.files, index)));


                    } else {
                        // A failed response only shows its message, and the views keep what they
                        // held. A request error shows the generic network hint instead.
                        ToastUtil.showShort(detailTabOne.message);
                    }
                }, throwable -> {
                    ToastUtil.showShort(R.string.net_error_hint);
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a delayed response from reaching the views after the view
        // hierarchy is torn down.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    public interface onSuccess{
        void onsuccess();
    }

}
