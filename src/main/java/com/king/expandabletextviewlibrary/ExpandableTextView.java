package com.king.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.king.expandabletextviewlibrary.app.StatusType;

/**
 * Text that shows its first 3 lines; a tap expands it to the whole text and the next tap contracts
 * it again, telling the listener the new state.
 */
public class ExpandableTextView extends AppCompatTextView {
    static final int CONTRACT_LINES = 3;
    private StatusType status = StatusType.STATUS_CONTRACT;
    private ExpandOrContractClickListener listener;

    public interface ExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(CONTRACT_LINES);
        setOnClickListener(v -> {
            status = status == StatusType.STATUS_CONTRACT ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT;
            setMaxLines(status == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : CONTRACT_LINES);
            if (listener != null) listener.onClick(status);
        });
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setExpandOrContractClickListener(ExpandOrContractClickListener listener) {
        this.listener = listener;
    }
}
