/*
 * Declares two parallel requests for the home channel list, each with its own callback type; both
 * accept a null reply and a nullable error text.
 */
package channel

import com.fenlalor.bean.ChannelInfoVO
import io.swagger.client.base.BaseVO

/** The home channels (partnerChannel/home/channelInfo), for the home screens' channel grid. */
interface ChannelModel {
    fun fetchChannelList(callBack: ChannelListCallBack)

    fun loadChannels(callback: ChannelCallback)

    interface ChannelListCallBack {
        fun onComplete(result: BaseVO<List<ChannelInfoVO>>?)
        fun onError(error: String?)
    }

    interface ChannelCallback {
        fun onComplete(vo: BaseVO<List<ChannelInfoVO>>?)
        fun onError(s: String?)
    }
}
