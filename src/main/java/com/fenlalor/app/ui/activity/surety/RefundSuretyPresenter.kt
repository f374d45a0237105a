package com.fenlalor.app.ui.activity.surety

import com.fenlalor.app.base.BasePresenter

/**
 * RefundSuretyActivity.createPresenter returns null rather than creating this.
 */
class RefundSuretyPresenter protected constructor() : BasePresenter<Any>(null) {
}
