/*
 * Provides a cancelable dialog in the dialog style, shown either centered at 85% of screen width
 * or full width at the bottom. A builder inflates a layout for it. Chained setters act on the
 * inflated view at once, while the cancel flags and the dismiss listener are applied only in
 * create(). Binding the builder to a lifecycle owner makes the owner's destroy event dismiss the
 * dialog.
 */
package com.fenlalor.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import com.fenlalor.app.R;

public class ViewPromptDialog extends Dialog {
    public ViewPromptDialog(Context context) {
        super(context, R.style.dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void showCenter() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 85% of the display width, truncated to int: for example, 1080 px gives 918
        // px. The height follows the content.
        layoutParams.width = (int) (dm.widthPixels * 0.85);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popwin_anim_style1);
        show();
    }

    public void showBottom() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Unlike showCenter, the window spans the full width and is anchored to the bottom edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwin_anim_style1);
        show();
    }

    public static class BaseDialogBuilder implements BaseDialogLifecycleObserver {

        public final View contentView;
        public ViewPromptDialog dialog;
        public Context context;
        public boolean canceledOnTouchOutside = true;
        public boolean cancelable = true;
        public DialogInterface.OnDismissListener dismissListener;

        public BaseDialogBuilder(Context context, final int layoutRes) {
            this.context = context;
            // The view is inflated with no parent, and the dialog is created right away, so
            // setters can reach child views before create() is called.
            this.contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.dialog = new ViewPromptDialog(this.context);
        }

        public static ViewPromptDialog getDialog(BaseDialogBuilder builder) {
            return builder.dialog;
        }

        public static View getContentView(BaseDialogBuilder builder) {
            return builder.contentView;
        }

        /**
         * A null owner is ignored. Otherwise an adapter is added so that the owner's destroy event
         * calls dismiss() on this builder.
         */
        public BaseDialogBuilder bindLifecycle(LifecycleOwner owner) {
            if (null != owner) {
                owner.getLifecycle().addObserver(new BaseDialogLifecycleObserverAdapter(owner, this));
            }
            return this;
        }

        /**
         * Call this before showing, since it attaches the content view and the cancel settings.
         * The dismiss listener is set only when it is non-null.
         */
        public ViewPromptDialog create() {
            this.dialog.setContentView(this.contentView);
            this.dialog.setCancelable(cancelable);
            this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (null != dismissListener) {
                this.dialog.setOnDismissListener(dismissListener);
            }

            return this.dialog;
        }

        /**
         * Acts only while the dialog is showing. It then clears the field, so later calls, and the
         * dialog argument passed to click listeners, see null.
         */
        public void dismiss() {
            if (null != this.dialog && this.dialog.isShowing()) {
                this.dialog.dismiss();
                this.dialog = null;
            }
        }

        public BaseDialogBuilder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The view found by id is cast to TextView, so the id must refer to a TextView or a
         * subclass inside the inflated layout.
         */
        public BaseDialogBuilder setText2(int viewId, String text) {
            TextView textView = this.contentView.findViewById(viewId);
            textView.setText(text);
            return this;
        }

        public BaseDialogBuilder setBackgroundRes(int viewId, int res) {
            TextView textView = this.contentView.findViewById(viewId);
            // As in setText2, the id must resolve to a TextView in the content view; the drawable
            // is loaded through the context's resources.
            textView.setBackground(this.context.getResources().getDrawable(res));
            return this;
        }

        public BaseDialogBuilder setOnViewClickListener(final int viewId, final OnViewClickListener listener) {
            this.contentView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // The dialog is read when the click happens, not when the listener is set,
                        // so it is null after dismiss().
                        listener.onViewClick(BaseDialogBuilder.this.dialog, viewId, contentView);
                    }
                }
            });
            return this;
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            this.dismiss();
        }

        @Override
        public void onStart(LifecycleOwner owner) {

        }

        @Override
        public void onStop(LifecycleOwner owner) {

        }
    }

    /**
     * Receives the dialog, the clicked view id and the whole content view, so one listener can
     * serve several ids.
     */
    public interface OnViewClickListener {
        void onViewClick(ViewPromptDialog dialog, int viewId, View contentView);
    }

}
