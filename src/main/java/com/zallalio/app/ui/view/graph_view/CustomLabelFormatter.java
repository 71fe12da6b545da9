/*
 * Formats a graph axis value as label text, flagged X or Y.
 */
package com.zallalio.app.ui.view.graph_view;

@SuppressWarnings("UnusedDeclaration")
public interface CustomLabelFormatter {


    String formatLabel(double value, boolean isValueX);
}
