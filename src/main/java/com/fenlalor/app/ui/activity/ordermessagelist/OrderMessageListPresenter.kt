/*
 * Declares an empty presenter for OrderMessageListView, passing null to BasePresenter.
 */
package com.fenlalor.app.ui.activity.ordermessagelist

import com.fenlalor.app.base.BasePresenter

class OrderMessageListPresenter protected constructor() : BasePresenter<OrderMessageListView>(null) {

}
