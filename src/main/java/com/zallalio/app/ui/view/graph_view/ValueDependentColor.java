package com.zallalio.app.ui.view.graph_view;

/**
 * Lets each point be coloured according to its own values.
 */
public interface ValueDependentColor {
	/**
	 * returns the color for the given data point
	 */
	int get(GraphViewDataInterface data);
}
