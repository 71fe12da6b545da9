/*
 * Static helpers for EditText and the soft keyboard: reading text, hiding the keyboard through a
 * window token, toggling focusability, and showing the keyboard. showInputMethod depends on
 * focusEnable and requestFocus running first, then asks for the keyboard after a short delay.
 */
package com.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * <h2>EditText工具类</h2>
 * 1.获取输入框内容</br>
 * 2.隐藏输入法</br>
 * 3.焦点状态</br>
 */

public class EditTextUtil {

    /**
     * EditText输入框内容
     */
    public static String getString(EditText editText) {
        // getText() is converted to a plain String, dropping any spans.
        return editText.getText().toString();
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity context) {
        hideKeyboard(context, ViewUtil.getRootView(context));
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View rootView) {
        InputMethodManager imm = (InputMethodManager)
                rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is only attempted when the input method manager reports it is active.
        if (imm.isActive()) {
            // The window token of the root view identifies which window's keyboard to close;
            // HIDE_NOT_ALWAYS asks to hide unless the keyboard was forced open.
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 禁止获取焦点
     */
    public static void focusDisable(EditText editText) {
        editText.setFocusable(false);
        // Both flags are cleared so the field can't take focus by touch or by keyboard navigation.
        editText.setFocusableInTouchMode(false);
    }

    /**
     * 允许获取焦点
     */
    public static void focusEnable(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    /**
     * 询问显示输入法
     */
    public static void showInputMethod(EditText editText) {
        // Focusability is restored first, because requestFocus has no effect on a view that cannot
        // be focused.
        EditTextUtil.focusEnable(editText);
        editText.requestFocus();
        // The keyboard is requested 100 ms later, giving the focus change time to take effect
        // before showSoftInput; the subscription is not kept, so it can't be cancelled.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribe(aLong ->
                        ((InputMethodManager) editText.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(editText, 0)
                );
    }

}
