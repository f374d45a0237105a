/*
 * Empty presenter that passes null to BasePresenter as its view.
 */
package com.fenlalor.app.ui.activity.payresult

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView

class ProductPayResultPresenter protected constructor() : BasePresenter<BaseView>(null) {

}
