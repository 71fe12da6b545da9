/*
 * Shows a bottom popup for choosing a region in two steps: a province list, then the city list of
 * the picked province. initView fills the first list and starts the province request. Tapping a
 * province reports it through the province callback, swaps in the second list and requests its
 * cities by that province's code. Tapping a city reports it through the city callback and closes
 * the popup.
 */
package com.zallalio.app.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.AreaBean;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.ui.adapters.BankAddressAdapter;
import com.common.component.popupfragment.base.BottomPopupFragment;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AddressPopupFragment extends BottomPopupFragment {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.left_button)
    ImageView mRightButton;
    @Bind(R.id.sub_title)
    TextView mSubTitle;

    @Bind(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @Bind(R.id.recyclerView2)
    RecyclerView mRecyclerView2;


    /**
     * These lists are never reassigned; each response clears and refills one in place, then
     * notifies the matching adapter.
     */
    List<AreaBean> mProvinceBeanList = new ArrayList<>();
    List<AreaBean> mCityBeanList = new ArrayList<>();

    Action1<AreaBean> mProvinceCallbackAction;
    Action1<AreaBean> mCityCallbackAction;


    /**
     * Both callbacks must be non-null, because they are invoked on taps without any check.
     */
    public static AddressPopupFragment create(Action1<AreaBean> provinceCallbackAction,
                                              Action1<AreaBean> cityCallbackAction) {
        AddressPopupFragment fragment = new AddressPopupFragment();
        fragment.mProvinceCallbackAction = provinceCallbackAction;
        fragment.mCityCallbackAction = cityCallbackAction;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_bank_popup;
    }

    @Override
    protected void initView() {
        mTitle.setText("请选择开户地区");
        ViewUtil.hide(mSubTitle);

        // The button bound from left_button closes the popup without calling either callback.
        RxxView.clicks(mRightButton).subscribe(aVoid -> dismiss());

        setupProvinceView();
    }

    /**
     * Left empty; loading starts from initView through setupProvinceView.
     */
    @Override
    protected void fetchData() {
    }


    private void requestProvince() {
        // On success the province list is replaced wholesale. A response with success false shows
        // its message, and a network error is logged and shows the generic hint, leaving the list
        // as it was.
        CardService.getArea("0", "1")
                .subscribe(area -> {
                    if (area.success) {
                        mProvinceBeanList.clear();
                        mProvinceBeanList.addAll(area.areaList);
                        mRecyclerView1.getAdapter().notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(area.message);
                    }
                }, throwable -> {
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
    }

    private void requestCity(String parentId) {
        CardService.getArea(parentId, "2")
                .subscribe(area -> {
                    if (area.success) {
                        mCityBeanList.clear();
                        mCityBeanList.addAll(area.areaList);
                        mRecyclerView2.getAdapter().notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(area.message);
                    }
                }, throwable -> {
                    Logger.e(throwable.toString());
                    ToastUtil.showShort(R.string.net_error_hint);
                });
    }


    private void setupProvinceView() {
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        // The province callback runs before the city step is set up, so the caller learns the
        // province even if the city request later fails.
        mRecyclerView1.setAdapter(new BankAddressAdapter(mProvinceBeanList, areaBean -> {
            mProvinceCallbackAction.call(areaBean);
            setupCityView(areaBean);
        }));

        requestProvince();

        ViewUtil.show(mRecyclerView1);
        ViewUtil.hide(mRecyclerView2);
    }


    private void setupCityView(AreaBean areaBean) {
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on each province tap, reading the same city list.
        mRecyclerView2.setAdapter(new BankAddressAdapter(mCityBeanList, areaBean1 -> {
            mCityCallbackAction.call(areaBean1);
            dismiss();
        }));

        // The tapped province's code becomes the parent id of the city request.
        requestCity(areaBean.code);

        ViewUtil.hide(mRecyclerView1);
        ViewUtil.disable(mRecyclerView1);
        ViewUtil.show(mRecyclerView2);

        addView(mRecyclerView2);
    }
}
