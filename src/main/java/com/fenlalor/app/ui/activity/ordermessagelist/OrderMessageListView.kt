/*
 * Declares an order message list view contract that adds nothing to BaseView.
 */
package com.fenlalor.app.ui.activity.ordermessagelist

import com.fenlalor.app.base.BaseView

interface OrderMessageListView : BaseView {

}
