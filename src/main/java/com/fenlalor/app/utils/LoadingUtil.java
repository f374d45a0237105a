package com.fenlalor.app.utils;

import android.content.Context;

import com.fenlalor.net.LoadingDialog;

/** One loading spinner at a time (the app's LoadingDialog): opened before a long job, closed when it ends. */
public class LoadingUtil {
    private static LoadingDialog dialog;

    public static void createLoadingDialog(Context context, String msg) {
        closeDialog();
        dialog = new LoadingDialog(context);
        dialog.setTitle(msg);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
