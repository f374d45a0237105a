/*
 * Builds a dialog in code from a vertical LinearLayout of four TextViews: title, message, negative
 * button and positive button, in that order. Both buttons stay hidden until setNegativeButton or
 * setPositiveButton gives them text and an action through button(). The colour setters take colour
 * resource ids and resolve them with ContextCompat. builder() returns the same instance.
 */
package com.fenlalor.app.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A title, a message and two buttons; a button closes the dialog, then does what it was given. Colours are resource ids. */
public class MyDialog extends Dialog {
    private final TextView title, message, negative, positive;

    public MyDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // These paddings, like the ones on each TextView, are raw pixels, not dp.
        root.setPadding(48, 48, 48, 48);
        title = new TextView(context);
        message = new TextView(context);
        negative = new TextView(context);
        positive = new TextView(context);
        for (TextView t : new TextView[]{title, message, negative, positive}) {
            t.setPadding(16, 16, 16, 16);
            root.addView(t);
        }
        // Buttons with no text or action stay out of the layout.
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        setContentView(root);
    }

    public void setTitle(String text) { title.setText(text); }

    public void setTitleStyleBold() { title.setTypeface(Typeface.DEFAULT_BOLD); }

    /**
     * color must be a colour resource id such as R.color.x; ContextCompat.getColor throws
     * Resources.NotFoundException for an id that does not exist.
     */
    public void setTitleColor(int color) { title.setTextColor(ContextCompat.getColor(getContext(), color)); }

    public void setMessage(String text) { message.setText(text); }

    public void setMessageColor(int color) { message.setTextColor(ContextCompat.getColor(getContext(), color)); }

    public void setPositiveButton(String text, View.OnClickListener listener) { button(positive, text, listener); }

    public void setNegativeButton(String text, View.OnClickListener listener) { button(negative, text, listener); }

    public void setPositiveButtonColor(int color) { positive.setTextColor(ContextCompat.getColor(getContext(), color)); }

    public void setPositiveButtonBackGround(int drawable) { positive.setBackgroundResource(drawable); }

    public MyDialog builder() { return this; }

    private void button(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // On each tap the dialog is dismissed first and then the listener runs with the button
        // view. The listener is called without a null check, so it must be non-null.
        button.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }
}
