package com.zallalio.app.ui.view.graph_view;

/**
 * One line of a graph: its points, ordered by x, and how it is drawn.
 */
public class GraphViewSeries {

    /**
     * Line colour and thickness in pixels.
     */
    public static class GraphViewSeriesStyle {
        public int color;
        public int thickness;

        public GraphViewSeriesStyle(int color, int thickness) {
            this.color = color;
            this.thickness = thickness;
        }
    }

    final String description;
    final GraphViewSeriesStyle style;
    final GraphViewDataInterface[] values;

    public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewDataInterface[] values) {
        this.description = description;
        this.style = style;
        this.values = values;
    }
}
