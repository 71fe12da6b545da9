/*
 * Shows the logged-in user's mailbox messages, paged through MailBoxService with pull-to-refresh
 * and load-on-scroll. onAttach requires the host activity to implement FragmentCallbackListener,
 * and each successful page passes it the unread count. onResume reloads from page 1 while a user
 * is logged in. Becoming visible while logged out instead shows a login prompt whose button calls
 * the OnClick given to setOnClick and opens LoginActivity. Every load appends to mMessages, and
 * only a non-empty page advances pageNumber.
 */
package com.zallalio.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.bean.MessageBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.MailBoxService;
import com.zallalio.app.ui.activities.LoginActivity;
import com.zallalio.app.ui.adapters.MessageAdapter;
import com.zallalio.app.ui.view.AlertDialogFragment;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Message Fragment
 */
public class MessageFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.view1)
    TextView view;

    MessageAdapter mMessageAdapter;
    List<MessageBean> mMessages;
    /**
     * Next page to request. It starts at 1 and is reset to 1 by a pull and by update.
     */
    int pageNumber = 1;
    /**
     * Set in onAttach, which throws if the host activity does not implement the interface.
     */
    FragmentCallbackListener mFragmentCallbackListener;
    /**
     * Must be set before the fragment can become visible while logged out, because the prompt's
     * button calls it directly.
     */
    OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当用户重新登录时，加载数据
        if (UserDataManager.isLogin())
            update();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof FragmentCallbackListener)) {
            throw new RuntimeException(context.toString() + " must implement FragmentCallbackListener");
        }
        mFragmentCallbackListener = (FragmentCallbackListener) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 切换过来后先检查用户是否已经登录，如果没有登录则提示登录
        if (isVisibleToUser && !UserDataManager.isLogin()) {
            AlertDialogFragment.create(dialogFragment -> {
                onClick.onClick();
                LoginActivity.actionStart(getContext(), LoginActivity.FROM_OTHER);
            }, null).setTitle("您尚未登录").setEnsureButtonText("立即登录").show(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mailbox_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMessages = new ArrayList<>();
        mMessageAdapter = new MessageAdapter(mMessages, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mMessageAdapter);

        // fetchData only appends, so a pull first empties the list and returns to page 1.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, ptr -> {
            pageNumber = 1;
            mMessages.clear();
            fetchData();
        });
        // Reaching the bottom loads page pageNumber without a reset and appends it.
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, () -> {
            fetchData();
        });
    }

    @Override
    protected void fetchData() {
        // The customer number comes from the stored user, so a logged-in user is required before
        // this runs.
        UserBean userBean = UserDataManager.getUserInfo();
        showDialog();
        MailBoxService.getMessages(userBean.cusNumber, pageNumber)
                .subscribe(mailBoxMessage -> {
                    // On failure the server's message is shown. The refresh, adapter and dialog
                    // steps after this branch still run.
                    if (!mailBoxMessage.success) {
                        ToastUtil.showLong(mailBoxMessage.message);
                    } else {
                        // 回调，将未读数量作为参数传递
                        mFragmentCallbackListener.fetchedData(mailBoxMessage.unreadMsgCount);
                        mMessages.addAll(mailBoxMessage.inboxList);
                        // An empty page leaves pageNumber unchanged, so the next scroll asks for
                        // the same page again.
                        if (mailBoxMessage.inboxList.size() > 0) {
                            pageNumber++;
                        } else {
                            ToastUtil.showShort("没有更多数据!");
                        }
                        // The empty-state view depends on the whole list, not on this page. A
                        // later empty page therefore keeps earlier messages visible.
                        if (mMessages.size() > 0) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    ptrFrameLayout.refreshComplete();
                    mMessageAdapter.notifyDataSetChanged();
                    dismissDialog();
                }, throwable -> {
                    ptrFrameLayout.refreshComplete();
                    mMessageAdapter.notifyDataSetChanged();
                    ToastUtil.showShort("网络有误");
                    dismissDialog();
                });
    }

    // Container Activity must implement this interface
    public interface FragmentCallbackListener {
        void fetchedData(String num);
    }

    public interface OnClick {
        void onClick();
    }

    // 当用户重新登录时，加载数据
    public void update(){
        // Clears the list first because fetchData only appends to it.
        mMessages.clear();
        pageNumber = 1;
        fetchData();
    }
}
