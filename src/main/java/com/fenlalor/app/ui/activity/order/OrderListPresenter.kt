/*
 * Declares an empty presenter for OrderListView, passing null to BasePresenter.
 */
package com.fenlalor.app.ui.activity.order

import com.fenlalor.app.base.BasePresenter

class OrderListPresenter protected constructor() : BasePresenter<OrderListView>(null) {

}
