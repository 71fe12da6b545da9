/*
 * Inflates a sheet layout into a Dialog pinned to the bottom edge at full width, then appends each
 * choice as a text row in that layout's item container. builder() creates the dialog and finds the
 * container, so setCancelable, setCanceledOnTouchOutside, addSheetItem and show all need it to
 * have run first. itemCount is shared by every addSheetItem call and gives each row its number and
 * decides where dividers go.
 */
package com.zallalio.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.app.R;

/**
 * Sheet of choices that slides up from the bottom, with a cancel button under them. Built as
 * new ActionSheetDialog(context).builder(), then the setters and addSheetItem, then show(). A
 * tapped item closes the sheet and then calls its listener with the item's number, counted from
 * 1 in the order added.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Hex strings that Color.parseColor turns into text colours in addSheetItem.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Items added so far, which is also the number handed to the listener of the item added last.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        itemsLayout = (LinearLayout) view.findViewById(R.id.view_sheet_items);
        view.findViewById(R.id.view_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener is called.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        // Must come before setContentView, since Dialog requires window features to be requested
        // before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Transparent so only the layout's own rounded panels show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with zero offsets makes the window span the bottom edge from side to side.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    /**
     * Dialog rules apply: setCanceledOnTouchOutside(true) makes the sheet cancelable again.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * A null color shows the item in blue.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // Pre-increment makes the first item 1, and the value is captured per item, so the third
        // addSheetItem call's listener always gets 3.
        final int which = ++itemCount;
        // A 1-pixel divider goes above every item but the first, so n items get n-1 dividers.
        if (which > 1) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
            itemsLayout.addView(divider, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = new TextView(context);
        item.setText(strItem);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getColor()));
        item.setBackgroundResource(R.drawable.view_action_sheet_item);
        // 48 dp in pixels for the current screen, e.g. 144 px at a density of 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return this;
    }

    public void show() {
        // builder() must have run first, or dialog is still null.
        dialog.show();
    }
}
