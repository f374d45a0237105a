/*
 * Declares a presenter that adds nothing and passes null to BasePresenter.
 */
package com.fenlalor.invoice

import com.fenlalor.app.base.BasePresenter

class InvoiceDetailPresenter protected constructor() : BasePresenter<com.fenlalor.app.base.BaseView>(null) {
}
