package productdetail

import com.fenlalor.bean.ShareVO
import io.swagger.client.base.BaseVO

/** Receives the product share info; onComplete gets the whole BaseVO wrapper. */
interface ShareInfoCallback {
    fun onComplete(data: BaseVO<ShareVO>)
    fun onError(error: String)
}
