/*
 * Draws each series as straight segments between its points, converted from data units to pixels
 * inside the given plot box. The same conversion places the optional faded fill under the line and
 * the optional dots. One shared Paint is used for all three steps, so each step sets its own style
 * and colour first. The two setters store a flag or radius and call invalidate so the view is
 * redrawn.
 */
package com.zallalio.app.ui.view.graph_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Graph that joins each series' points with straight lines, optionally filling the area under
 * the line and marking each point with a dot.
 */
public class LineGraphView extends GraphView {

    /**
     * Reused for the fill, the line and the dots, so each step must set its style and colour
     * before it draws.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBackground;
    private float dataPointsRadius;

    public LineGraphView(Context context, String title) {
        super(context, title);
        // The default radius is 3 dp in pixels; on a screen of density 2 that is 6 px.
        dataPointsRadius = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * true fills the area between the line and the bottom of the graph with the line colour,
     * faded.
     */
    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        // Requests a redraw so the change shows without new data.
        invalidate();
    }

    /**
     * 0 draws no dots on the points.
     */
    public void setDataPointsRadius(float dataPointsRadius) {
        this.dataPointsRadius = dataPointsRadius;
        invalidate();
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewDataInterface[] values, float left, float top,
                              float graphWidth, float graphHeight, double minX, double minY,
                              double diffX, double diffY, GraphViewSeries.GraphViewSeriesStyle style) {
        // An empty series returns at once and draws neither line, fill nor dots.
        if (values.length == 0) {
            return;
        }
        Path line = new Path();
        float firstX = 0, lastX = 0;
        for (int i = 0; i < values.length; i++) {
            // Maps minX..minX+diffX onto left..left+graphWidth; with left 20, minX 0, diffX 10,
            // graphWidth 200, an x of 5 lands at 20 + 5/10·200 = 120.
            float x = left + (float) ((values[i].getX() - minX) / diffX * graphWidth);
            // Screen y grows downward, so minY lands on the bottom edge; with top 10, graphHeight
            // 100, minY 0, diffY 50, a y of 25 lands at 10 + 100 − 50 = 60.
            float y = top + graphHeight - (float) ((values[i].getY() - minY) / diffY * graphHeight);
            if (i == 0) {
                line.moveTo(x, y);
                firstX = x;
            } else {
                line.lineTo(x, y);
            }
            lastX = x;
        }

        if (drawBackground) {
            // A copy, so the two closing segments down to the bottom edge are not added to the
            // stroked line.
            Path area = new Path(line);
            area.lineTo(lastX, top + graphHeight);
            area.lineTo(firstX, top + graphHeight);
            area.close();
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(style.color);
            // Set after setColor, which also sets the alpha; 60 of 255 fades the fill.
            linePaint.setAlpha(60);
            canvas.drawPath(area, linePaint);
        }

        // The fill step may have left FILL and a low alpha; setting the style and colour again
        // restores them for the line.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(style.color);
        linePaint.setStrokeWidth(style.thickness);
        canvas.drawPath(line, linePaint);

        if (dataPointsRadius > 0) {
            // The dots use the line's colour and the same mapping, so each one sits on a corner of
            // the line.
            linePaint.setStyle(Paint.Style.FILL);
            for (GraphViewDataInterface value : values) {
                float x = left + (float) ((value.getX() - minX) / diffX * graphWidth);
                float y = top + graphHeight - (float) ((value.getY() - minY) / diffY * graphHeight);
                canvas.drawCircle(x, y, dataPointsRadius, linePaint);
            }
        }
    }
}
