/*
 * Shows a dialog with a spinning indeterminate progress bar over a transparent window. The static
 * create factory builds that look, while the constructors only forward to Dialog.
 */
package com.zallalio.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.zallalio.app.R;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Inflates p_dialog, replaces the bar's indeterminate drawable with load_anim, and makes the
     * dialog non-cancelable, so the back key and outside touches do not close it. The caller must
     * dismiss it explicitly.
     */
    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = View.inflate(context, R.layout.p_dialog, null);
        dialog.setContentView(layout);
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.load_anim));
        dialog.setCancelable(false);
        return dialog;
    }
}
