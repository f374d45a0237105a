package productdetail

import com.fenlalor.bean.ProductChainBankVO
import io.swagger.client.base.BaseVO

/** Receives one product (spu) of the activity with its H5 detail page, price and state. */
interface ProductChainBankCallback {
    fun onComplete(data: BaseVO<ProductChainBankVO>)
    fun onError(error: String)
}
