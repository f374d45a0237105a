/*
 * Runs the practice-screen requests through the fragment-scoped addFragSubscribe. Each method gets
 * the Api service from HttpUtils, builds one request, and pairs it with a private
 * RxRequestCallBack subclass. That subclass passes the whole BaseVO to onComplete, or the error
 * string to onError. The operate callback is built with no context. The partner callback is given
 * mFragment.context as a nullable Context.
 */
package practice.partner

import android.content.Context
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.fragment.practice.PracticeFragment
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO
import java.util.HashMap

class PracticeModule(fragment: PracticeFragment) : BaseModule(fragment) {

    /**
     * type may be null and is sent as given; the result reaches callBack only through
     * OperateRequestCallback.
     */
    fun getOperate2(type: Int?, callBack: OperateListCallback) {
        addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java).getOperate(type),
            OperateRequestCallback(callBack))
    }

    private class OperateRequestCallback(
        private val callback: OperateListCallback
    ) :
        RxRequestCallBack<BaseVO<List<OperateVO>>>() {

        override fun onSuccess(vo: BaseVO<List<OperateVO>>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }

    /**
     * Every filter, including parmas, goes to the Api in the order shown, with no defaults or
     * checks here. What paging and filtering mean depends on the Api.
     */
    fun getPartnerList(
        page: Int,
        pageSize: Int,
        partnerType: Int?,
        useeId: Int?,
        city: String?,
        id: Int?,
        filterId: Int?,
        parmas: HashMap<String, String>?,
        callback: PartnerListCallback
    ) {
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getPartnerList(page, pageSize, partnerType,
                useeId, city, id, filterId, parmas),
            PartnerRequestCallback(callback, mFragment.context)
        )
    }

    private class PartnerRequestCallback(
        private val callback: PartnerListCallback,
        context: Context?
    ) :
        RxRequestCallBack<BaseVO<List<PartnerVO>>>(context) {

        override fun onSuccess(vo: BaseVO<List<PartnerVO>>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }

}
