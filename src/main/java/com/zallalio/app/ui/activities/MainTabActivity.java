/*
 * Hosts four bottom tabs for home, products, user and more, each running its own activity inside a
 * TabHost with an indicator view built by findView. The user tab is guarded: tapping it without a
 * login opens the login screen, and onResume leaves it if the user is still not logged in. onStop
 * and onResume share time and isActive so the gesture lock screen appears when the app returns
 * after more than two minutes in the background. A SELECTED_HOME broadcast switches back to the
 * first tab, and two back presses within two seconds end the process.
 */
package com.zallalio.app.ui.activities;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zallalio.app.R;
import com.zallalio.app.data.AppDataManager;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.ui.lock.LockLoginActivity;
import com.common.utils.AppUtils;
import com.common.utils.ToastUtil;

public class MainTabActivity extends TabActivity implements TabHost.OnTabChangeListener {

  private TabHost mHost;
  /**
   * Static field that holds the most recently created instance, assigned in onCreate.
   */
  public static Activity finish;
  private View layoutTabHome;
  private View layoutTabProduct;
  private View layoutTabUser;
  private View layoutTabMore;

  private SelectedReceiver mReceiver;
  /**
   * Badge on the user tab's indicator; unlike the other three badges it is kept as a field and is
   * not hidden in findView.
   */
  TextView msgRed3;
  /**
   * Moment the app went to the background, recorded in onStop and compared against in onResume.
   */
  long time = 0;
  /**
   * False while the app is in the background, so onResume only checks the lock timeout after a
   * real return from the background.
   */
  boolean isActive = true;
  /**
   * Time of the last back press that showed the exit toast; at 0 the first press always shows it.
   */
  long mDoBackTimestamp = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_tab);
    finish = this;
    // findView must run before initTabHost, because the indicator views it inflates are passed to
    // setIndicator there.
    findView();
    mHost = getTabHost();
    initTabHost();
    //设置点击我的要做一次登陆判定的处理
    mHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (UserDataManager.isLogin()) {
          mHost.setCurrentTab(2);
        } else {
          LoginActivity.actionStart(MainTabActivity.this);
        }
      }
    });
    mReceiver = new SelectedReceiver();
    IntentFilter filter = new IntentFilter("SELECTED_HOME");
    registerReceiver(mReceiver, filter);
    // The starting tab comes from the pager_num extra set by actionStart and defaults to 0 (home).
    // For example, actionStart(ctx, 3) opens the more tab.
    int pager_num = getIntent().getIntExtra("pager_num", 0);
    mHost.setCurrentTab(pager_num);

    mHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
      @Override
      public void onTabChanged(String s) {

      }
    });
  }

  @Override
  protected void onResume() {

    //子界面无法登录 返回这个界面就要切换一次
    super.onResume();
    // Covers the case where the user tab is current but no login exists when this screen comes
    // back, for example after a failed login in a child screen.
    if (mHost.getCurrentTab() == 2 && !UserDataManager.isLogin()) {
      mHost.setCurrentTab(0);
    }
    if (!isActive) {
      isActive = true;
      // 2*60*1000 ms is two minutes. A return after 150000 ms with gesture lock enabled opens the
      // lock screen with from=back, while a return after 60000 ms shows nothing. isActive is reset
      // first, so the check runs once per return.
      if (System.currentTimeMillis() - time > 2*60*1000 && AppDataManager.isGestureEnable()) {
        Intent intent = new Intent(MainTabActivity.this, LockLoginActivity.class);
        intent.putExtra("from", "back");
        startActivity(intent);
      }
    }
  }

  /**
   * Adds the tabs in a fixed order, and the indices used elsewhere depend on it: 0 is home for
   * SELECTED_HOME and 2 is the user tab for the login guard. Each content Intent also carries its
   * own index as TAB_NAME.
   */
  private void initTabHost() {

    Intent homeIntent = new Intent(this, HomeActivity.class);
    TabHost.TabSpec tabSpec1 =
        mHost.newTabSpec("tab_home")
            .setIndicator(layoutTabHome).setContent(homeIntent.putExtra("TAB_NAME", 0));
    mHost.addTab(tabSpec1);

    Intent productIntent = new Intent(this, ProductActivity.class);
    TabHost.TabSpec tabSpec2 =
        mHost.newTabSpec("tab_product")
            .setIndicator(layoutTabProduct).setContent(productIntent.putExtra("TAB_NAME", 1));
    mHost.addTab(tabSpec2);


    Intent userIntent = new Intent(this, UserActivity.class);
    TabHost.TabSpec tabSpec3 =
        mHost.newTabSpec("tab_user").setIndicator(layoutTabUser).setContent(userIntent.putExtra("TAB_NAME", 2));
    mHost.addTab(tabSpec3);


    Intent moreIntent = new Intent(this, MoreActivity.class);
    TabHost.TabSpec tabSpec4 =
        mHost.newTabSpec("tab_more").setIndicator(layoutTabMore).setContent(moreIntent.putExtra("TAB_NAME", 3));
    mHost.addTab(tabSpec4);
  }

  /**
   * Inflates all four indicators from the same basic_tab_view layout and sets each icon background
   * and label; the badge is hidden on the home, product and more tabs.
   */
  private void findView() {

    layoutTabHome = LayoutInflater.from(this).inflate(R.layout.basic_tab_view, null);
    View btnHome = layoutTabHome.findViewById(R.id.tab_imagebtn_view);
    btnHome.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_tab_home_picture));
    TextView textView = (TextView) layoutTabHome.findViewById(R.id.tab_btn_view);
    textView.setText("首页");
    TextView msgRed =  (TextView) layoutTabHome.findViewById(R.id.msg_num);
    msgRed.setVisibility(View.GONE);

    layoutTabProduct = LayoutInflater.from(this).inflate(R.layout.basic_tab_view, null);
    View btnProduct = layoutTabProduct.findViewById(R.id.tab_imagebtn_view);
    btnProduct.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_tab_product_picture));
    TextView textView2 = (TextView) layoutTabProduct.findViewById(R.id.tab_btn_view);
    textView2.setText("理财");
    TextView msgRed2 =  (TextView) layoutTabProduct.findViewById(R.id.msg_num);
    msgRed2.setVisibility(View.GONE);

    layoutTabUser = LayoutInflater.from(this).inflate(R.layout.basic_tab_view, null);
    View btnUser = layoutTabUser.findViewById(R.id.tab_imagebtn_view);
    btnUser.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_tab_user_picture));
    TextView textView3 = (TextView) layoutTabUser.findViewById(R.id.tab_btn_view);
    textView3.setText("我的");
    msgRed3 = (TextView) layoutTabUser.findViewById(R.id.msg_num);

    layoutTabMore = LayoutInflater.from(this).inflate(R.layout.basic_tab_view, null);
    View btnMore = layoutTabMore.findViewById(R.id.tab_imagebtn_view);
    btnMore.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_tab_more_picture));
    TextView textView4 = (TextView) layoutTabMore.findViewById(R.id.tab_btn_view);
    textView4.setText("更多");
    TextView msgRed4 =  (TextView) layoutTabMore.findViewById(R.id.msg_num);
    msgRed4.setVisibility(View.GONE);

  }

  public static void actionStart(Context context, int num) {

    Intent intent = new Intent(context, MainTabActivity.class);
    intent.putExtra("pager_num", num);
    context.startActivity(intent);
  }

  @Override
  public void onTabChanged(String tabId) {

  }

  @Override
  protected void onStop() {

    super.onStop();
    // Only a stop that leaves the whole app in the background starts the timer; a stop caused by
    // opening another screen of the app does not.
    if (!AppUtils.isAppOnForeground()) {
      time = System.currentTimeMillis();
      isActive = false;
    }
  }

  @Override
  protected void onDestroy() {

    super.onDestroy();
    // Unregisters the receiver that onCreate registered for SELECTED_HOME.
    if (mReceiver != null) {
      unregisterReceiver(mReceiver);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // A first press, or any press more than 2000 ms after the last toast, shows the toast and
    // stores its time. A second press within 2000 ms finishes the activity and ends the process.
    // Both cases consume the event.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (System.currentTimeMillis() - mDoBackTimestamp > 2000) {
        ToastUtil.showShort("再按一次退出示例金融！");
        mDoBackTimestamp = System.currentTimeMillis();
      } else {
        this.finish();
        System.exit(0);
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Receives the SELECTED_HOME broadcast registered in onCreate and selects tab 0, the home tab.
   */
  class SelectedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

      mHost.setCurrentTab(0);
    }

  }
}
