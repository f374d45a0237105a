package app.channel.view

import io.swagger.client.OperateVO
import io.swagger.client.base.BaseVO

/** Result of the channel list's operate-slot request. */
interface OperateListCallback {
    fun onComplete(vo: BaseVO<List<OperateVO>>?)
    fun onError(s: String?)
}
