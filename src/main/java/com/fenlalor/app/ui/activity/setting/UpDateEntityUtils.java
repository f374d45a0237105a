/*
 * Turns a server AppVersionVO into an UpdateEntity for the xupdate library, copying each field
 * directly.
 */
package com.fenlalor.app.ui.activity.setting;

import com.xuexiang.xupdate.entity.UpdateEntity;

import io.swagger.client.AppVersionVO;

public class UpDateEntityUtils {

    public static UpdateEntity getUpDateEntityFromAssets(AppVersionVO data) {
        UpdateEntity updateEntity = new UpdateEntity();
        // hasUpdate is always set to true, so the caller must decide whether an update is really
        // due. The version code string must parse as an int, for example "12" becomes 12; any
        // other text makes Integer.parseInt throw NumberFormatException.
        updateEntity.setHasUpdate(true)
                .setForce(data.getForceUpdate())
                .setUpdateContent(data.getUpdateContent())
                .setVersionCode(Integer.parseInt(data.getVersionCode()))
                .setVersionName(data.getVersionName())
                .setDownloadUrl(data.getApk());
        return updateEntity;
    }
}
