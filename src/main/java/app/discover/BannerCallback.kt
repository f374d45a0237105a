/*
 * Receives a banner list response, or an error message, from DiscoverModule.
 */
package app.discover

import io.swagger.client.BannerVO
import io.swagger.client.base.BaseVO

interface BannerCallback {
    fun onComplete(result: BaseVO<List<BannerVO>>)
    fun onError(message: String)
}
