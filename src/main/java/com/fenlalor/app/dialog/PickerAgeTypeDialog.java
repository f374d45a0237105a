/*
 * Shows a wheel of strings with fluent setters for data, listener and title, so a caller can chain
 * them after the constructor. The constructor inflates the layout and captures the wheel and title
 * views, which setData and setTitle then use. Confirm passes the selected string to the listener,
 * and cancel calls onCancle; neither button dismisses, so closing is left to the listener.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlalor.app.R;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

public class PickerAgeTypeDialog extends Dialog {


    private WheelView<String> wheelView;
    private Context context;
    /**
     * Kept alongside the wheel, which is given the same list in setData.
     */
    private List<String> list;
    private MyListener listener;
    private TextView confirmBtn;
    private TextView cancleBtn;
    private TextView title;

    public PickerAgeTypeDialog(@NonNull Context context) {
        super(context, R.style.simple_dialog_not_dim);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.pick_type_layout);
        wheelView = findViewById(R.id.wheelView);
        title = findViewById(com.fenlalor.net.R.id.title);
        // The listener is empty; the selection is read from the wheel only on confirm.
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String data, int position) {

            }
        });


        confirmBtn = findViewById(R.id.confirmBtn);
        cancleBtn = findViewById(R.id.cancleBtn);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener, cancel has no effect and the dialog stays open.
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

    /**
     * Returns this for chaining, e.g. new
     * PickerAgeTypeDialog(ctx).setData(list).setTitle(text).setMyListener(l).
     */
    public PickerAgeTypeDialog setData(List<String> list) {
        this.list = list;
        wheelView.setData(this.list);
        return this;
    }

    public PickerAgeTypeDialog setMyListener(MyListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter; a String argument resolves to this more
     * specific method, which sets the layout's own title view.
     */
    public PickerAgeTypeDialog setTitle(String titleText) {
        title.setText(titleText);
        return this;
    }

    /**
     * onSelectDate receives the wheel's selected string, and onCancle is the only way cancel
     * reaches the caller.
     */
    public interface MyListener {

        void onSelectDate(String level);

        void onCancle();

    }
}
