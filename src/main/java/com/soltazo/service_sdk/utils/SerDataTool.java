package com.soltazo.service_sdk.utils;

import org.json.JSONArray;

/** JSON list helpers. */
public class SerDataTool {
    /** A new array: first's items, then second's. */
    public static JSONArray joinJSONArray(JSONArray first, JSONArray second) {
        JSONArray all = new JSONArray();
        for (int i = 0; i < first.length(); i++) all.put(first.opt(i));
        for (int i = 0; i < second.length(); i++) all.put(second.opt(i));
        return all;
    }
}
