/*
 * Builds its layout in code from the shared AppUpdateConfig at construction time. Both button taps
 * are handed to a listener set afterward, and neither button dismisses the dialog itself.
 */
package com.fenlalor.app.update;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The update prompt over AppUpdateConfig: version name and notes, "以后再说" / "立即更新"; a forced update can't be backed out of. */
public class UpdateDialog extends Dialog {
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void cancelClick();

        void updateClick();
    }

    public UpdateDialog(Context context) {
        super(context);
        // Values are read only once here, so changes to the config after construction don't show.
        AppUpdateConfig config = AppUpdateConfig.getInstance(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // These paddings are in raw pixels, not dp.
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(context), explain = new TextView(context), cancel = new TextView(context), update = new TextView(context);
        title.setText("发现新版本 V" + config.apkVersionName);
        explain.setText(config.appExplain);
        cancel.setText("以后再说");
        update.setText("立即更新");
        // Taps made before setOnClickListener do nothing.
        cancel.setOnClickListener(v -> { if (onClickListener != null) onClickListener.cancelClick(); });
        update.setOnClickListener(v -> { if (onClickListener != null) onClickListener.updateClick(); });
        for (TextView t : new TextView[]{title, explain, cancel, update}) {
            t.setPadding(0, 16, 0, 16);
            root.addView(t);
        }
        setContentView(root);
        // setCancelable also covers touches outside the dialog, so a forced update can only be
        // left through the listener.
        setCancelable(!config.forcedUpgrade);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
