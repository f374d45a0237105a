/*
 * Empty view interface; it only inherits the BaseView contract.
 */
package com.fenlalor.app.ui.activity.changephone

import com.fenlalor.app.base.BaseView

interface BindingNewPhoneView : BaseView {

}
