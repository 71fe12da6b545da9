/*
 * Shows the previous products for one product code as a pull-to-refresh list, and opens the join
 * screen for a tapped entry. The code and title arrive as intent extras, which initView reads.
 * fetchData asks ProductService for the list by that code, refills mProductList and tells the
 * adapter to redraw. Loading happens on every onResume and on each pull. A tap first passes
 * through verifyData, which sends the user to login, real-name or pay-password setup until all
 * three are done.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.PreviousProduct;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.adapters.PreviousProductAdapter;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductHistoryActivity extends BaseActivity {

    /**
     * Extra keys shared by actionStart and initView; the two must match for the code and name to
     * arrive.
     */
    private static String PRO_CODE_KEY = "pro_code_key";
    private static String NAME_KEY = "mBondNameText";
    String proCode;
    String name;

    /**
     * fetchData refills this list in place rather than assigning a new one.
     */
    List<PreviousProduct.product> mProductList = new ArrayList<>();

    @Bind(R.id.pull2refresh)
    PtrFrameLayout mPtrFrameLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    public static void actionStart(Context context, String productCode, String productName) {
        Intent starter = new Intent(context, ProductHistoryActivity.class);
        starter.putExtra(PRO_CODE_KEY, productCode);
        starter.putExtra(NAME_KEY, productName);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_history;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        proCode = getIntent().getStringExtra(PRO_CODE_KEY);
        name = getIntent().getStringExtra(NAME_KEY);
        setupNavigationBar();
        // A tapped row opens JoinProductDetailActivity only when verifyData returns true;
        // otherwise the dialog that verifyData showed is all the user sees.
        mRecyclerView.setAdapter(new PreviousProductAdapter(mProductList, this, productEntity -> {
            if(verifyData()) {
                JoinProductDetailActivity.actionStart(this, productEntity);
            }
        }));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each pull gesture reruns fetchData, which calls refreshComplete on both a reply and an
        // error so the spinner stops.
        Pull2RefreshWrapper.setupPull2RefreshLayout(mPtrFrameLayout, frame -> fetchData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen comes back to the front, for
        // example after a login or setup screen started from verifyData.
        fetchData();
    }

    /**
     * Checks login, real-name status and pay password in that order and stops at the first one
     * missing. It shows one dialog whose button starts the matching screen, and returns false;
     * only when all three pass does it return true.
     */
    private boolean verifyData() {
        boolean verified = false;
        if(!UserDataManager.isLogin()) {
            AlertDialogFragment.create(v -> {
                LoginActivity.actionStart(ProductHistoryActivity.this);
            }).setContent("您还没有登录")
                    .setSingleButtonText("立即登录").show(this);
        } else if(!UserDataManager.isRealName()) {
            AlertDialogFragment.create(v -> {
                RealNameActivity.actionStart(this);
            }).setContent("你还没有实名认证")
                    .setSingleButtonText("去认证").show(this);
        } else if(!UserDataManager.isPayPasswordEnable()) {
            AlertDialogFragment.create(v -> {
                SetPayPwdActivity.actionStart(this);
            }).setContent("你尚未设置交易密码")
                    .setSingleButtonText("去设置").show(this);
        } else {
            verified = true;
        }
        return verified;
    }

    @Override
    protected void fetchData() {
        ProductService.getPreviousProduct(proCode).subscribe(ent -> {
            // The spinner is stopped before ent.success is checked, so it also ends on a failed
            // reply.
            mPtrFrameLayout.refreshComplete();
            if (ent.success) {
                // Clearing before addAll makes each load replace the list rather than append to
                // it.
                mProductList.clear();
                mProductList.addAll(ent.product);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                ToastUtil.showShort(ent.message);
            }
        }, error -> {
            ToastUtil.showShort(R.string.net_error_hint);
            Logger.e(error.toString());
            mPtrFrameLayout.refreshComplete();
        });
    }

    private void setupNavigationBar() {
        mNavigationBar.setTitle(name);
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(v -> finish());
    }
}
