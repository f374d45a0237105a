/*
 * Dialog that shows a list in a wheel picker under a title and reports the chosen item through a
 * callback. The constructor stores data and title before building the view, since extracted reads
 * both. Confirm dismisses the dialog and then, if a callback is set, passes the wheel's current
 * selection; cancel only dismisses.
 */
package com.fenlalor.sitefee;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlalor.net.R;
import com.zyyoona7.wheel.WheelView;

import com.orhanobut.logger.Logger;

import java.util.List;

public class PickerStringDialog<T> extends Dialog {
    public final Context context;
    public WheelView<T> wheelView;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Set through setCallback after construction; while null, confirm just closes the dialog.
     */
    public SelectCallback<T> callback;

    public List<T> data;
    public String title;

    public interface SelectCallback<T> {
        void onSelected(T data);
    }

    public PickerStringDialog(@NonNull Context context, List<T> data, String title) {
        // The dialog style comes from the app module's resources, while the layout and ids come
        // from the net module's.
        super(context, com.fenlalor.app.R.style.MyDialog);
        this.context = context;
        this.data = data;
        this.title = title;
        extracted();
    }

    public final void extracted() {
        setContentView(R.layout.common_wheel_view_dia);
        wheelView = findViewById(R.id.wv);

        ((TextView) findViewById(R.id.title)).setText(title);

        // This listener only logs scrolling; the selection is read from the wheel at confirm time,
        // not stored here.
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<T>() {
            @Override
            public void onItemSelected(WheelView<T> itemView, T data, int position) {
                Logger.d("onItemSelected: data=" + data + ",position=" + position);
            }
        });
        wheelView.setData(data);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //获取当前选中数据
                // Dismissing first means the callback runs with the dialog already closed;
                // getSelectedItemData still reads the wheel's last position.
                dismiss();
                if (callback != null) {
                    callback.onSelected(wheelView.getSelectedItemData());
                }
            }
        });
    }

    /**
     * Can be called at any time before confirm, as the click handler reads the field when clicked.
     */
    public void setCallback(SelectCallback<T> callback) {
        this.callback = callback;
    }



}
