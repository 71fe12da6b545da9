/*
 * Unbinds a bank card by uploading photos of the user's ID card and bank card. Each of the two
 * image views opens a single-image picker with its own request code. onActivityResult uses that
 * code to store the chosen path and show a cropped preview. Submit asks for confirmation, then
 * checks that both paths are set and uploads them with the card id from the Intent. The screen
 * closes once the server reports success.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.service.CardService;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 银行卡解绑
 */
public class BankCardUnbindActivity extends BaseActivity {

    /**
     * Shared by actionStart and initView for the serialized MyCardBean extra.
     */
    private static String MY_CARD_BEAN_KEY = "my_card_bean_key";

    public static void actionStart(Context context, MyCardBean myCardBean) {
        Intent intent = new Intent(context, BankCardUnbindActivity.class);
        intent.putExtra(MY_CARD_BEAN_KEY, myCardBean);
        context.startActivity(intent);
    }

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.id_card_image_view)
    ImageView mIdCardImageView;
    @Bind(R.id.bank_card_image_view)
    ImageView mBankCardImageView;
    @Bind(R.id.summit_button)
    TextView mSummitButton;
    /**
     * These two codes let onActivityResult tell which picker returned.
     */
    private int REQUEST_CODE_ID_CARD = 1001;
    private int REQUEST_CODE_BANK_CARD = 1002;
    String mIdCardImagePath, mBankCardImagePath;
    MyCardBean mMyCardBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_unbind;
    }

    @Override
    protected void fetchData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // The card's id is what the unbind request sends.
        mMyCardBean = (MyCardBean) getIntent().getSerializableExtra(MY_CARD_BEAN_KEY);

        RxxView.clicks(mIdCardImageView)
                .subscribe(aVoid -> MultiImageSelector.create()
                        .single()
                        .start(this, REQUEST_CODE_ID_CARD));

        RxxView.clicks(mBankCardImageView)
                .subscribe(aVoid -> MultiImageSelector.create()
                        .single()
                        .start(this, REQUEST_CODE_BANK_CARD));

        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(aVoid -> {
                    // The back action removes the last entry from ActivityUtil's list before
                    // finishing, which the submit-success path does not do.
                    ActivityUtil.getInstance().removeLastActivity();
                    finish();
                });

        RxxView.clicks(mSummitButton)
                .subscribe(aVoid -> {
                    // The paths are read when the user confirms, so photos picked after the dialog
                    // opens are still included; the second callback is null.
                    AlertDialogFragment.create(alertDialogFragment ->
                                    requestUnBindBankCard(mMyCardBean.id, mIdCardImagePath, mBankCardImagePath),
                            null)
                            .setTitle("确认解绑吗")
                            .show(this);
                });
    }

    /**
     * 验证数据
     */
    private boolean verifyData() {
        // Checked in order, so with both photos missing only the ID-card message is shown.
        if (StringUtil.isEmpty(mIdCardImagePath)) {
            ToastUtil.showShort("请选择身份证照片");
            return false;
        } else if (StringUtil.isEmpty(mBankCardImagePath)) {
            ToastUtil.showShort("请选择银行卡照片");
            return false;
        }
        return true;
    }

    /**
     * 校验照片后上传解绑，成功则关闭页面
     */
    private void requestUnBindBankCard(String bankId, String idCardPath, String bankCardPath) {
        if (verifyData()) {
            // The progress dialog is dismissed on both the success and the error path.
            showDialog();
            CardService.unbindBankCard(bankId, idCardPath, bankCardPath)
                    .subscribe(result -> {
                        dismissDialog();
                        // The server's message is shown whether or not the unbind succeeded; only
                        // success closes the screen.
                        ToastUtil.showShort(result.message);
                        if (result.success) {
                            finish();
                        }
                    }, throwable -> {
                        dismissDialog();
                        Logger.e(throwable.toString());
                        ToastUtil.showShort(R.string.net_error_hint);
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The picker runs in single mode, so only the first returned path is used.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            String path = pathList.get(0);
            // Adding this prefix to a raw path gives Picasso a file URI to load.
            String prefix = "file://";
            if (requestCode == REQUEST_CODE_ID_CARD) {
                mIdCardImagePath = path;
                // The preview is scaled and center-cropped to 540 by 340 pixels; the stored path
                // stays the original file.
                Picasso.with(this).load(prefix + mIdCardImagePath).resize(540, 340).centerCrop().into(mIdCardImageView);
            } if (requestCode == REQUEST_CODE_BANK_CARD) {
                mBankCardImagePath = path;
                Picasso.with(this).load(prefix + mBankCardImagePath).resize(540, 340).centerCrop().into(mBankCardImageView);
            }
        }
    }
}
