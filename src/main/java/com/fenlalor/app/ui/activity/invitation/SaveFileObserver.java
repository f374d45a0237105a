/*
 * Finishes the save path on the main thread: it asks the media scanner to index the new file so
 * the gallery shows it, tells the user, and keeps the file in the activity's savedFile.
 */
package com.fenlalor.app.ui.activity.invitation;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
public class SaveFileObserver implements Observer<File> {

    private final CreateBitmapActivity activity;

    public SaveFileObserver(CreateBitmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull File file) {
        Log.e("onNext", "file = " + file.getAbsolutePath());
        Uri uri = Uri.fromFile(file);
        // 发送一条广播 刷新系统相册
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        activity.showMessage("成功保存到相册~");
        // savedFile is set only here, after the scan request has been sent.
        activity.savedFile = file;
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
