/*
 * Issues the order and payment requests for products. These cover an identity check with a
 * reduce-money lookup, activity order confirmation, ChinaBank order creation, ChinaBank payment
 * confirmation and cancellation, and Alipay and WeChat pay requests. Each public method builds one
 * Api call and subscribes it on either the held fragment or the held activity, depending on
 * whether mActivity is null. Each request has a pair of nested callbacks, one built from a Context
 * and one from a FragmentActivity. The pair only relays the RX success body to onComplete and the
 * error text to onError, and no state is kept between calls.
 */
package app.order.pay

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.Activity6ChinaBankGoAccountVO
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.ChinaBankProductOrderReqBody
import com.fenlalor.bean.ProductOrderVO
import com.fenlalor.bean.TipMessage
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.WxPayVO
import io.swagger.client.base.BaseVO

class OrderPayModule(activity: BaseActivity<*, *>?) : BaseModule(activity) {

    /**
     * Sends aid, cardId, name and money as one check request and reports a TipMessage body. The
     * two branches differ only in the callback class and the subscribe method they use.
     */
    fun checkAndGetReduceMoney(aid: String, cardId: String, name: String, money: String, callbakc: TipMessageCallback) {
        //校验身份并获取减免金额
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .getPorductOrderCheckIdAndGetReduceMoney(aid, cardId, name, money)
        // On the fragment route, the context is read from mFragment with requireContext at call
        // time, before subscribing, so the fragment must have a context when this method runs.
        if (mActivity == null) {
            addFragSubscribe(observable, ReduceMoneyFragCallback(callbakc, mFragment.requireContext()))
        } else {
            // The held activity itself becomes the FragmentActivity that the Act callback passes
            // to RxRequestCallBack.
            addActSubscribe(observable, ReduceMoneyActCallback(callbakc, mActivity))
        }
    }

    /**
     * count is nullable and goes to the confirm endpoint unchanged. The response body is an
     * Activity6ChinaBankGoAccountVO for ChinaBankCallback.
     */
    fun confirmActivityOrder(aid: String, count: Int?, callback: ChinaBankCallback) {
        //确认活动订单
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .getActivityOrderConfirmAndGetWriteInfoAndWaring(aid, count)
        if (mActivity == null) {
            addFragSubscribe(observable, ConfirmActivityOrderFragCallback(callback, mFragment.requireContext()))
        } else {
            addActSubscribe(observable, ConfirmActivityOrderActCallback(callback, mActivity))
        }
    }

    /**
     * Posts the request body to create a ChinaBank product order and reports a TipMessage, reusing
     * TipMessageCallback as the reduce-money check does.
     */
    fun addChinaBankProductOrder(body: ChinaBankProductOrderReqBody, callbakc: TipMessageCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .postProductOrderChinaBankAddProductOrder(body)
        if (mActivity == null) {
            addFragSubscribe(observable, AddProductOrderFragCallback(callbakc, mFragment.requireContext()))
        } else {
            addActSubscribe(observable, AddProductOrderActCallback(callbakc, mActivity))
        }
    }

    /**
     * Asks the server to confirm ChinaBank payment for orderNo and relays the resulting
     * ProductOrderVO.
     */
    fun confirmChinaBankPaySuccess(orderNo: String, callBack: ProductOrderCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .getProductOrderChinaBackPaySuccess(orderNo)
        if (mActivity == null) {
            addFragSubscribe(observable, PaySuccessFragCallback(callBack, mFragment.requireContext()))
        } else {
            addActSubscribe(observable, PaySuccessActCallback(callBack, mActivity))
        }
    }

    /**
     * Cancels ChinaBank payment for orderNo. The body is typed BaseVO<Any>, so ObjectCallback
     * receives it untyped.
     */
    fun cancelChinaBankPay(orderNo: String, callBack: ObjectCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .getProductOrderChinaBackPayCancle(orderNo)
        if (mActivity == null) {
            addFragSubscribe(observable, CancelPayFragCallback(callBack, mFragment.requireContext()))
        } else {
            addActSubscribe(observable, CancelPayActCallback(callBack, mActivity))
        }
    }

    /**********************************************************************************************
     * 支付宝支付
     *
     *********************************************************************************************/
    fun payWithAlipay(orderNo: String, callBack: AlipayCallback) {
        // Requests the Alipay app-pay data for orderNo, typed AlipayVO, and routes it the same way
        // as the other calls.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .getPayAlipayTradeAppPayProduct(orderNo)
        if (mActivity == null) {
            addFragSubscribe(observable, AlipayFragCallback(callBack, mFragment.requireContext()))
        } else {
            addActSubscribe(observable, AlipayActCallback(callBack, mActivity))
        }
    }

    /**********************************************************************************************
     * 微信支付
     *
     *********************************************************************************************/
    fun payWithWxPay(orderId: String, callBack: WxPayCallback) {
        // Unlike the Alipay call, this one is keyed by orderId rather than orderNo, and the
        // WxPayVO result goes to WxPayCallback.
        val observable = HttpUtils.getInstance().getService(Api::class.java)
                .getPayWxTransactionsAppPorduct(orderId)
        if (mActivity == null) {
            addFragSubscribe(observable, WxPayFragCallback(callBack, mFragment.requireContext()))
        } else {
            addActSubscribe(observable, WxPayActCallback(callBack, mActivity))
        }
    }

    /************************************************************************
     * class
    ***********************************************************************/

    class ReduceMoneyFragCallback(private val callback: TipMessageCallback, context: Context) : RxRequestCallBack<BaseVO<TipMessage>>(context) {
        /**
         * Frag variants hand the given Context to RxRequestCallBack, and Act variants hand over a
         * FragmentActivity. Apart from that, each pair relays results identically.
         */
        override fun OnError(error: String) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<TipMessage>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Activity-route twin of ReduceMoneyFragCallback.
     */
    class ReduceMoneyActCallback(private val callback: TipMessageCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<TipMessage>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<TipMessage>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Relays the Activity6ChinaBankGoAccountVO body to ChinaBankCallback on the fragment route.
     */
    class ConfirmActivityOrderFragCallback(private val callback: ChinaBankCallback, context: Context) : RxRequestCallBack<BaseVO<Activity6ChinaBankGoAccountVO>>(context) {
        override fun OnError(error: String) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<Activity6ChinaBankGoAccountVO>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Activity-route twin of the confirm-order callback.
     */
    class ConfirmActivityOrderActCallback(private val callback: ChinaBankCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<Activity6ChinaBankGoAccountVO>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<Activity6ChinaBankGoAccountVO>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Fragment-route relay for confirmChinaBankPaySuccess results.
     */
    class PaySuccessFragCallback(private val callback: ProductOrderCallback, context: Context) : RxRequestCallBack<BaseVO<ProductOrderVO>>(context) {
        /**
         * This OnError takes String?, so a null error can reach ProductOrderCallback.onError.
         * Every callback class below, except the AddProductOrder pair, uses the same nullable
         * signature.
         */
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<ProductOrderVO>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Activity-route twin of PaySuccessFragCallback.
     */
    class PaySuccessActCallback(private val callback: ProductOrderCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<ProductOrderVO>>(activity) {
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<ProductOrderVO>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Fragment-route relay for cancelChinaBankPay.
     */
    class CancelPayFragCallback(private val callback: ObjectCallback, context: Context) : RxRequestCallBack<BaseVO<Any>>(context) {
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        /**
         * The success body is nullable here too, so ObjectCallback.onComplete may receive null.
         * The Alipay and WxPay callbacks share this signature.
         */
        override fun onSuccess(httpResult: BaseVO<Any>?) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Activity-route twin of CancelPayFragCallback.
     */
    class CancelPayActCallback(private val callback: ObjectCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<Any>>(activity) {
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<Any>?) {
            callback.onComplete(httpResult)
        }
    }


    /**
     * Fragment-route relay for the AlipayVO body from payWithAlipay.
     */
    class AlipayFragCallback(private val callback: AlipayCallback, context: Context) : RxRequestCallBack<BaseVO<AlipayVO>>(context) {
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<AlipayVO>?) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Activity-route twin of AlipayFragCallback.
     */
    class AlipayActCallback(private val callback: AlipayCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<AlipayVO>>(activity) {
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<AlipayVO>?) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Fragment-route relay for the WxPayVO body from payWithWxPay.
     */
    class WxPayFragCallback(private val callback: WxPayCallback, context: Context) : RxRequestCallBack<BaseVO<WxPayVO>>(context) {
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<WxPayVO>?) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Activity-route twin of WxPayFragCallback.
     */
    class WxPayActCallback(private val callback: WxPayCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<WxPayVO>>(activity) {
        override fun OnError(error: String?) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<WxPayVO>?) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Relays the TipMessage returned after creating a ChinaBank order. Both error and body are
     * non-null here, as in the reduce-money pair.
     */
    class AddProductOrderFragCallback(private val callback: TipMessageCallback, context: Context) : RxRequestCallBack<BaseVO<TipMessage>>(context) {
        override fun OnError(error: String) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<TipMessage>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Activity-route twin used by addChinaBankProductOrder.
     */
    class AddProductOrderActCallback(private val callback: TipMessageCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<TipMessage>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<TipMessage>) {
            callback.onComplete(httpResult)
        }
    }
}
