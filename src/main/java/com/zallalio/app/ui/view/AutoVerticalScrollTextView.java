package com.zallalio.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One-line ticker. It holds two lines and shows one: setText puts the text in the hidden line
 * and shows that. After next(), every setText slides the old line up and out while the new line
 * comes up from below; before it, the text just changes.
 */
public class AutoVerticalScrollTextView extends FrameLayout {

    private static final long DURATION = 300;

    private final TextView[] lines = new TextView[2];
    /** Index of the line on screen. */
    private int current;
    private boolean scroll;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < lines.length; i++) {
            TextView line = new TextView(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            line.setTextColor(Color.parseColor("#333333"));
            line.setVisibility(i == current ? VISIBLE : GONE);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            lines[i] = line;
        }
    }

    public void setText(CharSequence text) {
        TextView old = lines[current];
        current = 1 - current;
        TextView line = lines[current];
        line.setText(text);
        if (scroll) {
            // The animation is started before GONE so the parent keeps drawing the old line
            // until it has slid out.
            old.startAnimation(slide(0f, -1f));
            line.startAnimation(slide(1f, 0f));
        }
        old.setVisibility(GONE);
        line.setVisibility(VISIBLE);
    }

    /**
     * Makes every following setText scroll in upwards.
     */
    public void next() {
        scroll = true;
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
