package com.common.rxx;

import android.os.SystemClock;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * <h2>点击事件</h2>
 * Like RxView.clicks, but each click emits the clicked view itself, and a second tap within
 * CLICK_INTERVAL of the last one passed on is dropped, so a double tap does not submit twice.
 */
public class RxxView {

    /**
     * 防重复点击间隔（毫秒）
     */
    public static final long CLICK_INTERVAL = 500;

    /**
     * As with RxView.clicks, the view has one click listener: a new subscription replaces the
     * last one, and unsubscribing removes it.
     */
    public static <T extends View> Observable<T> clicks(T view) {
        return Observable.defer(() -> {
            // Time of the last click passed on, per subscription; the uptime clock is not changed by
            // setting the date.
            long[] lastClick = {-CLICK_INTERVAL};
            return RxView.clicks(view)
                    .filter(aVoid -> {
                        long now = SystemClock.uptimeMillis();
                        if (now - lastClick[0] < CLICK_INTERVAL) {
                            return false;
                        }
                        lastClick[0] = now;
                        return true;
                    })
                    .map(aVoid -> view);
        });
    }
}
