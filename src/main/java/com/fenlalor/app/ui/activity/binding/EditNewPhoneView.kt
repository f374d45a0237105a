/*
 * View callbacks for sending a code, checking the new phone and the phone change.
 */
package com.fenlalor.app.ui.activity.binding

import com.fenlalor.app.base.BaseView

interface EditNewPhoneView : BaseView {
    fun onGetCodeFail()
    fun onGetCodeSuc()
    fun onCheckPhoneSuc()
    fun onCheckPhoneFail()
    fun onChangePhoneScu()

}
