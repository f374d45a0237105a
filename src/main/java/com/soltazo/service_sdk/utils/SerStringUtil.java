package com.soltazo.service_sdk.utils;

import android.view.View;
import android.view.ViewGroup;

/** Measuring helpers for pop-ups. */
public class SerStringUtil {
    /** A measure spec for a pop-up's width or height: wrap_content measures unbounded, a size exactly. */
    public static int makeDropDownMeasureSpec(int size) {
        return size == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), View.MeasureSpec.EXACTLY);
    }
}
