/*
 * Shows the user's invite summary (friend count, total invested money and the list of invested
 * friends) and lets them share an invite through the Umeng share board. fetchData runs on every
 * onResume and on every pull-to-refresh. It loads the summary from UserService, stores the share
 * text, URL and image in fields, and refreshes the list and labels. share() reads those fields
 * later, when the user picks a board target. The nav bar's second right view opens
 * InviteFriendWebActivity.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.InvestFriend;
import com.zallalio.app.network.net.service.MoreService;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.InvestFriendAdapter;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.component.pull2refresh.wrapper.Pull2RefreshWrapper;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseActivity {


    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.pull2refresh)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.invest_people_num)
    TextView mInvestPeopleNum;
    @Bind(R.id.invest_money_num)
    TextView mInvestMoneyNum;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.text_tishi)
    TextView mTextTishi;
    @Bind(R.id.submit)
    TextView mSubmit;


    /**
     * Starts the screen with no extras.
     */
    public static void actionStart(Context fromContext) {
        Intent intent = new Intent(fromContext, InviteFriendActivity.class);
        fromContext.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The left view of the navigation bar closes this screen.
        RxxView.clicks(mNavigationBar.leftView).subscribe(aVoid -> {
            finish();
        });
        mNavigationBar.rightView2.setText("奖励说明");
        RxxView.clicks(mNavigationBar.rightView2).subscribe(aVoid -> {
            InviteFriendWebActivity.actionStart(this);
        });

        // The adapter gets the same friendsInvest instance that fetchData clears and refills, and
        // it is redrawn through notifyDataSetChanged.
        adapter = new InvestFriendAdapter(this, friendsInvest);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A pull gesture reloads through fetchData. Both of fetchData's callbacks call
        // refreshComplete, so the spinner stops on success and on error.
        Pull2RefreshWrapper.setupPull2RefreshLayout(ptrFrameLayout, frameLayout -> {
            fetchData();
        });
    }



    /**
     * These are filled on each successful fetch and read by share(). Before the first success they
     * are null, except share_url, which starts as an empty string.
     */
    String share_content;
    String share_title;
    String share_img;
    Bitmap shareImg;
    String share_url = "";
    String share_request;

    InvestFriendAdapter adapter;
    /**
     * Must stay the same list object, since the adapter was built with it; fetchData changes only
     * its contents.
     */
    public List<InvestFriend.FriendsInvest> friendsInvest = new ArrayList<>();
    @Override
    protected void fetchData() {

        // The dialog is dismissed at the end of both the success and error callbacks, so each
        // request that finishes closes it.
        showDialog();
        UserService.getInvestFriend().subscribe(investFriend -> {
            if (investFriend.success){
                // Tapping submit starts sharing only once a response has succeeded and the share
                // fields have been filled.
                RxxView.clicks(mSubmit).subscribe(aVoid -> {
                    share();
                });
                share_content = investFriend.share_content;
                share_request = investFriend.share_request;
                share_img = investFriend.share_img;
                share_title = investFriend.share_title;
                share_url = investFriend.share_url;


                // A null or empty image URL falls back to the bundled login_icon drawable. If the
                // download throws, shareImg keeps its previous value, which is null on the first
                // load. Picasso's blocking get() refuses the main thread, so it runs on its own.
                if(share_img != null && !share_img.equals("")){
                    new Thread(() -> {
                        try {
                            shareImg = Picasso.with(this).load(share_img).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }).start();
                }else{
                    shareImg = BitmapFactory.decodeResource(getResources(), R.drawable.login_icon);
                }





                // Replacing the contents rather than the reference keeps the adapter and this list
                // in sync.
                friendsInvest.clear();
                friendsInvest.addAll(investFriend.friendsInvest);
                adapter.notifyDataSetChanged();

                // The hint view shows only when the server returns zero friends; otherwise it is
                // hidden.
                if(investFriend.friendsInvest.size() <= 0){
                    mTextTishi.setVisibility(View.VISIBLE);
                    }else{
                    mTextTishi.setVisibility(View.GONE);
                }

                mInvestPeopleNum.setText(investFriend.inviteBonusVO.totalFriendCount);
                // A missing or empty total shows "0.00"; for example "" gives "0.00", while
                // "1200.00" is shown as is.
                if(investFriend.inviteBonusVO.totalInvestMoney == null || investFriend.inviteBonusVO.totalInvestMoney.equals("")){
                    mInvestMoneyNum.setText("0.00");
                }else{
                    mInvestMoneyNum.setText(investFriend.inviteBonusVO.totalInvestMoney);
                }

            }else{
                // On a server-side failure only its message is shown; the list, labels and share
                // fields keep their previous values.
                ToastUtil.showShort(investFriend.message);
            }
            ptrFrameLayout.refreshComplete();
            dismissDialog();
        }, throwable -> {
            ToastUtil.showShort("网络有误!");
            ptrFrameLayout.refreshComplete();
            dismissDialog();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, for example after the web page or
        // a share flow.
        fetchData();
    }

    /**
     * Opens a share board with five targets. Picking one builds a second ShareAction for that
     * platform from the stored title, text, URL and whatever bitmap shareImg holds at that moment.
     */
    public void share(){
        SHARE_MEDIA[] displayList = new SHARE_MEDIA[]
                {
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                };

        new ShareAction(InviteFriendActivity.this).setDisplayList(displayList)
                .setShareboardclickCallback((snsPlatform1, share_media) -> {
                    new ShareAction(InviteFriendActivity.this).setPlatform(share_media).setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // The share is reported back through MoreService only when the
                            // server's share_request is exactly "1". A successful report is
                            // silent; a failed one toasts the server message.
                            if("1".equals(share_request)){
                                MoreService.shareRequest().subscribe(result -> {
                                    if(result.success){

                                    }else{
                                        ToastUtil.showShort(result.message);
                                    }
                                }, throwable -> {
                                    ToastUtil.showShort("网络有误!");
                                });
                            }
                        }
                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // Share errors are only logged; onCancel does nothing.
                            Logger.e(throwable.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).withMedia(new UMImage(InviteFriendActivity.this, shareImg)).withTitle(share_title).withText(share_content).withTargetUrl(share_url).share();
                }).open();
    }
}
