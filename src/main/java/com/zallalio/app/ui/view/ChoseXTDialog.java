/*
 * Builds a cancelable dialog holding two tappable text items, each wired to a listener the caller
 * supplies. The Builder stores the two listeners. create inflates the layout, attaches the
 * listeners to the views with ids one and two, and sizes the window to 80% of the display width.
 * Nothing here dismisses the dialog on a tap, so the listeners must do that themselves if needed.
 */
package com.zallalio.app.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallalio.app.R;

public class ChoseXTDialog extends Dialog {

    public ChoseXTDialog(Context context) {
        super(context);
    }

    public ChoseXTDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ChoseXTDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        View.OnClickListener oneClick;
        View.OnClickListener twoClick;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setOneOnclick(View.OnClickListener onClickListener) {
            this.oneClick = onClickListener;
            return this;
        }

        public Builder setTwoOnclick(View.OnClickListener onClickListener) {
            this.twoClick = onClickListener;
            return this;
        }

        /**
         * context must be an Activity, because it is cast to get the window manager. A listener
         * left unset is passed on as null, which leaves its item without an action.
         */
        public ChoseXTDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ChoseXTDialog dialog = new ChoseXTDialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));// 防止外边框不透明
            View layout = inflater.inflate(
                    R.layout.chose_xt_dialog, null, true);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView one = (TextView) layout.findViewById(R.id.one);
            TextView two = (TextView) layout.findViewById(R.id.two);
            one.setOnClickListener(this.oneClick);
            two.setOnClickListener(this.twoClick);

            dialog.setContentView(layout);
            //解决手机屏幕兼容
            WindowManager windowManager = ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width goes on the window's attributes; for example, a 720 px display gives a 576
            // px wide dialog.
            lp.width = (int) (display.getWidth() * 0.8);
            dialog.getWindow().setAttributes(lp);
            dialog.setCancelable(true);
            return dialog;
        }

    }

}
