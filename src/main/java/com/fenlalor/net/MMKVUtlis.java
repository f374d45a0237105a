/*
 * Single app-wide key-value store over one private preferences file. put picks the typed write
 * that matches the value's runtime class. Plain reads return fixed defaults when a key is missing,
 * and objects go in and out as Gson JSON.
 */
package com.fenlalor.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlalor.baseutils.ContextUtil;
import com.google.gson.Gson;

/**
 * The app's key-value store (token, user id, cached config...). Kept in SharedPreferences: Tencent MMKV needs its
 * native library, which the host (Robolectric) cannot load. Objects are kept as JSON.
 */
public class MMKVUtlis {
    private static volatile MMKVUtlis instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private MMKVUtlis(Context context) {
        sp = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the store from ContextUtil.getContext(), so that must already return a
     * context.
     */
    public static MMKVUtlis getInstance() {
        if (instance == null) {
            synchronized (MMKVUtlis.class) {
                if (instance == null) instance = new MMKVUtlis(ContextUtil.getContext());
            }
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Any value that is not an Integer, Long, Boolean or Float is stored as its toString(). A
        // Double 1.5 becomes "1.5" and can only be read back through getString.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so callers cannot tell "absent" from "stored
        // empty".
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return sp.getInt(key, 0);
    }

    public void putObj(String key, Object value) {
        sp.edit().putString(key, gson.toJson(value)).apply();
    }

    public <T> T getObj(String key, Class<T> type) {
        String json = sp.getString(key, null);
        // Returns null when nothing is stored under the key; otherwise Gson rebuilds an instance
        // of the given class.
        return json == null ? null : gson.fromJson(json, type);
    }

    public void removeKey(String key) {
        sp.edit().remove(key).apply();
    }
}
