/*
 * Read-only screen showing one withdrawal record. actionStart passes a CashBean through the
 * intent, fetchData reads it back into mBean, and fillData writes its amount, order id, times,
 * channel and status text into the rows. fillData also chooses the status icon and the amount
 * colour from the numeric status.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.CashBean;
import com.zallalio.app.utils.ChannelUtil;
import com.zallalio.app.utils.StringUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.AppUtils;

/**
 * 展示提现详情Activity
 */
public class UserCashDetailActivity extends BaseActivity {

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

    /**
     * Public extra key under which actionStart stores the CashBean.
     */
    public static final String BEAN_KEY = "bean_key";

    CashBean mBean;

    public static void actionStart(Context context, CashBean bean) {
        Intent intent = new Intent(context, UserCashDetailActivity.class);
        intent.putExtra(BEAN_KEY, bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // fetchData must run before fillData, which dereferences mBean. An intent without the bean
        // leaves mBean null, and fillData then throws NullPointerException.
        fetchData();
        fillData();

        RxxView.clicks(mNavigationBar.leftView)
                .subscribe(v -> finish());
    }

    /**
     * 填充数据
     */
    private void fillData() {
        CashBean bean = mBean;
        mNavigationBar.centerView.setText("提现详情");
        mFirstLineTitle.setText("提现金额");
        mStatusText.setText(bean.statusStr);
        // Only the amount row gets its title set here; the other rows keep whatever titles the
        // layout gives them.
        mFirstLineContent.setText(StringUtil.formatNumber(bean.payAmount)+"元");
        mSecondLineContent.setText(bean.orderId);
        mThirdLineContent.setText(bean.createTime);
        mFourthLineContent.setText(bean.endTime);
        mFifthLineContent.setText(ChannelUtil.getChannelStr(bean.channel));

        // Status 3 or 8 shows the success icon and a green amount, 4 or 9 shows the failure icon,
        // and any other value shows the in-progress icon. The amount colour changes only in the
        // success case.
        if (bean.status == 3 || bean.status == 8) {
            mFirstLineContent.setTextColor(AppUtils.getColor(R.color.green));
            mStatusImage.setImageResource(R.drawable.status_success);
        } else if (bean.status == 4 || bean.status == 9) {
            mStatusImage.setImageResource(R.drawable.status_failure);
        } else {
            mStatusImage.setImageResource(R.drawable.status_progressing);
        }
    }

    @Override
    protected void fetchData() {
        // Reads back the bean that actionStart stored under BEAN_KEY; a missing extra yields null.
        mBean = (CashBean) getIntent().getSerializableExtra(BEAN_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields after super.onCreate, through UserCashDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
