// Stand-in for RecorderLib (not served): hears the recorder's state changes.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);
    void onError(String error);
}
