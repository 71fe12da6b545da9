package com.zallalio.app.ui.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 gesture pattern pad. Dots are numbered 0–8 row by row; a finished pattern is reported as
 * the joined dots in order, comma-separated, e.g. "0,1,2,5" (the form PreviewLines and
 * SetPasswordActivity read). A pattern needs at least four dots: a shorter one is reported with
 * isComplete false, shown in red and cleared by itself after a moment. A complete pattern stays
 * drawn until clearPassword() or the next touch.
 */
public class LocusPassWordView extends View {

    /** Fewest dots a pattern must join. */
    private static final int MIN_POINTS = 4;
    /** How long a too-short pattern stays on screen before it is cleared. */
    private static final long ERROR_CLEAR_DELAY = 1000;

    private static final int COLOR_NORMAL = Color.rgb(204, 204, 204);
    private static final int COLOR_SELECTED = Color.rgb(76, 142, 224);
    private static final int COLOR_ERROR = Color.rgb(254, 83, 63);

    private final Point[] mPoints = new Point[9];
    /** Joined dot indices, in the order they were touched. */
    private final List<Integer> mSelected = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mMoveX, mMoveY;
    private boolean mDrawing;
    private boolean mError;
    private OnCompleteListener mCompleteListener;

    private final Runnable mClearTask = new Runnable() {
        @Override
        public void run() {
            clearPassword();
        }
    };

    public interface OnCompleteListener {
        /**
         * @param password   the joined dots, e.g. "0,4,8,5"
         * @param isComplete false when fewer than four dots were joined
         */
        void onComplete(String password, boolean isComplete);
    }

    public LocusPassWordView(Context context) {
        super(context);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.mCompleteListener = listener;
    }

    /**
     * Removes the drawn pattern so a new one can be drawn.
     */
    public void clearPassword() {
        removeCallbacks(mClearTask);
        mSelected.clear();
        mDrawing = false;
        mError = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid sits in the centred square of the view; each dot is in the middle of its cell.
        float side = Math.min(w, h);
        float cell = side / 3;
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        for (int i = 0; i < 9; i++) {
            mPoints[i] = new Point(left + cell * (i % 3) + cell / 2, top + cell * (i / 3) + cell / 2);
        }
        mRadius = cell / 4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPoints[0] == null || !isEnabled()) {
            return false;
        }
        mMoveX = event.getX();
        mMoveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPassword();
                mDrawing = true;
                hitPoint(mMoveX, mMoveY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    hitPoint(mMoveX, mMoveY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    hitPoint(mMoveX, mMoveY);
                    finishPattern();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPassword();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Joins the dot under (x, y) if it is not joined yet. A dot passed over on the way, such as 1
     * between 0 and 2, is joined first.
     */
    private void hitPoint(float x, float y) {
        for (int i = 0; i < 9; i++) {
            Point p = mPoints[i];
            float dx = x - p.x;
            float dy = y - p.y;
            if (dx * dx + dy * dy <= mRadius * mRadius * 2 && !mSelected.contains(i)) {
                if (!mSelected.isEmpty()) {
                    int last = mSelected.get(mSelected.size() - 1);
                    int row = last / 3 + i / 3;
                    int col = last % 3 + i % 3;
                    if (row % 2 == 0 && col % 2 == 0) {
                        int middle = row / 2 * 3 + col / 2;
                        if (!mSelected.contains(middle)) {
                            mSelected.add(middle);
                        }
                    }
                }
                mSelected.add(i);
                return;
            }
        }
    }

    /**
     * A touch that joined no dot reports nothing.
     */
    private void finishPattern() {
        mDrawing = false;
        if (mSelected.isEmpty()) {
            return;
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < mSelected.size(); i++) {
            if (i > 0) {
                password.append(',');
            }
            password.append(mSelected.get(i));
        }
        boolean isComplete = mSelected.size() >= MIN_POINTS;
        if (!isComplete) {
            mError = true;
            postDelayed(mClearTask, ERROR_CLEAR_DELAY);
        }
        if (mCompleteListener != null) {
            mCompleteListener.onComplete(password.toString(), isComplete);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints[0] == null) {
            return;
        }
        int color = mError ? COLOR_ERROR : COLOR_SELECTED;
        float stroke = mRadius / 8;

        // Lines first, so the dots sit on top of their ends.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke * 2);
        mPaint.setColor(color);
        for (int i = 1; i < mSelected.size(); i++) {
            Point a = mPoints[mSelected.get(i - 1)];
            Point b = mPoints[mSelected.get(i)];
            canvas.drawLine(a.x, a.y, b.x, b.y, mPaint);
        }
        if (mDrawing && !mSelected.isEmpty()) {
            Point last = mPoints[mSelected.get(mSelected.size() - 1)];
            canvas.drawLine(last.x, last.y, mMoveX, mMoveY, mPaint);
        }

        for (int i = 0; i < 9; i++) {
            Point p = mPoints[i];
            boolean selected = mSelected.contains(i);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(selected ? color : COLOR_NORMAL);
            canvas.drawCircle(p.x, p.y, mRadius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(p.x, p.y, selected ? mRadius / 3 : stroke * 2, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mClearTask);
        super.onDetachedFromWindow();
    }
}
