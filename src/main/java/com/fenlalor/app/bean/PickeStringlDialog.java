/*
 * Shows a dialog with one wheel of strings and confirm and cancel buttons. The constructor drops
 * repeated strings, keeping first occurrences in order, then builds the views. Confirm passes the
 * wheel's selected string to the registered MyListener, and cancel calls onCancle. Neither click
 * handler here dismisses the dialog.
 */
package com.fenlalor.app.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.app.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PickeStringlDialog extends Dialog {

    private WheelView<String> wheelView;
    private TextView title;
    private TextView confirmBtn, cancleBtn;
    private MyListener listener;
    List<String> list = new ArrayList<>();
    private Context context;

    public PickeStringlDialog(Context context, List<String> list) {
        super(context, R.style.AlertDialogStyle);
        // 去重并保持原有顺序
        Set<String> set = new HashSet<>();
        this.list.clear();
        set.clear();
        // Here list is the constructor parameter, not the field. set.add returns false for a
        // repeat, so [a, b, a, c] becomes [a, b, c].
        for (String datum : list) {
            if (set.add(datum)) {
                this.list.add(datum);
            }
        }
        this.context = context;
        // init must run after this.list is filled, because it hands that list to the wheel.
        init();
    }

    /**
     * Works only once init has found the title view. Returns this so calls can be chained.
     */
    public PickeStringlDialog setTitle(String str) {
        title.setText(str);
        return this;
    }

    private void init() {
        setContentView(R.layout.dialog_picker_type);
        wheelView = findViewById(R.id.wheelview);
        title = findViewById(R.id.title);
        wheelView.setData(list);
        confirmBtn = findViewById(R.id.confirm);
        cancleBtn = findViewById(R.id.cancle);
        wheelView.setSelectedItemPosition(0);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, clicks on either button do nothing.
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectDate(wheelView.getSelectedItemData());
                }
            }
        });

    }

    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void onCancle();

        void onSelectDate(String date);
    }
}
