/*
 * Empty presenter that passes null to BasePresenter.
 */
package com.fenlalor.app.ui.activity.surety

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView

class RefundSuretyPresenter protected constructor() : BasePresenter<BaseView>(null) {
}
