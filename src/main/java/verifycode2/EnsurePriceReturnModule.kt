/*
 * Sends a phone number and code to Api.getEnsurePriceReturn from an InPutCodeActivity host and
 * routes the result to an EnsurePriceReturnCallback via a new subscriber.
 */
package verifycode2

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.changephone.InPutCodeActivity
import com.fenlalor.net.HttpUtils

internal class EnsurePriceReturnModule(activity:InPutCodeActivity):BaseModule(activity){

    fun  ensurePriceReturn(phone:String,code:String,callback: EnsurePriceReturnCallback){

        val observable = HttpUtils.getInstance().getService(Api::class.java).getEnsurePriceReturn(phone,code)

        addActSubscribe( observable,EnsurePriceReturnSubscriber(callback))
    }
}
