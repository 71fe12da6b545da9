/*
 * Shows one mailbox message that arrives through the launching Intent. startActivity puts a
 * MessageBean under MESSAGE_BEAN_KEY, and initView reads it back to fill the title, date and body
 * views bound from the layout. The back arrow in the navigation bar closes the screen, and
 * fetchData loads nothing.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.MessageBean;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;

public class MailBoxDetailActivity extends BaseActivity {

  @Bind(R.id.content)
  TextView mTextView;
  @Bind(R.id.my_title)
  TextView    mTitle;
  @Bind(R.id.my_time)
  TextView  mTime;
  @Bind(R.id.scroll_view)
  ScrollView mScrollView;
  @Bind(R.id.navigation_bar)
  NavigationBar mNavigationBar;

  /**
   * Extra key shared by startActivity and initView; both must use the same key for the bean to be
   * found.
   */
  static final  String MESSAGE_BEAN_KEY= "message_key";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mailbox_detail;
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    setNavigationBar();
    // Expects the Intent to carry a MessageBean under this key; it travels as a Serializable extra
    // and is cast back here.
    MessageBean bean= (MessageBean) getIntent().getSerializableExtra(MESSAGE_BEAN_KEY);
    mTextView.setText(bean.content);
    mTime.setText(bean.createDate);
    mTitle.setText(bean.title);
    mScrollView.setMinimumHeight(mTextView.getHeight());
  }

  private void setNavigationBar() {
    mNavigationBar.setTitle("消息详情");
    // Clicks on the left view of the bar finish this activity and return to whichever screen
    // launched it.
    RxxView.clicks(mNavigationBar.leftView).subscribe(v -> finish());
  }

  @Override
  protected void fetchData() {

  }

  /**
   * Entry point for callers: it wraps the bean in an explicit Intent and starts the detail screen
   * from the given context.
   */
  public static void startActivity(Context context ,MessageBean bean){
    Intent intent=new Intent(context,MailBoxDetailActivity.class);
    intent.putExtra(MESSAGE_BEAN_KEY,bean);
    context.startActivity(intent);
  }
}
