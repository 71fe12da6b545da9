/*
 * Registers itself as the animation's listener and passes each start, end and repeat event to its
 * own optional one-method listener. Callers can therefore handle only the events they need, for
 * example with lambdas. A listener can be set or replaced at any time, and an event with no
 * listener set is ignored.
 */
package com.common.component.anim;

import android.view.animation.Animation;

/**
 * 对动画监听器的封装
 */
public class AnimationHelper implements Animation.AnimationListener {
    Animation mAnimation;
    OnAnimationStart mOnAnimationStartListener;
    OnAnimationEnd mOnAnimationEndListener;
    OnAnimationRepeat mOnAnimationRepeatListener;

    /**
     * Replaces any listener the animation already had. A later setAnimation only changes the
     * stored reference and does not register on the new animation.
     */
    public AnimationHelper(Animation animation) {
        animation.setAnimationListener(this);
        setAnimation(animation);
    }
    public Animation getAnimation() {
        return mAnimation;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public OnAnimationStart getOnAnimationStartListener() {
        return mOnAnimationStartListener;
    }

    public void setOnAnimationStartListener(OnAnimationStart onAnimationStartListener) {
        mOnAnimationStartListener = onAnimationStartListener;
    }

    public OnAnimationEnd getOnAnimationEndListener() {
        return mOnAnimationEndListener;
    }

    public void setOnAnimationEndListener(OnAnimationEnd onAnimationEndListener) {
        mOnAnimationEndListener = onAnimationEndListener;
    }

    public OnAnimationRepeat getOnAnimationRepeatListener() {
        return mOnAnimationRepeatListener;
    }

    public void setOnAnimationRepeatListener(OnAnimationRepeat onAnimationRepeatListener) {
        mOnAnimationRepeatListener = onAnimationRepeatListener;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // The null check makes each event optional, so setting only an end listener is enough.
        if (mOnAnimationStartListener != null) {
            mOnAnimationStartListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mOnAnimationEndListener != null) {
            mOnAnimationEndListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (mOnAnimationRepeatListener != null) {
            mOnAnimationRepeatListener.onAnimationRepeat(animation);
        }
    }

    /**
     * Each interface has a single method, so a lambda can be passed to the matching setter.
     */
    public interface OnAnimationStart {
        void onAnimationStart(Animation animation);
    }
    public interface OnAnimationEnd {
        void onAnimationEnd(Animation animation);
    }
    public interface OnAnimationRepeat {
        void onAnimationRepeat(Animation animation);
    }
}
