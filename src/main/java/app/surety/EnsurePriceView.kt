/*
 * Screen callbacks for ensure price lists: show, append, empty and failure.
 */
package app.surety

import com.fenlalor.app.base.BaseView

import io.swagger.client.EnsurePriceVO

interface EnsurePriceView : BaseView {

    fun showEnsurePrices(data: List<EnsurePriceVO>?)

    fun onEnsurePriceListFail()

    fun appendEnsurePrices(data: List<EnsurePriceVO>?)

    fun onEnsurePriceEmpty()
}
