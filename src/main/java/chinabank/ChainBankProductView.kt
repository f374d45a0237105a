/*
 * Screen callbacks for chain-bank products: a bank list or an empty state, a single SKU panel, one
 * bank's SKU list, loading indicators and orders.
 */
package chinabank

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductSkuVO

interface ChainBankProductView : BaseView {

    fun showChainBankList(list: List<ProductChainBankVO>?)
    fun showChainBankEmpty()
    fun showChainBankSku(sku: ProductSkuVO)
    fun hideChainBankSku()
    fun showChainBankLoading()
    fun hideChainBankLoading()
    /**
     * Pairs the SKU list with the bank it belongs to, and the list may be null.
     */
    fun showChainBankSkuList(list: List<ProductSkuVO>?, chainBank: ProductChainBankVO)
    fun showChainBankOrders(list: List<ProductChainBankVO>?)

}
