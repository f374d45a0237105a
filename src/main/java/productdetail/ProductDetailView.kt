package productdetail

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.bean.ShareVO

/** Product detail screen: the product, its share info, its SKUs and adding one to the cart. */
interface ProductDetailView : BaseView {
    fun onProductBankLoaded(bank: ProductChainBankVO?)
    fun onLoadFail()
    fun onShareInfo(vo: ShareVO?)
    fun showSkuDialog(list: List<ProductSkuVO>?)
    fun hideSkuDialog()
    fun onAddToCartSuccess(sku: ProductSkuVO)
    fun hideLoading()
}
