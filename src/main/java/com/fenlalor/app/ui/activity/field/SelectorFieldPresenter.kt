/*
 * Fetches data for the field selection screen through two models and forwards the results to the
 * attached FieldSelectView. Both requests map code 200 to a success callback and 401 to show401;
 * any other code goes to the callback's onError. When getView() returns null, results are dropped.
 */
package com.fenlalor.app.ui.activity.field

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import app.field.FieldCallback
import app.field.FieldModule
import app.field.FieldSelectView
import io.swagger.client.FieldVO
import io.swagger.client.base.BaseVO

class SelectorFieldPresenter(activity: SelectorFieldActivity) :
    BasePresenter<FieldSelectView>(activity) {

    val commonModel by lazy {
        CommonModelImp(activity)
    }

    private val model by lazy {
        FieldModule(activity)
    }

    /**
     * On failure the view shows the message and then hides the hot section through
     * onGetFieldEmpty.
     */
    fun loadFieldList(){
        model.loadFieldRecommend(object : FieldCallback {
            override fun onComplete(data: BaseVO<List<FieldVO>>) {
                when (data.code) {
                    200 -> {
                        getView()?.onGetFieldList(data.data)
                    }
                    401 -> { //token不存在
                        getView()?.show401()
                    }
                    else ->
                        onError(data.msg)
                }
            }

            override fun onError(error: String) {
                getView()?.showMessage(error)
                getView()?.onGetFieldEmpty()
            }
        })
    }


    /**
     * 获取合作方场地列表
     */
    fun getFieldPartnerTree(){
        commonModel.getFieldPartnerTree(object : CommonModel.GetFieldPartnerTreeCallBack{
            override fun onComplete(vo: BaseVO<BaseField>) {
                // Throws if the callback delivers a null response. Codes other than 200 and 401
                // reach onError, which shows the message.
                if(vo!!.code== 200){
                    // vo.data.field is the list of region groups that the activity caches and
                    // displays.
                    getView()?.onGetFieldPartnerTree(vo.data.field)
                }else if(vo.code== 401){
                    getView()?.show401()
                }else{
                    onError(vo.msg)
                }
            }

            // Only shows the message; onGetFieldPartnerTree is not called, so nothing is cached
            // and the next initData requests the tree again.
            override fun onError(error: String) {
                getView()?.showMessage(error)
            }
        })
    }
}
