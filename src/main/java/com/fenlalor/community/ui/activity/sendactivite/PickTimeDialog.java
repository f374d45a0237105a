/*
 * Shows a two-wheel hour and minute picker in a dialog and reports the chosen time as an "HH:mm"
 * string. The constructor runs initView, which loads the layout, fills both wheels with
 * zero-padded values and wires the buttons. Callers then set a title and a listener. Confirm joins
 * the two wheels' current selections and passes the text to the listener's onPicked, cancel calls
 * onCancle, and both buttons do nothing while no listener is set.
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

import java.util.ArrayList;
import java.util.List;

public class PickTimeDialog extends Dialog
{
    public Context context;
    public WheelView<String> hourWheel;
    public WheelView<String> minuteWheel;


    /**
     * Held as the raw listener type, so onPicked receives the joined time string rather than a
     * typed item.
     */
    public PickerActiviteTypeDialog.ItemSelectListener listener;
    public TextView confirmView;
    public TextView titleView;
    public TextView cancelView;

    /**
     * Filled once in initView with 24 and 60 entries and never cleared, so initView must run only
     * once, as the constructor does, or each wheel would list every value twice.
     */
    public List<String> hours = new ArrayList<>(24);
    public List<String> minutes = new ArrayList<>(60);


    public PickTimeDialog(@NonNull Context context) {
        super(context, com.fenlalor.app.R.style.MyDialog);
        this.context = context;
        initView();
    }


    /**
     * Pads single digits with a leading zero, so 7 gives "07" and 12 stays "12"; only values from
     * 0 to 59 are passed here.
     */
    public String formatTwoDigits(int i)
    {
        return (i < 10 ? "0" : "") + i;
    }

    public final void initView()
    {

        setContentView(com.fenlalor.app.R.layout.dialog_pick_time);
        hourWheel = (WheelView<String>) findViewById(R.id.dialog_hour_watch);
        minuteWheel = (WheelView<String>) findViewById(R.id.dialog_minute_watch);
        hourWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String data, int position) {
                Logger.log("firstWheel data = " + data.toString());
            }
        });
        minuteWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> wheelView, String data, int position) {
                Logger.log("secondWheel data = " + data.toString());
            }
        });

        for (int i=0; i<24; i++) {
            hours.add(formatTwoDigits(i));
        }

        for (int i=0; i<60; i++) {
            minutes.add(formatTwoDigits(i));
        }

        hourWheel.setData(hours);
        minuteWheel.setData(minutes);
        confirmView = (TextView) findViewById(R.id.confirm);
        titleView = (TextView) findViewById(R.id.title);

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
                    // With hour 9 and minute 5 selected this sends "09:05", because both lists
                    // hold already padded strings.
                    listener.onPicked(hourWheel.getSelectedItemData()
                            + ":" + minuteWheel.getSelectedItemData());
                }
            }
        });
    }

    /**
     * Usable any time after construction, since the constructor has already looked up titleView.
     */
    public void setTitleText(String title){
        titleView.setText(title);
    }

    public void setListener(PickerActiviteTypeDialog.ItemSelectListener<String> listener){
        this.listener = listener;
    }
}
