/*
 * Shows one recharge record on a detail screen. actionStart puts a RechargeBean into the launch
 * Intent. initView then calls fetchData to read it back into mBean, and fillData to write its
 * fields into the bound views. It also wires the navigation bar's left view to close the screen.
 * fetchData must run before fillData, since fillData reads every value from mBean.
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
import com.zallalio.app.network.model.bean.RechargeBean;
import com.zallalio.app.utils.ChannelUtil;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.AppUtils;

public class UserRechargeDetailActivity extends BaseActivity {
    /**
     * Extra key shared by actionStart and fetchData; both must use the same key for the bean to
     * arrive.
     */
    public static final String BEAN_KEY = "bean_key";
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.status_image)
    ImageView mStatusImage;
    @Bind(R.id.status_text)
    TextView mStatusText;
    @Bind(R.id.first_line_title)
    TextView mFirstLineTitle;
    @Bind(R.id.first_line_content)
    TextView mFirstLineContent;
    @Bind(R.id.second_line_title)
    TextView mSecondLineTitle;
    @Bind(R.id.second_line_content)
    TextView mSecondLineContent;
    @Bind(R.id.third_line_title)
    TextView mThirdLineTitle;
    @Bind(R.id.third_line_content)
    TextView mThirdLineContent;
    @Bind(R.id.fourth_line_title)
    TextView mFourthLineTitle;
    @Bind(R.id.fourth_line_content)
    TextView mFourthLineContent;
    @Bind(R.id.fifth_line_title)
    TextView mFifthLineTitle;
    @Bind(R.id.fifth_line_content)
    TextView mFifthLineContent;
    RechargeBean mBean;

    /**
     * The bean is read back with getSerializableExtra and cast, so RechargeBean must be
     * Serializable for this putExtra overload and that cast to match.
     */
    public static void actionStart(Context context, RechargeBean bean) {
        Intent it = new Intent(context, UserRechargeDetailActivity.class);
        it.putExtra(BEAN_KEY, bean);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        fetchData();
        fillData();
        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(aVoid ->{
                    finish();
                });
    }

    private void fillData() {

        RechargeBean dto = mBean;
        // The screen title and the first row's title are set in code here; the other row titles
        // come from the layout.
        mNavigationBar.centerView.setText("充值详情");
        mFirstLineTitle.setText("充值金额");
        mStatusText.setText(dto.statusStr);
        // The amount goes through StringUtil.formatNumber and gets a currency character appended.
        mFirstLineContent.setText(StringUtil.formatNumber(dto.amount) + "元");
        mSecondLineContent.setText(dto.orderId);
        mThirdLineContent.setText(dto.createTime);
        mFourthLineContent.setText(dto.endTime);
        mFifthLineContent.setText(ChannelUtil.getChannelStr(dto.rechargeChannel));

        // Only status 2 shows the success image and turns the amount orange. Status 1 and any
        // other value, such as 0 or 3, get the failure image and keep the default amount colour.
        if (dto.status == 1) {
            mStatusImage.setImageResource(R.drawable.status_failure);
        } else if (dto.status == 2) {
            mFirstLineContent.setTextColor(AppUtils.getColor(R.color.orange));
            mStatusImage.setImageResource(R.drawable.status_success);
        } else {
            mStatusImage.setImageResource(R.drawable.status_failure);
        }
    }

    @Override
    protected void fetchData() {
        // getSerializableExtra returns null when nothing was stored under BEAN_KEY, so this screen
        // depends on being opened through actionStart.
        mBean = (RechargeBean) getIntent().getSerializableExtra(BEAN_KEY);
    }

}
