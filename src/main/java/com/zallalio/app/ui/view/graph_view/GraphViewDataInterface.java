/*
 * A graph data point exposing its X and Y coordinates as doubles.
 */
package com.zallalio.app.ui.view.graph_view;

@SuppressWarnings("UnusedDeclaration")
public interface GraphViewDataInterface {

	double getX();

	double getY();
}
