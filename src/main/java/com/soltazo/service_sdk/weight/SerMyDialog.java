/*
 * Builds a plain Dialog in code: a centred title above a row holding a negative button on the left
 * and a positive one on the right. Each setter changes a view and returns this, so calls can be
 * chained. builder() hands back the Dialog, which the caller must show. A button stays hidden
 * until setPositiveButton or setNegativeButton gives it text and a listener.
 */
package com.soltazo.service_sdk.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A confirm dialog put together by chained calls: a title and up to two buttons that close it after their action. */
public class SerMyDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView title, positive, negative;

    public SerMyDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // Padding values here and in button() are raw pixels, not dp.
        title.setPadding(40, 40, 40, 40);
        LinearLayout buttons = new LinearLayout(context);
        // Added first, so the negative button sits left of the positive one.
        negative = button(buttons);
        positive = button(buttons);
        root.addView(title);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    private TextView button(LinearLayout row) {
        TextView b = new TextView(context);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, 30, 0, 30);
        b.setVisibility(View.GONE);
        // Width 0 with weight 1 gives visible buttons equal shares of the row. A GONE button takes
        // no space, so a single button fills the whole row.
        row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    public SerMyDialog setCancelable(boolean cancelable) { dialog.setCancelable(cancelable); return this; }

    public SerMyDialog setTitle(String text) { title.setText(text); return this; }

    public SerMyDialog setTitleStyleBold() { title.setTypeface(Typeface.DEFAULT_BOLD); return this; }

    /**
     * Takes a colour resource id, not a colour value, resolved against the dialog's context.
     */
    public SerMyDialog setTitleColor(int colorRes) { title.setTextColor(ContextCompat.getColor(context, colorRes)); return this; }

    public SerMyDialog setPositiveButton(String text, View.OnClickListener listener) { return set(positive, text, listener); }

    public SerMyDialog setNegativeButton(String text, View.OnClickListener listener) { return set(negative, text, listener); }

    public SerMyDialog setPositiveButtonColor(int colorRes) { positive.setTextColor(ContextCompat.getColor(context, colorRes)); return this; }

    /**
     * Takes a drawable resource id.
     */
    public SerMyDialog setPositiveButtonBackGround(int drawableRes) { positive.setBackgroundResource(drawableRes); return this; }

    public SerMyDialog setNegativeButtonBackGround(int drawableRes) { negative.setBackgroundResource(drawableRes); return this; }

    private SerMyDialog set(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The caller's action runs first and the dialog is dismissed afterwards. Calling the same
        // setter again replaces the earlier text and listener.
        button.setOnClickListener(v -> { listener.onClick(v); dialog.dismiss(); });
        return this;
    }

    /**
     * Returns the same Dialog on every call without showing it. Setters called later still change
     * it.
     */
    public Dialog builder() { return dialog; }
}
