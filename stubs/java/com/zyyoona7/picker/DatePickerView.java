// Stand-in for zyyoona7 picker's DatePickerView (not on Maven Central): the year/month/day picker of
// BaseDatePickerView as a layout view.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.picker.base.BaseDatePickerView;

public class DatePickerView extends BaseDatePickerView {
    public DatePickerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
