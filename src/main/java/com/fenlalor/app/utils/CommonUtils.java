package com.fenlalor.app.utils;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /** A measure spec for a popup dimension: WRAP_CONTENT measures unbounded, any other size exactly. */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        int mode = measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /** The errorCode of a shop reply, as text ("40101" when the login has expired). */
    public static String parseCommonJson(String json) throws JSONException {
        return new JSONObject(json).optString("errorCode");
    }
}
