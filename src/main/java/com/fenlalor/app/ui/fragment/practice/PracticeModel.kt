/*
 * Declares the practice screen's data calls, a paged, filterable partner list and an operate list
 * by sort, each delivered through its own callback.
 */
package com.fenlalor.app.ui.fragment.practice

import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

import java.util.HashMap

interface PracticeModel {
    /**
     * Every filter besides page and size is nullable, and map adds extra string key-value pairs
     * next to the named filters.
     */
    fun getPartnerList(page: Int, size: Int, fieldid: Int?, gender: Int?, projectAttr: String?, sid: Int?,
                       appointTime: Int?, map: HashMap<String, String>?, callback: PartnerListBack)

    /**
     * sort is nullable as well.
     */
    fun getOperate(sort: Int?, callBack: OperateCallBack)

    interface OperateCallBack {
        fun onError(error: String)
        fun onComplete(data: BaseVO<List<OperateVO>>)
    }

    interface PartnerListBack {
        fun onError(error: String)
        fun onComplete(data: BaseVO<List<PartnerVO>>)
    }

}
