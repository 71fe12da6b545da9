/*
 * Shows the user's mailbox notices as a paged list with pull-to-refresh and load-more on scroll.
 * initView builds the adapter over mNotices and loads page 1. fetchData requests page pageNumber
 * for the current user's cusNumber through MailBoxService, appends any notices and advances the
 * page. It shows the placeholder only when no notices are held.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.MailBoxNotice;
import com.zallalio.app.network.model.bean.NoticeBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.MailBoxService;
import com.zallalio.app.ui.adapters.NoticeAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NoticeFragment extends BaseFragment{

    /**
     * Backing list shared with mNoticeAdapter. It is created in initView, so it is null before
     * that.
     */
    List<NoticeBean>mNotices;
    NoticeAdapter mNoticeAdapter;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Next page to request. It is set to 1 in initView and on each pull.
     */
    int pageNumber;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.view1)
    TextView view;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view fields on this fragment after the superclass's onViewCreated.
        ButterKnife.bind(this,view);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mailbox_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNotices = new ArrayList<>();
        mNoticeAdapter = new NoticeAdapter(mNotices,getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mNoticeAdapter);
        pageNumber = 1;
        // The first load starts before the refresh and scroll listeners are set up.
        fetchData();
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, o -> {
            pageNumber =1;
            mNotices.clear();
            mNoticeAdapter.notifyDataSetChanged();
            fetchData();
        });
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, () -> {
            fetchData();
        });
    }

    @Override
    protected void fetchData() {
        // Reads the stored user for each request; its cusNumber selects whose notices are fetched.
        UserBean userBean = UserDataManager.getUserInfo();

        showDialog();

        MailBoxService.getNotices(userBean.cusNumber,pageNumber).subscribe(new Action1<MailBoxNotice>() {
            @Override
            public void call(MailBoxNotice mailBoxNotice) {
                if (!mailBoxNotice.success) {
                    ToastUtil.showLong(mailBoxNotice.message);

                } else {
                    // Only a page with items advances pageNumber. For example, after pages 1 and 2
                    // fill, an empty page 3 leaves it at 3 and toasts no more data, and an empty
                    // first load toasts too.
                    if (mailBoxNotice.inboxList.size() > 0){
                        mNotices.addAll(mailBoxNotice.inboxList);
                        pageNumber++;

                    }else {
                        ToastUtil.showShort("没有更多数据!");
                    }
                    if (mNotices.size() > 0) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                ptrFrameLayout.refreshComplete();
                mNoticeAdapter.notifyDataSetChanged();
                dismissDialog();
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                ptrFrameLayout.refreshComplete();
                ToastUtil.showShort("网络有误");
                dismissDialog();
            }
        });
    }
    }
