package com.zallalio.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView for amounts: setText with a number counts up to it from the run count, showing the
 * same number of decimals as the given text, and ends on the given text itself. Text that is no
 * number is shown at once.
 */
public class NumberRunView extends TextView {

    private static final long DURATION = 1000;

    /** Value the next count starts from. */
    private int runCount;
    private ValueAnimator animator;

    public NumberRunView(Context context) {
        super(context);
    }

    public NumberRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRunView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public void setText(final String text) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final double target;
        try {
            target = Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            super.setText(text);
            return;
        }
        int dot = text.trim().indexOf('.');
        final String format = "%." + (dot < 0 ? 0 : text.trim().length() - dot - 1) + "f";
        final double start = runCount;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                NumberRunView.super.setText(String.format(Locale.US, format,
                        start + (target - start) * animation.getAnimatedFraction()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NumberRunView.super.setText(text);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
