/*
 * Returns a new empty OrderStateBean list with room for 4 entries; its size is still 0.
 */
package com.fenlalor.course.usercourseorder

import com.fenlalor.bean.OrderStateBean

private object OrderStateListProvider : Function0<java.util.ArrayList<OrderStateBean>> {
    override fun invoke(): java.util.ArrayList<OrderStateBean> {
        return java.util.ArrayList(4)
    }
}
