/*
 * Shows a wheel with two fixed level options under a fixed title and reports the selected one
 * through PickRegonDialog.MyListener on confirm. init builds the list, registers a listener that
 * logs each selection change, then binds the data. Confirm does not dismiss; cancel only
 * dismisses.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlalor.app.R;
import com.zyyoona7.wheel.WheelView;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PickerIevelDialog extends Dialog {


    private WheelView<String> wheelView;
    private final Context context;
    private TextView confirmBtn;
    private TextView cancleBtn;
    private PickRegonDialog.MyListener listener;

    public PickerIevelDialog(@NonNull Context context) {
        super(context, R.style.simple_dialog_not_dim);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.pick_type_layout);
        wheelView = findViewById(R.id.wheelView);
        ((TextView) findViewById(com.fenlalor.net.R.id.title)).setText("滑雪水平");
        // The capacity of 1 is only a starting size; the list grows to hold both entries.
        List<String> list = new ArrayList<>(1);
        list.add("新手小白");
        list.add("熟练换刃");
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String data, int position) {
                // Logs each selection change; no state is kept from it.
                Logger.d("onItemSelected: data=" + data + ",position=" + position);
            }
        });
        wheelView.setData(list);


        confirmBtn = findViewById(R.id.confirmBtn);
        cancleBtn = findViewById(R.id.cancleBtn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    // Passes the string at the wheel's current position; without a listener,
                    // confirm does nothing.
                    listener.onSelectDate(wheelView.getSelectedItemData());
                }
            }
        });
    }

    /**
     * Shares PickRegonDialog's single-string callback type, so one listener implementation can
     * serve several pickers.
     */
    public void setMyListener(PickRegonDialog.MyListener listener) {
        this.listener = listener;
    }


}
