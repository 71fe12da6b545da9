/*
 * Builds a title bar entirely in code. The three-argument constructor, which the other two reach
 * with null attributes and style 0, sets the size and a default background, adds the back, title
 * and right views in that order and assigns the public fields, then applies any texts given in the
 * layout. Callers attach click listeners to those fields, while setTitle and setRight2Drawable
 * change the title and right views later. getAttrText reads a single attribute per call and
 * recycles its array before returning.
 */
package com.common.component.navigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.app.R;
import com.common.utils.AppUtils;

/**
 * <h2>标题栏</h2>
 * Builds its own children: a back button at the left (leftView), the title in the centre
 * (centerView) and a text or icon button at the right (rightView2, shown but empty until given
 * text or an icon). Screens wire the clicks themselves. In a layout, app:common_navTitle and
 * app:common_navRight2Text set the two texts.
 */
public class NavigationBar extends RelativeLayout {

    private static final int HEIGHT_DP = 48;
    private static final int PADDING_DP = 12;

    /**
     * 返回按钮
     */
    public View leftView;
    /**
     * 标题
     */
    public TextView centerView;
    /**
     * 右侧按钮
     */
    public TextView rightView2;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(AppUtils.dp2px(HEIGHT_DP));
        // super has already applied any android:background from the layout, so only a bar without
        // one turns white.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.common_white));
        }
        int padding = AppUtils.dp2px(PADDING_DP);

        TextView back = createTextView(context, 15, R.color.common_black);
        back.setText("返回");
        back.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height gives the button a touch area the full height of the bar, and centre
        // gravity keeps its text vertically centred.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, leftParams);
        leftView = back;

        centerView = createTextView(context, 18, R.color.common_black);
        // A long title stays on one line and ends in an ellipsis once it passes the cap; for
        // example, a 1080px-wide screen caps it at 1080 * 3 / 5 = 648px.
        centerView.setSingleLine(true);
        centerView.setEllipsize(TextUtils.TruncateAt.END);
        // Room for the buttons at either side.
        centerView.setMaxWidth(AppUtils.getScreenWidth() * 3 / 5);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerView, centerParams);

        rightView2 = createTextView(context, 15, R.color.common_blue);
        rightView2.setPadding(padding, 0, padding, 0);
        rightView2.setCompoundDrawablePadding(AppUtils.dp2px(4));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView2, rightParams);

        // attrs is null only when the bar is built in code, so the two texts are read only from a
        // layout; an attribute that is absent reads as null and leaves the view's text empty.
        if (attrs != null) {
            CharSequence title = getAttrText(context, attrs, R.attr.common_navTitle);
            if (title != null) {
                centerView.setText(title);
            }
            CharSequence rightText = getAttrText(context, attrs, R.attr.common_navRight2Text);
            if (rightText != null) {
                rightView2.setText(rightText);
            }
        }
    }

    public void setTitle(String title) {
        centerView.setText(title);
    }

    /**
     * Shows the icon at the left of rightView2's text and makes rightView2 visible.
     */
    public void setRight2Drawable(@DrawableRes int drawableRes) {
        // The other three slots get 0, which clears any icon there, and passing 0 as drawableRes
        // removes the left icon too.
        rightView2.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        rightView2.setVisibility(VISIBLE);
    }

    private static TextView createTextView(Context context, int textSizeSp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(context.getResources().getColor(colorRes));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static CharSequence getAttrText(Context context, AttributeSet attrs, int attr) {
        // The array holds just this one attribute, so index 0 in getText refers to it; recycle
        // returns the pooled array once the text has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }
}
