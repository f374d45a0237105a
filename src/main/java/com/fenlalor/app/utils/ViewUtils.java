/*
 * Renders a view into an ARGB_8888 bitmap and saves it as a PNG in an app-named folder at the root
 * of external storage. The public view2File builds the path view_<name>.png and creates the folder
 * if needed. The private overload then draws the view, checks the storage state, writes the file
 * and returns the File, or null on any failure.
 */
package com.fenlalor.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * view工具类
 */
public class ViewUtils {

    private static final String TAG = "ViewUtils";

    /**
     * view转bitmap
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        // This uses the view's current size, so the view must already be laid out; a width or
        // height of zero makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The transparent fill keeps areas the view does not paint transparent in the PNG.
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    public static File view2File(View view, String name) {
        String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.fenlalor.app";
        // 图片保存地址
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, the name "card" gives a file named view_card.png inside the
        // com.fenlalor.app folder.
        String path = new File(saveDir, "view_" + name + ".png").getAbsolutePath();
        return view2File(view, path, "0");
    }

    /**
     * view转File
     *
     * @param path    图片保存路径
     */
    private static File view2File(View view, String path, String replace) {
        // Returns null when external storage is not mounted or the image cannot be written. On a
        // write error the trace is printed.
        Bitmap bitmap = view2Bitmap(view);
        FileOutputStream out = null;
        try {
            // 判断SD卡是否已挂载
            String storage = Environment.getExternalStorageState();
            if (storage.equals(Environment.MEDIA_MOUNTED)) {
                out = new FileOutputStream(path);
                // Quality 100 has no effect on lossless PNG. A null bitmap from a null view throws
                // here, and the catch below turns that into a null return.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return null;
                }
                out.flush();
                out.close();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the stream on every path, including early returns; closing
            // a FileOutputStream a second time has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new File(path);
    }
}
