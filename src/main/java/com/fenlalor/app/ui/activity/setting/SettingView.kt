/*
 * Declares view callbacks taking an AppVersionVO and a no-argument success notice.
 */
package com.fenlalor.app.ui.activity.setting

import com.fenlalor.app.base.BaseView

import io.swagger.client.AppVersionVO

interface SettingView : BaseView {
    fun onVersonSuc(data: AppVersionVO)
    fun onLoginCancleLationSuc()
}
