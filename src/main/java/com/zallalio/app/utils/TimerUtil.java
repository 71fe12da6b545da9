/*
 * Counts down a number of seconds on a TextView, updating it every second with the seconds left
 * and keeping it unclickable. At the end it becomes clickable again with a final label, chosen by
 * the count given to myStart: 2 or more shows the voice-code text, and less shows the resend text.
 */
package com.zallalio.app.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zallalio.app.R;

public class TimerUtil extends CountDownTimer {
    Context context;
    TextView mTextView;
    int count = 0;

    public TimerUtil(long countDownTime, TextView textView,Context context) {
        // Takes seconds and converts them; 60 gives 60,000 ms in 1,000 ms ticks.
        super(countDownTime * 1000, 1000);
        this.context =context;
        mTextView = textView;
    }

    public void myStart(int m) {
        start();
        count = m;
    }

    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);

        if (count > 2) {
            mTextView.setTextColor(context.getResources().getColor(R.color.common_blue));
            // Integer division drops the remainder: 59,600 ms left shows "59s".
            mTextView.setText(millisUntilFinished / 1000 + "s");
        } else {
            mTextView.setTextColor(context.getResources().getColor(R.color.common_blue));
            mTextView.setText(millisUntilFinished / 1000 + "s");
        }
    }

    public void onFinish() {
        cancel();//取消
        mTextView.setClickable(true);
        if (count >= 2) {
            mTextView.setTextColor(context.getResources().getColor(R.color.common_blue));
            mTextView.setText("语音验证码");
        } else {
            mTextView.setTextColor(context.getResources().getColor(R.color.common_blue));
            mTextView.setText("重新发送");
        }
    }
}
