package com.common.component.switchbuton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.common.utils.AppUtils;

/**
 * <h2>开关按钮</h2>
 * Draws itself: a rounded track, green when opened and grey when closed, with a white knob at the
 * right or left end. A tap does not flip the switch when a listener is set: the listener is told
 * which way the user wants it and calls setOpened itself. Without a listener a tap flips it.
 */
public class SwitchButton extends View {

    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;
    private static final int COLOR_OPENED = Color.parseColor("#2FA84F");
    private static final int COLOR_CLOSED = Color.parseColor("#CCCCCC");
    private static final int COLOR_KNOB = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mOpened = false;
    private OnStateChangedListener mOnStateChangedListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isOpened() {
        return mOpened;
    }

    /**
     * Changes only the state shown; the listener is not called.
     */
    public void setOpened(boolean opened) {
        if (mOpened != opened) {
            mOpened = opened;
            invalidate();
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (mOnStateChangedListener == null) {
            setOpened(!mOpened);
        } else if (mOpened) {
            mOnStateChangedListener.toggleToOff(this);
        } else {
            mOnStateChangedListener.toggleToOn(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(AppUtils.dp2px(DEFAULT_WIDTH_DP), widthMeasureSpec),
                resolveSize(AppUtils.dp2px(DEFAULT_HEIGHT_DP), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2;
        mTrack.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        mPaint.setColor(mOpened ? COLOR_OPENED : COLOR_CLOSED);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);

        float inset = Math.max(2, height / 15);
        float knobCenterX = mOpened ? mTrack.right - radius : mTrack.left + radius;
        mPaint.setColor(COLOR_KNOB);
        canvas.drawCircle(knobCenterX, mTrack.centerY(), radius - inset, mPaint);
    }

    /**
     * Told which state the user asked for; the view is the switch itself.
     */
    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
