/*
 * Shows and hides the soft keyboard through the InputMethodManager taken from the application
 * context. Showing needs the EditText to gain focus first, and a positive delay posts the show
 * call to the view instead of running it at once.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {
    /**
     * 隐藏输入法键盘
     *
     * @param view 视图
     * @return true: 隐藏成功
     */
    public static boolean hideKeyboard(final View view) {
        // A null view returns false and leaves the keyboard alone.
        if (view == null) return false;
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open. The boolean
        // result is whatever the manager returns.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private static void showKeyboardNow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(EditText editText, int delay) {
        if (editText == null) return;

        // If focus is refused, the method logs a warning and returns without asking for the
        // keyboard.
        if (!editText.requestFocus()) {
            Log.w("KeyboardHelper", "showSoftInput() can not get focus");
            return;
        }

        // A zero or negative delay shows the keyboard at once, with the same call that
        // showKeyboardNow makes.
        if (delay > 0)
            editText.postDelayed(() -> KeyboardHelper.showKeyboardNow(editText), delay);
        else {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardDelayed(EditText editText, boolean shortDelay) {
        // true posts the show after 200 ms, and false shows the keyboard immediately.
        showKeyboard(editText, shortDelay ? 200 : 0);
    }
}
