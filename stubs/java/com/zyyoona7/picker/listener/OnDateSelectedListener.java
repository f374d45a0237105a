// Stand-in for zyyoona7 picker's OnDateSelectedListener (not on Maven Central).
package com.zyyoona7.picker.listener;

import com.zyyoona7.picker.base.BaseDatePickerView;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(BaseDatePickerView view, int year, int month, int day, Date date);
}
