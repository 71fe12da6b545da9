/*
 * Bottom popup that asks the user to confirm a purchase. It shows two amounts with a 元 suffix and
 * passes itself to a confirm action when submit is tapped. create stores the amounts and the
 * action; initView puts them on screen and wires the close and submit clicks.
 */
package com.zallalio.app.ui.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.common.component.popupfragment.base.BottomPopupFragment;
import com.common.rxx.RxxView;

import rx.functions.Action1;

public class EnsureBuyPopupFragment extends BottomPopupFragment {
    @Bind(R.id.nav_center_text)
    TextView mNavCenterText;
    @Bind(R.id.nav_close_button)
    ImageView mNavCloseButton;
    @Bind(R.id.all_need_text)
    TextView  mAllNeedText;
    @Bind(R.id.zh_need_text)
    TextView  mZhNeedText;
    @Bind(R.id.submit_text)
    TextView  mSubmitText;
    private Action1<EnsureBuyPopupFragment> mEnsureAction;
    private String mAllNeedStr;
    private String mZhNeedStr;

    /**
     * Amounts are kept as the strings given. A null amount would display as "null元", because of
     * how Java string concatenation handles null.
     */
    public static EnsureBuyPopupFragment create(String allNeedStr, String zhNeedStr, Action1<EnsureBuyPopupFragment> ensureAction) {
        EnsureBuyPopupFragment ensureBuyPopupFragment = new EnsureBuyPopupFragment();
        ensureBuyPopupFragment.mAllNeedStr = allNeedStr;
        ensureBuyPopupFragment.mZhNeedStr = zhNeedStr;
        ensureBuyPopupFragment.mEnsureAction = ensureAction;
        return ensureBuyPopupFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ensure_buy;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initView() {
        RxxView.clicks(mNavCloseButton).subscribe(v -> dismiss());
        mAllNeedText.setText(mAllNeedStr + "元");
        mZhNeedText.setText(mZhNeedStr + "元");
        RxxView.clicks(mSubmitText).subscribe(textView -> {
            // Passes the popup itself instead of dismissing it, so the action decides when to
            // close it. Only the close button dismisses the popup here.
            mEnsureAction.call(this);
        });
    }
}
