/*
 * Shows a date picker limited to the last hundred years up to today and reports the chosen date on
 * confirm as year-month-day text. init styles the DatePickerView, sets its range, maximum date and
 * wheel label formats, then wires both buttons. Confirm builds the text from the picker's selected
 * year, month and day and passes it to the listener without dismissing; cancel only dismisses.
 */
package com.fenlalor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlalor.app.R;
import com.zyyoona7.picker.DatePickerView;
import com.zyyoona7.picker.base.BaseDatePickerView;
import com.zyyoona7.wheel.WheelView;

import com.zyyoona7.picker.listener.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PickerViewDialog extends Dialog {

    private final Context context;
    private DatePickerView customDpv3;
    private TextView confirmBtn;
    private TextView cancleBtn;
    /**
     * Written by the date-selected callback; confirm reads the picker directly instead.
     */
    private String selectedDate;
    private MyListener listener;

    public PickerViewDialog(@NonNull Context context) {
        super(context, R.style.simple_dialog_not_dim);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.picker_view_layout);
        confirmBtn = findViewById(R.id.confirmBtn);
        cancleBtn = findViewById(R.id.cancleBtn);
        customDpv3 = findViewById(R.id.dpv_3);
        customDpv3.setTextSize(24F, true);
        customDpv3.setShowLabel(false);
        customDpv3.setTextBoundaryMargin(16f, true);
        customDpv3.setShowDivider(true);
        customDpv3.setDividerType(0);
        customDpv3.setDividerColor(context.getResources().getColor(com.fenlalor.app.R.color.appColor));

        Date defaultDate = new Date();
        Calendar calendar = Calendar.getInstance();
        // The calendar is set to GMT+8 before its fields are read, so the year and the maximum
        // date follow that zone's current date. For example, at 17:00 UTC on the last day of a
        // year, GMT+8 is already 01:00 of the next year.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        int curYear = Integer.parseInt(year);
        int curMonth = Integer.parseInt(month);
        int curDay = Integer.parseInt(day);

        // If the current year is Y, the year wheel spans Y-100 to Y, 101 years in all.
        customDpv3.setYearRange(curYear - 100, curYear);
        customDpv3.setLineSpacing(12f, true);
        // Caps selection at the current GMT+8 date, so later days of the current year cannot be
        // chosen.
        customDpv3.setMaxDate(calendar);
        WheelView<Integer> wvYear = customDpv3.getYearWv();
        WheelView<Integer> wvMonth = customDpv3.getMonthWv();
        WheelView<Integer> wvDay = customDpv3.getDayWv();
        // Each wheel labels its integer with a suffix character; the day uses %02d, so 5 is shown
        // as 05.
        wvYear.setIntegerNeedFormat("%d年");
        wvMonth.setIntegerNeedFormat("%d月");
        wvDay.setIntegerNeedFormat("%02d日");
        //设置年份为弯曲显示模式
        wvYear.setCurvedArcDirection(0);
        wvYear.setCurvedArcDirectionFactor(0.75F);
        //设置日期为弯曲显示模式
        wvDay.setCurvedArcDirection(2);
        wvDay.setCurvedArcDirectionFactor(0.75F);
        customDpv3.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(BaseDatePickerView view, int year, int month, int day, @Nullable Date customDate) {

                // Keeps the callback's Date as its toString text.
                selectedDate = customDate.toString();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is built only when a listener is set to receive it.
                if (listener != null) {

                    int year = customDpv3.getSelectedYear();
                    int month = customDpv3.getSelectedMonth();
                    int day = customDpv3.getSelectedDay();

                    StringBuilder builder = new StringBuilder();
                    builder.append(year);
                    builder.append("-");
                    // Months and days below 10 get a leading zero, so year Y, month 3, day 7 gives
                    // "Y-03-07", while month 11, day 25 gives "Y-11-25".
                    if (month < 10) {
                        builder.append("0" + month);
                    }else{
                        builder.append(month);
                    }

                    builder.append("-");
                    if (day < 10) {
                        builder.append("0" + day);
                    }else{
                        builder.append(day);
                    }

                    listener.onSelectDate(builder.toString());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; only one receives the confirmed date.
     */
    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }


    public interface MyListener {

        void onSelectDate(String date);
    }
}
