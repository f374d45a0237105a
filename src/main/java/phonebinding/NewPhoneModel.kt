/*
 * Two requests on the Api service, each subscribed through addActSubscribe with an
 * RxRequestCallBack on mActivity. Replies and error texts go to one of the two small callback
 * interfaces declared below.
 */
package phonebinding

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

/** Checks whether a phone number is free (login/checkRegister) and moves the account to it (login/changePhone). */
class NewPhoneModel(activity: FragmentActivity) : BaseModule(activity) {

    /**
     * The answer sits inside the BaseVO data, and this method passes the whole reply on without
     * reading it.
     */
    fun checkPhone(phone: String, callback: BooleanCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getLoginCheckRegister(phone),
            object : RxRequestCallBack<BaseVO<Boolean>>(mActivity) {
                override fun onSuccess(data: BaseVO<Boolean>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }

    /**
     * Sends oldPhone, the new phone and the code together in one call, in that argument order.
     */
    fun bindPhone(oldPhone: String, phone: String, code: String, callback: ResultCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postLoginChangePhone(oldPhone, phone, code),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(data: BaseVO<Any>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}

/**
 * BooleanCallback and ResultCallback differ only in the data type of the reply.
 */
interface BooleanCallback {
    fun onComplete(baseVO: BaseVO<Boolean>)
    fun onError(errmsg: String)
}

interface ResultCallback {
    fun onComplete(baseVO: BaseVO<Any>)
    fun onError(errmsg: String)
}
