/*
 * Shows a month calendar for picking one day. The calendar's change listener keeps the selected
 * date in two formats plus its weekday, and the confirm button passes them to MyListener. Confirm
 * does nothing until a date is selected and does not close the dialog; the back view does that.
 */
package com.fenlalor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.necer.calendar.listener.OnCalendarChangedListener;

import app.rx.schedule.StringUtils;

import com.necer.calendar.calendar.BaseCalendar;
import com.necer.calendar.entity.Lunar;
import com.necer.calendar.enumeration.CheckModel;
import com.necer.calendar.enumeration.DateChangeBehavior;
import com.tencent.qcloud.tim.uikit.R;
import com.fenlalor.app.view.Miui10Calendar;

import com.necer.calendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

public class PickDateDialog extends Dialog {

    private Context context;

    private Miui10Calendar miui10Calendar;
    private TextView confirmBtn;
    private View backView;
    /**
     * The selected date as yyyy-MM-dd, which is the value handed to the listener. It is null when
     * the calendar reports no date.
     */
    private String mLocalDate = null;
    /**
     * The same date in a display form with year, month and day characters. It is used only in the
     * listener's display text.
     */
    private String mLocalDate1 = null;
    /**
     * Joda weekday of the selection, 1 for Monday through 7 for Sunday, or -1 when nothing is
     * selected.
     */
    private int week = -1;

    private MyListener listener;
    private CheckModel model;

    /**
     * model sets the calendar's check mode before any listener is attached.
     */
    public PickDateDialog(@NonNull Context context, CheckModel model) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.model = model;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_month_picker);
        miui10Calendar = findViewById(R.id.miui);
        confirmBtn = findViewById(R.id.confirm);
        backView = findViewById(R.id.back);
        miui10Calendar.setCheckMode(model);
        miui10Calendar.toMonth();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDateDialog.this.dismiss();
            }
        });
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // A null date clears the stored value and the weekday, so confirm is blocked
                // again.
                if (localDate != null) {
                    Lunar lunar = CalendarUtil.getCalendarDate(localDate).lunar;
                    mLocalDate = localDate.toString("yyyy-MM-dd");
                    mLocalDate1 = localDate.toString("yyyy年MM月dd日");
                    week = localDate.getDayOfWeek();
                } else {
                    mLocalDate = null;
                    week = -1;
                }

            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks must pass: a date string and a weekday from the same selection.
                if (StringUtils.isEmpty(mLocalDate)) {
                    return;
                }

                if (week == -1) {
                    return;
                }

                if (listener != null) {
                    // The display text is the formatted date, a space and the weekday name. A
                    // Wednesday, for example, ends in 周三.
                    listener.onSelectDate(mLocalDate1 + " " + parseWeek(week), mLocalDate);
                }
            }
        });
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    /**
     * date is the display text with the weekday, and value is the yyyy-MM-dd form.
     */
    public interface MyListener {
        void onSelectDate(String date, String value);
    }

    /**
     * Maps weekdays 1 to 6 to the names Monday through Saturday. Every other value, including 7,
     * gives Sunday.
     */
    private String parseWeek(int week) {
        String weekStr = "";
        switch (week) {
            case 1:
                weekStr = "周一";
                break;
            case 2:
                weekStr = "周二";
                break;
            case 3:
                weekStr = "周三";
                break;
            case 4:
                weekStr = "周四";
                break;
            case 5:
                weekStr = "周五";
                break;
            case 6:
                weekStr = "周六";
                break;
            default:
                weekStr = "周日";
                break;
        }
        return weekStr;
    }
}
