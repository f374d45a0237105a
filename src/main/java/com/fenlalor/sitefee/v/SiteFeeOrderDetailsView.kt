/*
 * Callbacks for loading a site-fee order's detail and for the user cancelling that order, each
 * with success and failure.
 */
package com.fenlalor.sitefee.v

import com.fenlalor.app.base.BaseView
import io.swagger.client.FeedSiteDetailVo

interface SiteFeeOrderDetailsView : BaseView {
    fun onGetSuc(detail: FeedSiteDetailVo?)
    fun onGetFail()

    fun onOrderUserCancleSuc()
    fun onOrderUserCancleFail()
}
