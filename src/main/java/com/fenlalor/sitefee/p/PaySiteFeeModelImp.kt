/*
 * Fetches pay-site-fee data from the Api service and reports each reply to a callback supplied by
 * the caller. The field list and the course-type list go through private converters that turn raw
 * items into app beans. The time list and the price map reach the callback unchanged. Each request
 * goes to addActSubscribe from BaseModule, with an RxRequestCallBack that forwards onSuccess to
 * the callback's onComplete and OnError to its onError.
 */
package com.fenlalor.sitefee.p

import app.rx.schedule.ListUtils
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.MyCourseTypeVO
import com.fenlalor.bean.PartnerDateField
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import com.fenlalor.sitefee.PaySiteFeeActivity
import io.swagger.client.CourseTypeVO
import io.swagger.client.FieldBaseVO
import io.swagger.client.PartnerDateFieldVO
import io.swagger.client.base.BaseVO

class PaySiteFeeModelImp(activity: PaySiteFeeActivity) : BaseModule(activity), PaySiteFeeModel {

    // Maps the raw field list into PartnerDateField entries, keeping code and message
    private fun toFieldSiteFeeVo(response: BaseVO<*>): BaseVO<*> {
        val sendVO = BaseVO<List<PartnerDateField>>()
        val list = ArrayList<PartnerDateField>()
        // Items are converted only when the code is 200; any other code gives an empty list, never
        // null. For example, code 500 yields code 500, its msg and no entries, while code 200 with
        // two fields yields two entries.
        if (response.code == 200) {
            // This is an unchecked cast to a list of FieldBaseVO, and the isNotEmpty check guards
            // the !! below.
            val body = response.data as List<FieldBaseVO>?
            if (ListUtils.isNotEmpty(body)) {
                for (item in body!!) {
                    // Only id and field name are copied, into selectId and fieldname.
                    val vo = PartnerDateFieldVO()
                    vo.selectId = item.id
                    vo.fieldname = item.fieldName
                    list.add(PartnerDateField(vo))
                }
            }
        }
        sendVO.data = list
        sendVO.code = response.code
        sendVO.msg = response.msg
        return sendVO
    }

    // Wraps each course type into a MyCourseTypeVO, keeping code and message
    private fun toFieldSiteFeeTypeVo(response: BaseVO<*>): BaseVO<*> {
        val sendVO = BaseVO<List<MyCourseTypeVO>>()
        val list = ArrayList<MyCourseTypeVO>()
        // Non-200 replies give an empty list plus the server's code and msg, as in the field
        // converter.
        if (response.code == 200) {
            val body = response.data as List<CourseTypeVO>?
            if (ListUtils.isNotEmpty(body)) {
                for (item in body!!) {
                    val vo = MyCourseTypeVO()
                    // The course type is kept whole in vo and is not copied field by field.
                    vo.vo = item
                    list.add(vo)
                }
            }
        }
        sendVO.data = list
        sendVO.code = response.code
        sendVO.msg = response.msg
        return sendVO
    }

    /**
     * The map step converts the reply before the callback sees it, so onComplete receives
     * PartnerDateField entries.
     */
    override fun getFieldSiteFee(callback: PaySiteFeeModel.PaySiteFeeFieldCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getFieldSiteFee()
                .map({ b -> toFieldSiteFeeVo(b) }),
                object : RxRequestCallBack<BaseVO<List<PartnerDateField>>>() {
                    override fun OnError(error: String?) {
                        callback.onError(error!!)
                    }

                    override fun onSuccess(vo: BaseVO<List<PartnerDateField>>?) {
                        callback.onComplete(vo!!)
                    }
                })
    }

    override fun getFieldSiteFeeTime(fieldId: String, callback: PaySiteFeeModel.PaySiteFeeFieldTimeCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getFieldSiteFeeTime(fieldId),
                object : RxRequestCallBack<BaseVO<List<String>>>() {
                    override fun OnError(error: String?) {
                        callback.onError(error!!)
                    }

                    override fun onSuccess(vo: BaseVO<List<String>>?) {
                        callback.onComplete(vo!!)
                    }
                })
    }

    /**
     * The request needs both the chosen field and the time, and map wraps each result into
     * MyCourseTypeVO.
     */
    override fun getFieldSiteFeeType(fieldId: String, time: String, callback: PaySiteFeeModel.PaySiteFeeFieldTypeCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getFieldSiteFeeType(fieldId, time)
                .map({ b -> toFieldSiteFeeTypeVo(b) }),
                object : RxRequestCallBack<BaseVO<List<MyCourseTypeVO>>>() {
                    override fun OnError(error: String?) {
                        callback.onError(error!!)
                    }

                    override fun onSuccess(vo: BaseVO<List<MyCourseTypeVO>>?) {
                        callback.onComplete(vo!!)
                    }
                })
    }

    /**
     * This overload sends the given key-value map, and its reply is a string-to-string map for the
     * price callback.
     */
    override fun getFieldSiteFee(map: HashMap<String, String>, callback: PaySiteFeeModel.PaySiteFeeFieldPriceCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getFieldSiteFee(map),
                object : RxRequestCallBack<BaseVO<Map<String, String>>>() {
                    override fun OnError(error: String?) {
                        callback.onError(error!!)
                    }

                    override fun onSuccess(vo: BaseVO<Map<String, String>>?) {
                        callback.onComplete(vo!!)
                    }
                })
    }
}
