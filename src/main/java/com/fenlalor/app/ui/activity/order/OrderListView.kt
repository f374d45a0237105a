/*
 * Declares an order list view contract that adds nothing to BaseView.
 */
package com.fenlalor.app.ui.activity.order

import com.fenlalor.app.base.BaseView

interface OrderListView : BaseView {

}
