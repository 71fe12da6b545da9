/*
 * Draws a circular progress ring. A light grey full circle sits behind a coloured arc whose sweep
 * is mProgress/mMaxProgress of 360 degrees, with a small dot marking where the arc ends. The
 * progress value with "%" and up to two hint strings are drawn centred inside the ring. One Paint
 * and one RectF are reused on every onDraw, so stroke width, style, colour and text size are set
 * again before each shape. setProgress and setProgressNotInUiThread trigger a redraw; setColor,
 * setMaxProgress and the hint setters do not, so their values show on the next draw.
 */
package com.zallalio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    /**
     * Codes accepted by setColor; any other value leaves mColor as it was.
     */
    public  static final int BLUE=0;
    public  static final int RED=1;
    public  static final int GREE=2;

    private static final String TAG = "CircleProgressBar";

    private final  int   mCircleLineStrokeWidth = 4; // 圆弧的线条宽度
    private final  int   mTxtStrokeWidth        = 2; // 字体的宽度
    private float mMaxProgress = 100;
    /**
     * Default shown until setProgress is called: 30 out of 100.
     */
    private float mProgress = 30;
    private final int mPointR  = 3;
    private String mTxtHint1 = "";
    private String mTxtHint2;
    /**
     * Colour of the progress arc, the end dot and the text; starts as the same red that RED
     * selects.
     */
    int mColor ;


    private final RectF  mRectF;
    private final Paint  mPaint;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor= Color.rgb(254, 83, 63);

        mRectF = new RectF();
        mPaint = new Paint();

    }

    public void setColor(int color){


            // Unknown codes match no case, so the current colour is kept.
            switch (color){

                case BLUE:
                    mColor= Color.rgb(76, 142, 224);
                    break;
                case RED:
                    mColor= Color.rgb(254, 83, 63);
                    break;
                case GREE:
                    mColor= Color.rgb(233, 233, 233);
                    break;

            }



    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Uses the smaller side for both, so the ring stays circular; the ring is anchored at the
        // top-left, so in a wide view it sits at the left rather than centred.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        // 圆弧所在的矩形区域
        mRectF.left = (mCircleLineStrokeWidth / 2) + 6; // 左上角x
        mRectF.top = (mCircleLineStrokeWidth / 2) + 6; // 左上角y
        // Inset on every side is stroke/2 + 6 = 8 px, so the stroke is not clipped; in a 200x200
        // view the arc box runs from 8 to 192.
        mRectF.right = width - (mCircleLineStrokeWidth / 2) - 6; // 右下角x
        mRectF.bottom = height - (mCircleLineStrokeWidth / 2) - 6; // 右下角y


        // 背景
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setAntiAlias(true); // 设置画笔为抗锯齿
        mPaint.setStrokeWidth(mCircleLineStrokeWidth); // 线条宽度
        mPaint.setStyle(Paint.Style.STROKE);


        mPaint.setColor(Color.rgb(233, 233, 233));
        canvas.drawArc(mRectF, -90, 360, false, mPaint); // 绘制灰色圆圈，即进度条背景




        mPaint.setColor(mColor);
        // Canvas angles run clockwise from 3 o'clock, so 90 starts the arc at 6 o'clock; progress
        // 30 of 100 sweeps 108 degrees.
        canvas.drawArc(mRectF, 90, 360*(mProgress/mMaxProgress), false, mPaint); // 绘制进度圆弧

        mPaint.setStrokeWidth(mPointR);

        // 进度末端圆点的位置
        double PointX = width/2+(width/2-6-2)*Math.cos((((mProgress/mMaxProgress)*360+90)*3.14)/180);
        // Places the end dot on the arc: the angle in degrees is fraction*360+90, converted to
        // radians with 3.14. The radius width/2-8 matches the arc box inset, and width is used for
        // both centre coordinates because the drawing area was squared above. For a 200 px view at
        // progress 0, the angle 90 gives roughly (100, 192), the bottom of the ring where the arc
        // starts.
        double PointY = width/2+(width/2-6-2)*Math.sin((((mProgress/mMaxProgress)*360+90)*3.14)/180);


        // A 6 px stroke around a 3 px radius draws the dot as a filled-looking disc about 6 px in
        // radius.
        mPaint.setStrokeWidth(6);
        mPaint.setStyle(Paint.Style.STROKE);





        canvas.drawCircle((float) PointX, (float) PointY, mPointR, mPaint);




        // 画进度的百分比
        mPaint.setStrokeWidth(mTxtStrokeWidth); // 线条宽度

        // mProgress is a float, so 30 renders as "30.0%".
        String progress = mProgress + "%";

        // Size is one seventh of the height, and text is centred horizontally using its measured
        // width; for height 200 the size is 28 and the baseline is at 125+14 = 139.
        int p_text_size = height / 7;
        mPaint.setTextSize(p_text_size);
        int p_lenght = (int) mPaint.measureText(progress, 0, progress.length());


        mPaint.setStyle(Paint.Style.FILL); // 设置画笔为实心
        canvas.drawText(progress, (width / 2) - (p_lenght / 2),
                ((2.5f * height / 4) + (p_text_size / 2)), mPaint);


        // The first hint is the largest text (height/6), placed above the centre, and is skipped
        // when null or empty.
        if (!TextUtils.isEmpty(mTxtHint1)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth); // 线条宽度

            progress = mTxtHint1;

            p_text_size = height / 6;
            mPaint.setTextSize(p_text_size);
            p_lenght = (int) mPaint.measureText(progress, 0, progress.length());


            mPaint.setStyle(Paint.Style.FILL); // 设置画笔为实心
            canvas.drawText(progress, (width / 2) - (p_lenght / 2),
                    ((1.5f * height / 4) + (p_text_size / 2)), mPaint);
        }

        // mTxtHint2 starts as null, so this smallest line (height/8, near three quarters down)
        // appears only after setmTxtHint2 gives it text.
        if (!TextUtils.isEmpty(mTxtHint2)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth); // 线条宽度

            progress = mTxtHint2;

            p_text_size = height / 8;
            mPaint.setTextSize(p_text_size);
            p_lenght = (int) mPaint.measureText(progress, 0, progress.length());


            mPaint.setStyle(Paint.Style.FILL); // 设置画笔为实心
            canvas.drawText(progress, (width / 2) - (p_lenght / 2),
                    ((3 * height / 4) + (p_text_size / 2)), mPaint);
        }

    }

    public float getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this may be called from a worker
     * thread; invalidate in setProgress may not.
     */
    public void setProgressNotInUiThread(int progress) {
        this.mProgress = progress;
        this.postInvalidate();
    }



    public String getmTxtHint1() {
        return mTxtHint1;
    }

    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
    }
}
