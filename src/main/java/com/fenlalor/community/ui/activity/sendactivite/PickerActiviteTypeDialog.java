/*
 * Shows a single-wheel picker of WheelItem values in a dialog and hands the chosen item to a
 * listener. The constructor loads the layout and wires the buttons. Callers then chain setItems,
 * setListener and setTitleText, each of which returns the same dialog. Confirm passes the wheel's
 * current selection to onPicked and cancel calls onCancle, in both cases only when a listener is
 * set.
 */
package com.fenlalor.community.ui.activity.sendactivite;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlalor.net.R;
import com.zyyoona7.wheel.WheelView;

import logging.Logger;

import wheel.WheelItem;

import java.util.List;

public class PickerActiviteTypeDialog<T extends WheelItem> extends Dialog
{
    public Context context;
    public WheelView<T> wheelView;

    public List<T> items;

    public PickerActiviteTypeDialog.ItemSelectListener listener;
    public TextView confirmView;
    public TextView titleView;
    public TextView cancelView;

    public PickerActiviteTypeDialog(@NonNull Context context) {
        super(context, com.fenlalor.app.R.style.MyDialog);
        this.context = context;
        initView();
    }


    /**
     * Final, so subclasses cannot override a step that the constructor runs.
     */
    public final void initView()
    {

        setContentView(com.fenlalor.app.R.layout.dialog_picker_activite_type);

        // The generic cast is unchecked, so nothing verifies at runtime that the wheel really
        // holds T values.
        wheelView = (WheelView<T>) findViewById(R.id.input_wheel);
        titleView = (TextView) findViewById(R.id.title);


            wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<T>() {
                @Override
                public void onItemSelected(WheelView<T> wheelView, T data, int position) {
                    Logger.log("data = " + data.toString());
                }
            });

        confirmView = (TextView) findViewById(R.id.confirm);

        cancelView = (TextView) findViewById(R.id.cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCancle();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onPicked(wheelView.getSelectedItemData());
                }
            }
        });
    }

    /**
     * Keeps the caller's list reference and hands it to the wheel; the wheel is given data only
     * here, so call this before showing the dialog.
     */
    public PickerActiviteTypeDialog<T> setItems(List<T> items){
        this.items = items;
        wheelView.setData(items);
        return this;
    }

    public PickerActiviteTypeDialog<T> setListener(PickerActiviteTypeDialog.ItemSelectListener<T> listener){
        this.listener = listener;
        return this;
    }

    public PickerActiviteTypeDialog<T> setTitleText(String title){
        titleView.setText(title);
        return this;
    }

    /**
     * Callback pair used by both picker dialogs: onPicked gets the confirmed selection, and
     * onCancle is called on a cancel click.
     */
    public interface ItemSelectListener<T>{
        void onPicked(T data);

        void onCancle();
    }
}
