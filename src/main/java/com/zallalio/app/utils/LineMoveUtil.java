package com.zallalio.app.utils;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 将指示线移动到选中位置
 */
public class LineMoveUtil {
    public static void lineMove(int width, int positon, ImageView iv_line) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_line
                .getLayoutParams();
        lp.leftMargin = positon * width;
        iv_line.setLayoutParams(lp);
    }
}
