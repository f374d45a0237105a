/*
 * Writes a snapshot of the activity's bitmapContainer to a file and emits that file, for the save
 * path that CreateBitmapActivity runs on the io scheduler.
 */
package com.fenlalor.app.ui.activity.invitation;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.fenlalor.app.utils.ViewUtils;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public class BitmapFileSubscriber implements ObservableOnSubscribe<File> {

    private final CreateBitmapActivity activity;

    public BitmapFileSubscriber(CreateBitmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<File> emitter) throws Exception {
        // While captainInfo is null nothing is emitted and the stream never completes, so
        // SaveFileObserver never runs.
        if (activity.captainInfo != null) {
            String publicityImg = activity.captainInfo.getPublicityImg();
            String inviteCode = activity.captainInfo.getInviteCode();
            // The MD5 of the joined image and code gives the same file name for the same captain
            // data.
            String fileName = MD5Utils.getMD5String(publicityImg + inviteCode);
            File file = ViewUtils.view2File(activity.bitmapContainer, fileName);
            emitter.onNext(file);
        }
    }
}
