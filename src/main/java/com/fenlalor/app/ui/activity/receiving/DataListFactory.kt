/*
 * Returns a fresh, empty list of order detail DataBen items each time it is invoked.
 */
package com.fenlalor.app.ui.activity.receiving

import com.fenlalor.bean.MyOrderDetilVO

import java.util.ArrayList

object DataListFactory : () -> ArrayList<MyOrderDetilVO.DataBen> {
    override fun invoke(): ArrayList<MyOrderDetilVO.DataBen> {
        return ArrayList()
    }
}
