/*
 * Shows short or long toasts from a string or a string resource id, always through the global
 * QFApplication context so no activity needs to be passed or held.
 */
package com.common.utils;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.zallalio.app.app.QFApplication;

public class ToastUtil {

    public static void showShort(@NonNull CharSequence toastStr) {
        // toString() is applied first, so any styling spans in the CharSequence are lost.
        showToast(toastStr.toString(),Toast.LENGTH_SHORT);
    }

    /**
     * The int is treated as a string resource id and resolved by Toast.makeText.
     */
    public static void showShort(@NonNull int strID) {
        showToast(strID,Toast.LENGTH_SHORT);
    }

    public static void showLong(@NonNull CharSequence toastStr) {
        showToast(toastStr.toString(),Toast.LENGTH_LONG);
    }
    public static void showLong(@NonNull int strID) {
        showToast(strID,Toast.LENGTH_LONG);
    }

    private static void  showToast(String toastStr,int length){
        // Using the application context keeps the toast from referencing an activity; callers are
        // expected to be on a thread that can show a Toast.
        Toast.makeText(QFApplication.getsApplication(), toastStr, length).show();
    }
    private static void  showToast(int id,int length){
        Toast.makeText(QFApplication.getsApplication(), id, length).show();
    }

}
