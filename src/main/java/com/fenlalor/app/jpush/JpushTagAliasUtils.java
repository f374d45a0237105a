/*
 * Holds static JPush tag and alias entry points that take a context; their bodies do no work.
 */
package com.fenlalor.app.jpush;

import android.content.Context;

/**
 * 设置极光标签
 */
public class JpushTagAliasUtils {
    public static void addTagAliasAction(Context context, int value) {

    }

    public static void addJpushTag(Context context) {

    }

    public static void deleteTag(Context context) {

    }
}
