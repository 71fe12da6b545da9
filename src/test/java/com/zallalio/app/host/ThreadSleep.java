package com.zallalio.app.host;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep off the main thread sleeps for real, as on a device: Robolectric's only moves
 * its clock on, so HomeActivity's endless ticker thread would flood the main looper. A thread of a
 * finished test sleeps on for good, so that it floods no later test either.
 */
@Implements(SystemClock.class)
public class ThreadSleep extends ShadowPausedSystemClock {

    /** Counts the tests that have ended; AppTest moves it on after each. */
    public static volatile int test;
    private static final ThreadLocal<Integer> BORN = ThreadLocal.withInitial(() -> test);

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        int born = BORN.get();
        try {
            do {
                Thread.sleep(millis);
            } while (born != test);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
