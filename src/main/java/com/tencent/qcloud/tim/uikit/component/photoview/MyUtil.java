/*
 * Two static string helpers. getPhoto makes sure a directory path exists by creating it along with
 * any missing parents. replaceIllegalFileName removes spaces and the characters / : * ? < > | \
 * from a string.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.text.TextUtils;

import java.io.File;

public class MyUtil {
    public static String getPhoto(String DirectoryPth) {
        File file = new File(DirectoryPth);
        //判断文件是否存在，不存在则创建
        if (!file.exists()) {
            //创建文件夹
            file.mkdirs();
        }
        return "";
    }
    public static String replaceIllegalFileName(String string) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(string)) return string;
        char[] chars = string.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : chars) {
            String ch = String.valueOf(c);
            if (" ".equals(ch) || "/".equals(ch) || ":".equals(ch) || "*".equals(ch) || "?".equals(ch) || "<".equals(ch) || ">".equals(ch) || "|".equals(ch) || "\\".equals(ch)) {
                // Matched characters are dropped, not replaced, so "a b:c" becomes "abc".
                ch = "";
            }
            stringBuilder.append(ch);
        }
        return stringBuilder.toString();
    }
}
