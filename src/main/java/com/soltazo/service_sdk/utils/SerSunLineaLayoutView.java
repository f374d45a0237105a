package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.fenlalor.app.weight.SunLineaLayoutView;

/** The module's name for the app's sub-station tag label (setSunName). */
public class SerSunLineaLayoutView extends SunLineaLayoutView {
    public SerSunLineaLayoutView(Context context, AttributeSet attrs) { super(context, attrs); }
}
