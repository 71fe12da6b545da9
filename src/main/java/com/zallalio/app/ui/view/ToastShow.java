package com.zallalio.app.ui.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows messages in one reused toast, so a new message replaces the one still on screen instead
 * of queueing behind it.
 */
public class ToastShow {

    private final Context context;
    private Toast toast;

    public ToastShow(Context context) {
        this.context = context;
    }

    public void toastShow(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
