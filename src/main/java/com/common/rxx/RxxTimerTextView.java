/*
 * Turns a stream of TextView taps into a per-view countdown. A tap is dropped while the view is
 * selected, so `selected` acts as the "counting" flag. Each accepted tap starts a one-second
 * main-thread ticker that rewrites the text and clears the flag at zero. Each ticker is added to
 * the caller's CompositeSubscription, which the caller must clear to stop pending countdowns.
 */
package com.common.rxx;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <h2>倒计时</h2>
 */

public class RxxTimerTextView {

    /**
     * 倒计时60秒 按钮
     */
    public static Observable.Transformer<TextView, TextView> countDownTextView(CompositeSubscription compositeSubscription) {
        // Default of 60 means the first label reads 60 seconds and the reset text appears 60 ticks
        // later.
        return countDownTextView(compositeSubscription, 60);
    }

    /**
     * 倒计时 按钮
     */
    public static Observable.Transformer<TextView, TextView> countDownTextView(CompositeSubscription compositeSubscription, int countDownTime) {
        // The filter blocks a second countdown on the same view while one is running, because the
        // view is selected until the ticker reaches zero.
        return textViewObservable -> textViewObservable
                .filter(textView -> !textView.isSelected())
                .doOnNext(textView -> {
                    textView.setSelected(true);
                    // interval emits 0, 1, 2… once per second after a first one-second delay, and
                    // the map turns this into countdownTime, countdownTime-1…; with 3 the view
                    // shows 3, 2, 1, then resets when 0 arrives, and takeUntil completes after
                    // that 0.
                    Subscription subscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .map(aLong -> countDownTime - aLong)
                            .filter(aLong -> aLong >= 0)
                            .takeUntil(aLong -> aLong <= 0)
                            .subscribe(aLong -> {
                                // Positive values show the remaining seconds; the final 0 clears
                                // the selected flag so the next tap is accepted again.
                                if (aLong > 0) {
                                    textView.setText("剩余" + String.valueOf(aLong) + "秒");
                                    textView.setSelected(true);
                                } else {
                                    textView.setSelected(false);
                                    textView.setText("重新发送");
                                }
                            });
                    // Only the ticker is tracked here; unsubscribing the composite stops the
                    // countdown and leaves the view in whatever state it was in.
                    compositeSubscription.add(subscription);
                });
    }
}
