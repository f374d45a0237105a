/*
 * Callbacks the real-name presenter drives: one success and one failure pair each for fetching,
 * submitting and uploading.
 */
package com.fenlalor.culb.real_name

import com.fenlalor.app.base.BaseView
import io.swagger.client.RealNameAuthVO

interface RealNameView :BaseView {

    fun  onUserRealNameAuth(info: RealNameAuthVO)

    fun  onUserRealNameAuthFail()

    fun  onPostSuc()

    fun  onPostFail()

    fun onUpLoadSuc(info: RealNameAuthVO)

    fun onUpLoadFail()

}
