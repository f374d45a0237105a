/*
 * Alert dialog that shows a web loading layout in the MyAlertDialogStyle theme and can be
 * cancelled by back press or by touching outside.
 */
package com.fenlalor.web;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.fenlalor.net.R;

public class MyWebViewProgressDialog extends AlertDialog {
    public Context context;

    public MyWebViewProgressDialog(Context context) {
        // Delegates to the themed constructor, which stores the context.
        this(context, R.style.MyAlertDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so the layout applies when the dialog is first shown.
        setContentView(R.layout.rech_webview_loading_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public MyWebViewProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
