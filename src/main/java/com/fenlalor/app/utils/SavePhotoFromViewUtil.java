package com.fenlalor.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Turns a shown view into a picture and saves pictures (share posters). */
public class SavePhotoFromViewUtil {
    private final Context context;

    public SavePhotoFromViewUtil(Context context) {
        this.context = context;
    }

    /** The view as drawn now (it is laid out first when it has not been yet). */
    public Bitmap getBitmap(View view) throws ParseException {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public Bitmap returnLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Saves into the pictures folder under the time it was taken. */
    public File saveBitWithData(Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return save(bitmap, new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg"));
    }

    /** Saves into the one share file, replacing the last. */
    public File saveSingleFile(Bitmap bitmap) {
        return save(bitmap, new File(context.getExternalCacheDir(), "share.jpg"));
    }

    private File save(Bitmap bitmap, File file) {
        if (bitmap == null) return file;
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }
}
