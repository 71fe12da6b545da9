/*
 * Shows the current user's mailbox events page by page from MailBoxService. initView builds the
 * list and adapter, loads page 1, then hooks up pull-to-refresh and scroll-to-bottom. fetchData
 * always appends the next page and advances pageNumber only when rows arrive. Refresh works by
 * resetting pageNumber to 1 and clearing mEvents before it calls fetchData.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.bean.BannerBean;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.MailBoxService;
import com.zallalio.app.ui.adapters.EventAdapter;
import com.zallalio.app.utils.RecyclerViewUtil;
import com.common.base.BaseFragment;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class EventFragment extends BaseFragment {

    EventAdapter mEventAdapter;
    List<BannerBean>  mEvents;
    /**
     * Next page to request, starting at 1.
     */
    int pageNumber;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout    ptrFrameLayout;
    @Bind(R.id.recyclerView)
    RecyclerView      mRecyclerView;

    @Bind(R.id.view1)
    TextView view;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mailbox_event;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mEvents = new ArrayList<>();
        mEventAdapter = new EventAdapter(mEvents, getContext());
        mRecyclerView.setAdapter(mEventAdapter);
        pageNumber = 1;
        fetchData();
        // The clear and notify must come first because fetchData appends. Without them, a refresh
        // would add page 1 again after the old rows.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout,frameLayout -> {pageNumber=1;mEvents.clear();mEventAdapter.notifyDataSetChanged();fetchData();});
        RecyclerViewUtil.isSlideToBottom(mRecyclerView, new Action0() {
            @Override
            public void call() {

                fetchData();
            }
        });

    }

    @Override
    protected void fetchData() {
        // The user bean must be non-null, since its cusNumber is read directly.
        final UserBean user = UserDataManager.getUserInfo();
        showDialog();
        MailBoxService.getEvents(user.cusNumber,pageNumber).subscribe(event -> {
            if (!event.success) {
                ToastUtil.showLong(event.message);
            } else {
                if (event.inboxList.size() > 0) {
                    mEvents.addAll(event.inboxList);
                    pageNumber++;
                } else {
                    // An empty page keeps pageNumber unchanged, so the next scroll to the bottom
                    // asks for the same page.
                    ToastUtil.showShort("没有更多数据!");
                }
                // The empty-state text depends on the whole list, not the latest page, so a final
                // empty page still leaves earlier rows visible.
                if (mEvents.size()>0){

                    view.setVisibility(View.GONE);
                }else {

                    view.setVisibility(View.VISIBLE);

                }

            }
            ptrFrameLayout.refreshComplete();

            mEventAdapter.notifyDataSetChanged();
            dismissDialog();
        },throwable -> {

            // On failure, mEvents and pageNumber stay unchanged, so the next load requests the
            // same page.
            dismissDialog();
            ptrFrameLayout.refreshComplete();
            ToastUtil.showShort("网络有误");

        });
    }
}
