package com.zallalio.app.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.zallalio.app.R;

/**
 * Bottom popup that shows the caller's own content view at full screen width. It slides in with
 * AnimBottom; the back key or a tap outside the content dismisses it. Callers dim the screen
 * behind it themselves and undo that in their dismiss listener.
 */
public class QFPopuwindow extends PopupWindow {

    public QFPopuwindow(Activity context, View contentView) {
        super(context);
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable so edit fields in the content can take input and the back key reaches the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // A background is needed for outside taps and the back key to dismiss the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
