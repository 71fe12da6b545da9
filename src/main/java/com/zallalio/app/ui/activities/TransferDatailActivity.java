/*
 * Shows the detail of one transfer item, with a header, three tabs and a buy button. onResume and
 * pull-to-refresh both call fetchData, which waits for the real-name status request and the detail
 * request together. It stores the status flags for a logged-in user, fills the header texts and
 * builds the three tab fragments through setFragment. onClick switches between the fragments by
 * their fixed positions in fragmentList and moves the underline image. onPause removes the
 * fragments so that the next resume adds a fresh set, and the size of fragmentList tells every
 * method whether tabs currently exist.
 */
package com.zallalio.app.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.TransferData;
import com.zallalio.app.network.model.ValidStatus;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.fragments.TransferOneFragment;
import com.zallalio.app.ui.fragments.TransferTwoFragment;
import com.zallalio.app.ui.fragments.WebFragment;
import com.zallalio.app.ui.view.MyScrollView;
import com.zallalio.app.utils.DialogUtil;
import com.zallalio.app.utils.LineMoveUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.AppUtils;
import com.common.utils.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 债权转让
 */
public class TransferDatailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.listview_placemore)
    MyScrollView scrollview;
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.rate)
    TextView mRate;
    @Bind(R.id.plus_rate)
    TextView mAddRate;
    @Bind(R.id.pro_limit)
    TextView mLimit;
    @Bind(R.id.tern_price)
    TextView mTrenPrice;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.line)
    ImageView line;
    @Bind(R.id.screen_view)
    LinearLayout mScreenView;
    @Bind(R.id.tag_text)
    TextView tagText;
    @Bind(R.id.cb_introduce)
    TextView cbIntroduct;
    @Bind(R.id.record)
    TextView cbRecord;
    @Bind(R.id.answer)
    TextView cbAnswer;
    /**
     * Display width in pixels, read in initView; a third of it is one tab's width for the
     * underline.
     */
    int width;
    /**
     * Scroll target for tab clicks; nothing here changes sx or sy from 0, so a tab click scrolls
     * back to the top.
     */
    int sx = 0;
    int sy = 0;
    boolean ifclick = false;

    /**
     * The two extras are read back in initView under the keys "id" and "type" and are sent with
     * the detail request, so callers must pass both.
     */
    public static void actionStart(Context context, String id, String type) {
        Intent intent = new Intent(context, TransferDatailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Empty until setFragment runs, then holds the three tab fragments in tab order; removeTabs
     * and onClick check its size before indexing.
     */
    List<Fragment> fragmentList;
    String id, type;
    Context mContext;
    /**
     * Latest detail reply, replaced on every fetch; the submit handler reads transferVO from this
     * field when clicked, so it uses the newest reply.
     */
    TransferData mTransferData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_datail;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Caps the title at the screen width minus 300 pixels, e.g. 1080 - 300 = 780, leaving room
        // beside it on the same row.
        int w = AppUtils.getScreenWidth() - 300;
        mName.setMaxWidth(w);
        mContext = this;
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        setupNavigationBar();
        setPush();
        // Must exist before onPause or onClick can run, since both read its size.
        fragmentList = new ArrayList<>();
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // The cast requires the underline's parent to be a RelativeLayout; with a width of 1080
        // the underline becomes 360 pixels, one tab.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
        lp.width = width / 3;
        line.setLayoutParams(lp);
        cbIntroduct.setOnClickListener(this);
        cbAnswer.setOnClickListener(this);
        cbRecord.setOnClickListener(this);
    }

    /**
     * Fetches on every resume, which adds the tab fragments again after onPause removed them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }


    /**
     * Requires a successful mTransferData. The first tab receives transferVO as a serializable
     * argument, the second gets the recover list by direct call, and the third loads the reply's
     * url.
     */
    public void setFragment() {
        removeTabs();
        fragmentList.clear();
        TransferOneFragment fragment1 = new TransferOneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", mTransferData.transferVO);
        fragment1.setArguments(bundle);
        TransferTwoFragment fragment2 = new TransferTwoFragment();
        fragment2.setList(mTransferData.borrowRecoverList);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        // The order of these three adds fixes the indices 0, 1 and 2 that onClick and removeTabs
        // rely on.
        fragmentList.add(WebFragment.newInstance(mTransferData.url));
        addFragment(R.id.fragment, fragmentList.get(0));
        addFragment(R.id.fragment, fragmentList.get(1));
        addFragment(R.id.fragment, fragmentList.get(2));
        // All three share the container R.id.fragment; showing the first one and selecting its tab
        // makes it the starting tab.
        showFragment(fragmentList.get(0));
        cbIntroduct.setSelected(true);
    }


    @Override
    protected void fetchData() {
        // The dialog opened here is dismissed either at the end of the combine function or in the
        // error handler.
        showDialog();
        // setFragment appends a fresh set of three, so the list starts empty again.
        fragmentList = new ArrayList<>();
        // zip calls the combine function only after both requests have emitted, pairing the status
        // with the detail; if either request fails, the error handler below runs instead.
        Observable.zip(UserService.getRealNameInfo(), ProductService.getTransferDetail(id, type),
                new Func2<ValidStatus, TransferData, Void>() {
                    @Override
                    public Void call(ValidStatus validStatus, TransferData transferData) {

                        // 更新用户状态
                        // The fetched status flags are copied into the stored user on every fetch
                        // while logged in, whether or not the detail reply succeeded. Saving the
                        // user also sets the login flag, so a guest's status is not saved.
                        if (UserDataManager.isLogin()) {
                            UserBean userBean = UserDataManager.getUserInfo();
                            userBean.isOpenAccount = validStatus.isOpenAccount; // 是否开户
                            userBean.isWithdrawalSignContract = validStatus.isWithdrawalSignContract; // 是否签署提现授权委托书
                            userBean.isBuySignContract = validStatus.isBuySignContract; // 是否签署投标相关协议
                            userBean.isBuyTransferContract = validStatus.isTransferSignContract; // 是否签署购买债权转让合同
                            UserDataManager.setUserInfo(userBean);
                        }

                        mTransferData = transferData;
                        // When success is false only the reply's message is shown, and the header
                        // texts and tabs are left as they were.
                        if (mTransferData.success) {
                            mName.setText(mTransferData.transferVO.transferName);
                            mRate.setText(mTransferData.transferVO.buyRate);
                            mLimit.setText(mTransferData.transferVO.surplusDay);
                            mTrenPrice.setText(mTransferData.transferVO.assignmentPrice);
                            // A null or empty tabContent hides the tag view, so no blank tag
                            // appears.
                            if (mTransferData.transferVO.tabContent != null && !mTransferData.transferVO.tabContent.equals("")) {
                                tagText.setText(mTransferData.transferVO.tabContent);
                                tagText.setVisibility(View.VISIBLE);
                            } else {
                                tagText.setVisibility(View.GONE);
                            }
                            setFragment();

                            // The checks run in order and stop at the first unmet one: login, then
                            // real name, then open account, then the transfer contract.
                            RxView.clicks(submit).subscribe(o -> {
                                if (UserDataManager.isLogin()) {
                                    // 判断实名认证状态
                                    if (!UserDataManager.isRealName()) {
                                        DialogUtil.showRealNameDialog(TransferDatailActivity.this);
                                    }
                                    // 判断开户状态
                                    else if (!UserDataManager.isOpenAccount()) {
                                        DialogUtil.showOpenAccountDialog(TransferDatailActivity.this);
                                    }
                                    // 判断投债权转让协议是否签署
                                    else if (!UserDataManager.isBuyTransferContract()) {
                                        DialogUtil.showBuyTransferSignDialog(TransferDatailActivity.this);
                                    } else {
                                        // A nonzero isMe opens the purchase screen with this
                                        // transferVO; zero shows the toast refusing a purchase of
                                        // one's own transfer.
                                        if (mTransferData.transferVO.isMe!=0) {
                                            JoinTransferActivity2.actionStart(TransferDatailActivity.this, mTransferData.transferVO);
                                        } else {
                                            ToastUtil.showShort("不可购买自己转让的散标");
                                        }
                                    }

                                } else {
                                    DialogUtil.showLoginDialog(TransferDatailActivity.this);
                                }
                            });
                        } else {
                            ToastUtil.showShort(mTransferData.message);
                        }

                        // Reached on both the success and the failure branch, so the dialog and
                        // the pull-to-refresh indicator always end once both replies arrive.
                        dismissDialog();
                        ptrFrameLayout.refreshComplete();
                        return null;
                    }
                }).subscribe(aVoid -> {
        }, throwable -> {
            // On a network or parsing error the dialog and refresh indicator are ended the same
            // way as on success, and a generic error toast is shown.
            dismissDialog();
            Logger.e(throwable.toString());
            ToastUtil.showShort(R.string.net_error_hint);
            ptrFrameLayout.refreshComplete();
        });

    }


    /**
     * Removes the three fragments when the screen pauses; onResume fetches and adds them again.
     * This is skipped when nothing has been fetched yet.
     */
    @Override
    protected void onPause() {
        super.onPause();
        removeTabs();
    }

    /**
     * Removes the three tab fragments, if a fetch has added them.
     */
    private void removeTabs() {
        // Between a fetch's reset of the list and its reply the list is empty, and afterwards it
        // holds exactly three, so this check covers both states.
        if (fragmentList.size() > 0) {
            removeFragment(fragmentList.get(0));
            removeFragment(fragmentList.get(1));
            removeFragment(fragmentList.get(2));
        }
    }

    private void setPush() {
        // A pull first removes the current tabs and then refetches; fetchData's success or error
        // path ends the refresh indicator.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, frame -> {
            removeTabs();
            fetchData();
        });
    }


    private void setupNavigationBar() {
        // The navigation bar's left view closes this screen.
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> finish());
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any tabs exist are ignored.
        if (fragmentList.size() > 0) {
            scrollview.smoothScrollTo(sx, sy);
            ifclick = true;
            switch (v.getId()) {
                case R.id.answer:
                    showFragment(fragmentList.get(2));
                    hideFragment(fragmentList.get(0));
                    hideFragment(fragmentList.get(1));
                    cbIntroduct.setSelected(false);
                    cbRecord.setSelected(false);
                    cbAnswer.setSelected(true);
                    // lineMove receives one tab's width and the selected index, here 2; with a
                    // 1080-pixel display that is 360 and 2.
                    LineMoveUtil.lineMove(width / 3, 2, line);
                    break;

                case R.id.cb_introduce:
                    showFragment(fragmentList.get(0));
                    hideFragment(fragmentList.get(1));
                    hideFragment(fragmentList.get(2));
                    cbIntroduct.setSelected(true);
                    cbRecord.setSelected(false);
                    cbAnswer.setSelected(false);

                    // Index 0 matches the first fragment, which is also the tab selected by
                    // setFragment.
                    LineMoveUtil.lineMove(width / 3, 0, line);
                    break;

                case R.id.record:
                    showFragment(fragmentList.get(1));
                    hideFragment(fragmentList.get(0));
                    hideFragment(fragmentList.get(2));
                    cbIntroduct.setSelected(false);
                    cbRecord.setSelected(true);
                    cbAnswer.setSelected(false);

                    // Index 1 matches the second fragment in fragmentList.
                    LineMoveUtil.lineMove(width / 3, 1, line);
                    break;
            }

        }
    }
}
