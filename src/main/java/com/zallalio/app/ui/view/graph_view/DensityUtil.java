package com.zallalio.app.ui.view.graph_view;

import android.content.Context;

/**
 * Unit conversion for graph sizes.
 */
public class DensityUtil {

    /**
     * sp to whole pixels, rounded: 12 sp at a font scale of 3 gives 36.
     */
    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
