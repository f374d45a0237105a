package com.soltazo.service_sdk.utils;

import com.fenlalor.app.utils.CommonUtils;

/** The module's name for the app's pop-up measuring helper (makeDropDownMeasureSpec). */
public class SerStringUtil extends CommonUtils {
}
