// Stand-in for Tencent's TUIKit (not served): the emoji panel: a grid of emoji, a tap hands the emoji to the listener.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;

/**
 * Shows twelve fixed emoji in a six-column grid; a tap hands that emoji string to the listener, if
 * one is set.
 */
public class FaceFragment extends BaseInputFragment {
    static final String[] EMOJI = {"😀", "😂", "😍", "😎", "😭", "👍", "👏", "🙏", "❄", "⛷", "🏂", "🎉"};

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() { return new FaceFragment(); }

    public void setListener(OnEmojiClickListener listener) { this.listener = listener; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(6);
        for (String e : EMOJI) {
            TextView t = new TextView(inflater.getContext());
            t.setText(e);
            t.setTextSize(26);
            t.setGravity(Gravity.CENTER);
            t.setOnClickListener(v -> { if (listener != null) listener.onEmojiClick(e); });
            grid.addView(t);
        }
        return grid;
    }
}
