/*
 * Resolves a name to a File under the app's private internal files directory; the file itself is
 * neither created nor checked.
 */
package com.fenlalor.app.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {
    public static File getSaveFile(Context context, String name){
        File file = new File(context.getFilesDir(), name);
        return file;
    }
}
