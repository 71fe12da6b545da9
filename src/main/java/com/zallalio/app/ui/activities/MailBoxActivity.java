/*
 * Shows a paged list of mailbox messages for the logged-in user. The TYPE_KEY extra picks the
 * request type and title, and fetchData appends each page of up to ten items to mMessages, the
 * list the adapter displays. pageNumber moves forward only when a page is non-empty.
 * Pull-to-refresh and the read-all button reset to page 1 and clear the list before fetching,
 * while scrolling to the bottom fetches the next page. The activity registers with ActivityUtil
 * when it opens and removes itself when back is pressed.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.bean.MessageBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.MailBoxService;
import com.zallalio.app.network.net.service.MailBoxService.RequestType;
import com.zallalio.app.ui.adapters.MessageAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MailBoxActivity extends BaseActivity {
    /**
     * The value "1" selects company activity and "2" company notice; any other value keeps the
     * MESSAGE request.
     */
    public static final String TYPE_KEY = "type_key";
    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.pull2refresh)
    PtrFrameLayout mPull2refresh;

    @Bind(R.id.view1)
    TextView mView1;

    /**
     * The same list instance is handed to the adapter, so adding or clearing here followed by
     * notifyDataSetChanged updates the display.
     */
    List<MessageBean> mMessages;

    MessageAdapter mMessageAdapter;

    /**
     * The next page to request, starting at 1.
     */
    int pageNumber = 1;

    public String mType;

    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, MailBoxActivity.class);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mailbox;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Paired with removeLastActivity in onBackPressed.
        ActivityUtil.getInstance().addActivity(this);

        mMessages = new ArrayList<>();
        mMessageAdapter = new MessageAdapter(mMessages, this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mMessageAdapter);

        // The page is reset and the list cleared before fetching, so the first page replaces the
        // old items instead of being appended to them.
        Pull2RefreshWrapper.setupPull2RefreshLayout(mPull2refresh, ptrFrameLayout -> {
            pageNumber = 1;
            mMessages.clear();
            fetchData();
        });

        // Uses the current pageNumber; after an empty page it stays the same, so each further
        // scroll asks for that page again and shows the no-more-data toast.
        RecyclerViewUtil.isSlideToBottom(mRecyclerView,
                () -> {
                    fetchData();
                }
        );
        setNavigationBar();
        // Must run before fetchData, which hides rightView2 again for types "1" and "2"; in the
        // other order the read-all button would stay visible for those types.
        setNavRightView(0);
        fetchData();

    }

    @Override
    protected void fetchData() {
        RequestType requestType = RequestType.MESSAGE;
        // The type is read again on every fetch, so the title and button visibility are reapplied
        // for each page.
        mType = getIntent().getStringExtra(TYPE_KEY);
        if (mType.equals("1")){
            requestType = RequestType.COMPANY_ACTIVITY;
            mNavigationBar.centerView.setText("公司动态");
            ViewUtil.hide(mNavigationBar.rightView2);
        }
        if (mType.equals("2")){
            requestType = RequestType.COMPANY_NOTICE;
            mNavigationBar.centerView.setText("公司公告");
            ViewUtil.hide(mNavigationBar.rightView2);
        }
        UserBean userBean = UserDataManager.getUserInfo();
        showDialog();
        MailBoxService.getInbox
                (userBean.cusNumber, requestType, pageNumber, 10)
                .subscribe(
                        mailBoxMessage -> {
                            if (!mailBoxMessage.success) {
                                ToastUtil.showLong(mailBoxMessage.message);
                            } else {
                                // For example, page 1 returning 10 items moves pageNumber to 2; if
                                // page 2 then returns none, it stays 2 and the no-more-data toast
                                // appears.
                                mMessages.addAll(mailBoxMessage.inboxList);
                                if (mailBoxMessage.inboxList.size() > 0) {
                                    pageNumber++;
                                } else {
                                    ToastUtil.showShort("没有更多数据!");
                                }
                                // mView1 is shown only while the whole list is empty, not only the
                                // latest page.
                                if (mMessages.size() > 0) {
                                    mView1.setVisibility(View.GONE);
                                } else {
                                    mView1.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs whether success is true or false, so the pull indicator and
                            // loading dialog always end.
                            mPull2refresh.refreshComplete();
                            mMessageAdapter.notifyDataSetChanged();
                            dismissDialog();
                        }
                        , throwable -> {
                            // On error, nothing is added and pageNumber is unchanged, so the same
                            // page is requested again next time.
                            mPull2refresh.refreshComplete();
                            mMessageAdapter.notifyDataSetChanged();
                            ToastUtil.showShort("网络有误");
                            dismissDialog();
                        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtil.getInstance().removeLastActivity();
    }


    private void setNavigationBar() {
        mNavigationBar.setTitle("消息");

        // The back arrow goes through onBackPressed so removeLastActivity also runs.
        RxxView.clicks(mNavigationBar.leftView).subscribe(view -> onBackPressed());
    }

    /**
     * Only position 0 is passed in this class, which shows the read-all button; any other value
     * hides it.
     */
    private void setNavRightView(int position) {
        if (position == 0) {
            mNavigationBar.rightView2.setVisibility(View.VISIBLE);
            mNavigationBar.rightView2.setText("全部已读");
            RxView.clicks(mNavigationBar.rightView2).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    UserBean userBean = UserDataManager.getUserInfo();

                    MailBoxService.readAllMessage(userBean.cusNumber).subscribe(new Action1<Result>() {
                        @Override
                        public void call(Result result) {
                            // On success the list is fetched again from page 1 to pick up the
                            // read state. Errors are only logged.
                            if (result.success) {
                                ToastUtil.showShort("已全部置为已读!");
                                pageNumber = 1;
                                mMessages.clear();
                                fetchData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.e(throwable.getMessage());
                        }
                    });
                }
            });
        } else {
            mNavigationBar.rightView2.setVisibility(View.GONE);
        }
    }
}
