/*
 * Shows a wheel with two fixed service options under a fixed title and reports the selected one
 * through PickRegonDialog.MyListener on confirm. init builds the list, registers an empty
 * selection listener, binds the data and wires both buttons. Confirm does not dismiss; cancel only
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

import java.util.ArrayList;
import java.util.List;

public class PickerTypeDialog extends Dialog {


    private WheelView<String> wheelView;
    private final Context context;
    private TextView confirmBtn;
    private TextView cancleBtn;
    private PickRegonDialog.MyListener listener;

    public PickerTypeDialog(@NonNull Context context) {
        super(context, R.style.simple_dialog_not_dim);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.pick_type_layout);
        wheelView = findViewById(R.id.wheelView);
        ((TextView) findViewById(com.fenlalor.net.R.id.title)).setText("选择服务项目");
        // The capacity of 1 is only a starting size; the list grows as the two options are added.
        List<String> list = new ArrayList<>(1);
        list.add("单板滑雪");
        list.add("双板滑雪");
        // The listener is empty; the choice is read from the wheel only when confirm is tapped.
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String data, int position) {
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

                    // Passes the string at the wheel's current position; with no listener set,
                    // confirm does nothing.
                    listener.onSelectDate(wheelView.getSelectedItemData());
                }
            }
        });
    }

    /**
     * Uses PickRegonDialog.MyListener, so callers handle this picker with the same single-string
     * callback as the region picker.
     */
    public void setMyListener(PickRegonDialog.MyListener listener) {
        this.listener = listener;
    }


}
