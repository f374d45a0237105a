/*
 * Declares the request that loads the field partner tree, which returns a BaseVO of BaseField
 * through FieldPartnerTreeCallBack.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import com.fenlalor.app.base.BaseField
import io.swagger.client.base.BaseVO

interface EditServiceTimeModel {
    interface FieldPartnerTreeCallBack {
        fun onComplete(data: BaseVO<BaseField>)
        fun onError(error: String)
    }

    //获取营地场次
    fun getFieldPartnerTree(callback: FieldPartnerTreeCallBack)
}
