/*
 * Logs every broadcast it receives, writing the intent's action and a text form of its extras
 * bundle under one tag.
 */
package com.zallalio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class JPushReceiver extends BroadcastReceiver {

  /**
   * Tag under which this receiver's log line is written.
   */
  private static final String TAG = "JPush";
  private static String REMARK = "remark";
  private static String URL = "url";

  @Override
  public void onReceive(Context context, Intent intent) {
    // The extras may be null when the intent carries none.
    Bundle bundle = intent.getExtras();
    Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
  }

  private static String printBundle(Bundle bundle) {
    StringBuilder sb = new StringBuilder();
    return sb.toString();
  }

  private void processCustomMessage(Context context, Bundle bundle) {
  }
}
