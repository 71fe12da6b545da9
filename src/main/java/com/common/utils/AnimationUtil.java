package com.common.utils;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * <h2>动画工具</h2>
 */
public class AnimationUtil {

    private static final long SHAKE_DURATION = 500;
    private static final float SHAKE_CYCLES = 4;

    /**
     * 水平抖动，用于提示输入错误。The view swings left and right by bounds dp, four times in half a
     * second, and ends where it started.
     */
    public static void shakeX(View target, float bounds) {
        TranslateAnimation shake = new TranslateAnimation(0, AppUtils.dp2px(bounds), 0, 0);
        shake.setDuration(SHAKE_DURATION);
        shake.setInterpolator(new CycleInterpolator(SHAKE_CYCLES));
        target.startAnimation(shake);
    }
}
