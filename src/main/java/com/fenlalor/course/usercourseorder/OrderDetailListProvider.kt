/*
 * Returns a new empty list of MyOrderDetilVO.DataBen on each invoke; private to this file.
 */
package com.fenlalor.course.usercourseorder

import com.fenlalor.bean.MyOrderDetilVO

private object OrderDetailListProvider : Function0<java.util.ArrayList<MyOrderDetilVO.DataBen>> {
    override fun invoke(): java.util.ArrayList<MyOrderDetilVO.DataBen> {
        return java.util.ArrayList()
    }
}
