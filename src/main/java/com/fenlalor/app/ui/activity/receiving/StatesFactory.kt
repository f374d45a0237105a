/*
 * Returns a new empty OrderStateBean list with initial capacity five each time it is invoked.
 */
package com.fenlalor.app.ui.activity.receiving

import com.fenlalor.bean.OrderStateBean

import java.util.ArrayList

object StatesFactory : () -> ArrayList<OrderStateBean> {
    override fun invoke(): ArrayList<OrderStateBean> {
        return ArrayList(5)
    }
}
