/*
 * Screen callbacks for an audio page: an upload result and a reset.
 */
package com.fenlalor.app.ui.activity.audio;

import com.fenlalor.app.base.BaseView;

import io.swagger.client.UploadVO;

public interface AudioRecordView extends BaseView {
    void onUploadSuccess(UploadVO uploadVO);

    void onReset();
}
