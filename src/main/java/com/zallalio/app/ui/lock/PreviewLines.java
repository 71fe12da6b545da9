/*
 * Draws a static preview of a gesture pattern: a 3x3 grid of point bitmaps, with the cells named
 * in password joined in order by thin white lines. Grid positions are computed by intiDraw on the
 * first onDraw, from the view's size at that moment. setPassword and reSetPassWord only change the
 * string and call invalidate, and the lines are rebuilt from it on each draw.
 */
package com.zallalio.app.ui.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zallalio.app.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewLines extends View {
	/**
	 * Set once the grid has been laid out; positions are not recomputed if the view later changes
	 * size.
	 */
	private boolean isDraw = false;
	private Paint mPaint, mPaint1;
	private float viewWidth = 0f;
	private float viewHeight = 0f;

	private Bitmap point;
	private String password;

	/**
	 * Top-left corners where each point bitmap is drawn, indexed [column][row].
	 */
	private Point mPoints[][] = new Point[3][3];
	/**
	 * Centres of the same cells, used as the line ends.
	 */
	private Point mPoints2[][] = new Point[3][3];
	/**
	 * Cells of the current password, cleared and refilled on every draw.
	 */
	private List<Coordinate> coordinates;

	class Coordinate {
		public int x, y;
	}

	public PreviewLines(Context context) {
		super(context);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		coordinates = new ArrayList<>();
	}

	public PreviewLines(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		coordinates = new ArrayList<>();
	}

	public PreviewLines(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		coordinates = new ArrayList<>();
	}

	/**
	 * Expects comma-separated cell indices 0 to 8 in row-major order, e.g. "0,4,8" for the
	 * diagonal; null or empty draws the grid only.
	 */
	public void setPassword(String password) {
		this.password = password;
		invalidate();
	}
	public void reSetPassWord(){
		this.password = "";
		invalidate();

	}
	@Override
	protected void onDraw(Canvas canvas) {
		if (!isDraw) {
			intiDraw();
		}
		drawCanvas(canvas);
	}

	private void drawCanvas(Canvas canvas) {
		mPaint1.setARGB(255, 255, 255, 255);
		mPaint1.setStrokeWidth(1f);
		coordinates.clear();
		// Each entry must parse as an int or Integer.parseInt throws during drawing; values
		// outside 0 to 8 fall to cell (0,0).
		if (password != null && password.length() > 0) {

			String[] splitStr = password.split(",");
			for (int i = 0; i < splitStr.length; i++) {
				int temp = Integer.parseInt(splitStr[i]);
				coordinates.add(getPosition(temp));
			}
			// Lines join consecutive cells only, so a single index draws no line.
			for (int i = 0; i < coordinates.size(); i++) {
				if (i > 0) {
					int x1 = coordinates.get(i - 1).x;
					int x2 = coordinates.get(i).x;
					int y1 = coordinates.get(i - 1).y;
					int y2 = coordinates.get(i).y;
					canvas.drawLine(mPoints2[x1][y1].x, mPoints2[x1][y1].y, mPoints2[x2][y2].x, mPoints2[x2][y2].y,
							mPaint1);
				}
			}
		}
		// Points are drawn after the lines so the bitmaps sit on top of them.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				Point p = mPoints[i][j];
				Log.e("" + (i + j), p.x + "/" + p.y);
				canvas.drawBitmap(point, p.x, p.y, mPaint);
			}
	}

	private void intiDraw() {
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		point = BitmapFactory.decodeResource(getResources(), R.drawable.point_kong);

		float widthPoint = point.getWidth();
		float widthPoint2 = widthPoint / 2;
		float heightPoint = point.getHeight();
		float heightPoint2 = heightPoint / 2;

		// Splits the free space into four equal gaps around three bitmaps per axis. E.g. width 300
		// and bitmap width 60 give dx 30, columns at 30, 120 and 210, and centres at 60, 150 and
		// 240.
		float dx = (viewWidth - widthPoint * 3) / 4;
		float dy = (viewHeight - heightPoint * 3) / 4;
		mPoints[0][0] = new Point(dx, dy);
		mPoints[0][1] = new Point(dx, dy * 2 + heightPoint);
		mPoints[0][2] = new Point(dx, dy * 3 + heightPoint * 2);
		mPoints[1][0] = new Point(dx * 2 + widthPoint, dy);
		mPoints[1][1] = new Point(dx * 2 + widthPoint, dy * 2 + heightPoint);
		mPoints[1][2] = new Point(dx * 2 + widthPoint, dy * 3 + heightPoint * 2);
		mPoints[2][0] = new Point(dx * 3 + widthPoint * 2, dy);
		mPoints[2][1] = new Point(dx * 3 + widthPoint * 2, dy * 2 + heightPoint);
		mPoints[2][2] = new Point(dx * 3 + widthPoint * 2, dy * 3 + heightPoint * 2);

		mPoints2[0][0] = new Point(dx + widthPoint2, dy + heightPoint2);
		mPoints2[0][1] = new Point(dx + widthPoint2, dy * 2 + heightPoint + heightPoint2);
		mPoints2[0][2] = new Point(dx + widthPoint2, dy * 3 + heightPoint * 2 + heightPoint2);
		mPoints2[1][0] = new Point(dx * 2 + widthPoint + widthPoint2, dy + heightPoint2);
		mPoints2[1][1] = new Point(dx * 2 + widthPoint + widthPoint2, dy * 2 + heightPoint + heightPoint2);
		mPoints2[1][2] = new Point(dx * 2 + widthPoint + widthPoint2, dy * 3 + heightPoint * 2 + heightPoint2);
		mPoints2[2][0] = new Point(dx * 3 + widthPoint * 2 + widthPoint2, dy + heightPoint2);
		mPoints2[2][1] = new Point(dx * 3 + widthPoint * 2 + widthPoint2, dy * 2 + heightPoint + heightPoint2);
		mPoints2[2][2] = new Point(dx * 3 + widthPoint * 2 + widthPoint2, dy * 3 + heightPoint * 2 + heightPoint2);
		isDraw = true;
	}

	/**
	 * Maps a row-major index to column x = i % 3 and row y = i / 3, e.g. 5 gives (2,1); indices
	 * without a case leave both at 0.
	 */
	private Coordinate getPosition(int i) {
		Coordinate coordinate = new Coordinate();
		switch (i) {
		case 0:
			coordinate.x = 0;
			coordinate.y = 0;
			break;
		case 1:
			coordinate.x = 1;
			coordinate.y = 0;
			break;
		case 2:
			coordinate.x = 2;
			coordinate.y = 0;
			break;
		case 3:
			coordinate.x = 0;
			coordinate.y = 1;
			break;
		case 4:
			coordinate.x = 1;
			coordinate.y = 1;
			break;
		case 5:
			coordinate.x = 2;
			coordinate.y = 1;
			break;
		case 6:
			coordinate.x = 0;
			coordinate.y = 2;
			break;
		case 7:
			coordinate.x = 1;
			coordinate.y = 2;
			break;
		case 8:
			coordinate.x = 2;
			coordinate.y = 2;
			break;
		}
		return coordinate;
	}
}
