/*
 * Lists the matches for one investment, identified by the investNumber extra that actionStart
 * sets. initView creates an empty list and its adapter, then calls fetchData, which asks
 * UserService for the matches and appends them to that same list so the adapter shows them. A text
 * view appears when a successful result is empty, and errors are reported by toast.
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
import com.zallalio.app.network.model.Match;
import com.zallalio.app.network.net.service.UserService;
import com.zallalio.app.ui.adapters.MatchAdapter;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class MatchListActivity extends BaseActivity {

  @Bind(R.id.navigation_bar)
  NavigationBar mNavigationBar;
  @Bind(R.id.recyclerView)
  RecyclerView  mRecyclerView;
  @Bind(R.id.view1)
  TextView      view;

  String             investNumber;
  Match              match;
  MatchAdapter       adapter;
  /**
   * Backing list shared with the adapter; it is filled in place and never replaced, so
   * notifyDataSetChanged shows the new rows.
   */
  List<Match.matchList> matchLists;
  Context            context;

  @Override
  protected int getLayoutId() {

    return R.layout.activity_match_list;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {

    // Read before fetchData runs, because fetchData passes it to the service call.
    investNumber = getIntent().getStringExtra("investNumber");
    context = this;
    setupNavigationBar();
    matchLists = new ArrayList<>();
    adapter = new MatchAdapter(matchLists, context);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    // Runs only after the list and adapter exist, since the response handler writes to both.
    fetchData();
  }

  @Override
  protected void fetchData() {

    UserService.matchList(investNumber).subscribe(aMatch -> {
      match = aMatch;
      if (match.success) {
        // Appends rather than replaces, so each successful fetchData call adds its rows after any
        // rows already present.
        matchLists.addAll(match.matchList);
        adapter.notifyDataSetChanged();
        // The empty-list view is only toggled on a successful response. For example, zero matches
        // shows it and three matches hide it.
        if(matchLists.size()==0){
          view.setVisibility(View.VISIBLE);
        }else {
          view.setVisibility(View.GONE);
        }
      } else {
        // A response whose success is false shows the server's message, while network and parse
        // failures reach the error handler below.
        ToastUtil.showShort(match.message);
      }
    }, throwable -> {
      ToastUtil.showShort("网络有误!");
      Logger.v(throwable.toString());
    });
  }

  public static void actionStart(Context context, String investNumber) {

    Intent intent = new Intent(context, MatchListActivity.class);
    intent.putExtra("investNumber", investNumber);
    context.startActivity(intent);
  }

  private void setupNavigationBar() {

    mNavigationBar.setTitle("债权匹配信息");
    RxxView.clicks(mNavigationBar.leftView).subscribe(v -> finish());
  }
}
