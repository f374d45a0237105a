package channel

import io.swagger.client.OperateVO
import io.swagger.client.base.BaseVO

/** Result of the home page's operate-slot request. */
interface OperateCallback {
    fun onComplete(vo: BaseVO<List<OperateVO>>?)
    fun onError(s: String?)
}
