/*
 * Hides the soft keyboard from the window of the given view.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helpers. */
public class SerKeyboardTool {
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the input method service is unavailable. Flags 0 puts no condition
        // on the hide.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
