package com.zallalio.app.ui.view.graph_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Graph of one or more series over a grid, with value labels down the left and along the bottom.
 * The axes span the smallest to the largest x and y of all series; when every y is the same, the
 * y axis runs from 0 to twice that value (or from -1 to 1 for 0), so a flat line sits in the
 * middle. Subclasses draw the series themselves.
 */
public abstract class GraphView extends View {

    /**
     * One point of a series.
     */
    public static class GraphViewData implements GraphViewDataInterface {
        public final double valueX;
        public final double valueY;

        public GraphViewData(double valueX, double valueY) {
            this.valueX = valueX;
            this.valueY = valueY;
        }

        @Override
        public double getX() {
            return valueX;
        }

        @Override
        public double getY() {
            return valueY;
        }
    }

    /**
     * Grid and label settings. Label counts include both ends of the axis; a vertical labels
     * width of 0 means as wide as the widest label.
     */
    public static class GraphViewStyle {
        private int gridColor = Color.LTGRAY;
        private int horizontalLabelsColor = Color.DKGRAY;
        private int verticalLabelsColor = Color.DKGRAY;
        private int numHorizontalLabels = 5;
        private int numVerticalLabels = 5;
        private float textSize;
        private Paint.Align verticalLabelsAlign = Paint.Align.LEFT;
        private int verticalLabelsWidth;

        public void setGridColor(int gridColor) {
            this.gridColor = gridColor;
        }

        public void setHorizontalLabelsColor(int horizontalLabelsColor) {
            this.horizontalLabelsColor = horizontalLabelsColor;
        }

        public void setVerticalLabelsColor(int verticalLabelsColor) {
            this.verticalLabelsColor = verticalLabelsColor;
        }

        public void setNumHorizontalLabels(int numHorizontalLabels) {
            this.numHorizontalLabels = numHorizontalLabels;
        }

        public void setNumVerticalLabels(int numVerticalLabels) {
            this.numVerticalLabels = numVerticalLabels;
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public void setVerticalLabelsAlign(Paint.Align verticalLabelsAlign) {
            this.verticalLabelsAlign = verticalLabelsAlign;
        }

        public void setVerticalLabelsWidth(int verticalLabelsWidth) {
            this.verticalLabelsWidth = verticalLabelsWidth;
        }
    }

    private final String title;
    private final GraphViewStyle graphViewStyle = new GraphViewStyle();
    private final List<GraphViewSeries> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("0.##");
    private CustomLabelFormatter customLabelFormatter;

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
        graphViewStyle.setTextSize(DensityUtil.sp2px(context, 12f));
    }

    /**
     * Changes to the returned style show on the next draw.
     */
    public GraphViewStyle getGraphViewStyle() {
        return graphViewStyle;
    }

    public void addSeries(GraphViewSeries graphViewSeries) {
        series.add(graphViewSeries);
        invalidate();
    }

    /**
     * A null result from the formatter falls back to the plain number, e.g. "0.6".
     */
    public void setCustomLabelFormatter(CustomLabelFormatter customLabelFormatter) {
        this.customLabelFormatter = customLabelFormatter;
        invalidate();
    }

    protected abstract void drawSeries(Canvas canvas, GraphViewDataInterface[] values, float left, float top,
                                       float graphWidth, float graphHeight, double minX, double minY,
                                       double diffX, double diffY, GraphViewSeries.GraphViewSeriesStyle style);

    private String formatLabel(double value, boolean isValueX) {
        String label = null;
        if (customLabelFormatter != null) {
            label = customLabelFormatter.formatLabel(value, isValueX);
        }
        return label != null ? label : defaultFormat.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (GraphViewSeries s : series) {
            for (GraphViewDataInterface value : s.values) {
                minX = Math.min(minX, value.getX());
                maxX = Math.max(maxX, value.getX());
                minY = Math.min(minY, value.getY());
                maxY = Math.max(maxY, value.getY());
            }
        }
        if (minX > maxX) {
            return; // no points
        }
        if (minY == maxY) {
            if (maxY > 0) {
                minY = 0;
                maxY = maxY * 2;
            } else if (maxY < 0) {
                maxY = 0;
                minY = minY * 2;
            } else {
                minY = -1;
                maxY = 1;
            }
        }
        double diffX = maxX == minX ? 1 : maxX - minX;
        double diffY = maxY - minY;

        GraphViewStyle style = graphViewStyle;
        float textSize = style.textSize;
        paint.setTextSize(textSize);
        int numV = Math.max(2, style.numVerticalLabels);
        int numH = Math.max(2, style.numHorizontalLabels);

        String[] vLabels = new String[numV];
        float labelsWidth = style.verticalLabelsWidth;
        for (int i = 0; i < numV; i++) {
            vLabels[i] = formatLabel(maxY - diffY * i / (numV - 1), false);
            if (style.verticalLabelsWidth == 0) {
                labelsWidth = Math.max(labelsWidth, paint.measureText(vLabels[i]) + textSize / 2);
            }
        }
        String[] hLabels = new String[numH];
        for (int i = 0; i < numH; i++) {
            hLabels[i] = formatLabel(minX + diffX * i / (numH - 1), true);
        }

        float top = textSize;
        if (title != null && title.length() > 0) {
            paint.setColor(style.horizontalLabelsColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, getWidth() / 2f, textSize, paint);
            top += textSize * 1.5f;
        }
        float left = labelsWidth;
        // Room on the right for half of the last bottom label, which is centred on the last point.
        float graphWidth = getWidth() - left - paint.measureText(hLabels[numH - 1]) / 2;
        float graphHeight = getHeight() - top - textSize * 2;
        if (graphWidth <= 0 || graphHeight <= 0) {
            return;
        }

        // Grid and labels: one horizontal line per left label, one vertical line per bottom label.
        paint.setStrokeWidth(1);
        for (int i = 0; i < numV; i++) {
            float y = top + graphHeight * i / (numV - 1);
            paint.setColor(style.gridColor);
            canvas.drawLine(left, y, left + graphWidth, y, paint);
            paint.setColor(style.verticalLabelsColor);
            paint.setTextAlign(style.verticalLabelsAlign);
            float x = style.verticalLabelsAlign == Paint.Align.CENTER ? labelsWidth / 2
                    : style.verticalLabelsAlign == Paint.Align.RIGHT ? labelsWidth - textSize / 4 : 0;
            canvas.drawText(vLabels[i], x, y + textSize / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < numH; i++) {
            float x = left + graphWidth * i / (numH - 1);
            paint.setColor(style.gridColor);
            canvas.drawLine(x, top, x, top + graphHeight, paint);
            paint.setColor(style.horizontalLabelsColor);
            canvas.drawText(hLabels[i], x, top + graphHeight + textSize * 1.5f, paint);
        }

        for (GraphViewSeries s : series) {
            drawSeries(canvas, s.values, left, top, graphWidth, graphHeight, minX, minY, diffX, diffY, s.style);
        }
    }
}
