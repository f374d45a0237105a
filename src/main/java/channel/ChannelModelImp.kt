/*
 * Serves both channel-list methods with one request, getPartnerChannelHomeChannelInfo, and the two
 * differ only in which callback type receives the result. Replies arrive on the main thread
 * through BaseModule.addActSubscribe.
 */
package channel

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api2
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

class ChannelModelImp(activity: FragmentActivity) : BaseModule(activity), ChannelModel {

    override fun fetchChannelList(callBack: ChannelModel.ChannelListCallBack) =
        load({ callBack.onComplete(it) }, { callBack.onError(it) })

    override fun loadChannels(callback: ChannelModel.ChannelCallback) =
        load({ callback.onComplete(it) }, { callback.onError(it) })

    private fun load(done: (BaseVO<List<ChannelInfoVO>>?) -> Unit, fail: (String?) -> Unit) {
        addActSubscribe(HttpUtils.getInstance().getService(Api2::class.java).getPartnerChannelHomeChannelInfo(),
            object : RxRequestCallBack<BaseVO<List<ChannelInfoVO>>>() {
                // The reply may be null and is passed on unchanged, since nothing here checks its
                // code.
                override fun onSuccess(data: BaseVO<List<ChannelInfoVO>>?) = done(data)
                override fun OnError(error: String?) = fail(error)
            })
    }
}
