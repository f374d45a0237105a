/*
 * Fills each banner page by loading the item's fimg image into its RoundImageView through the
 * shared ImageLoader, taking the context from the banner passed at construction rather than from
 * the callback.
 */
package com.fenlalor.app.ui.fragment.found

import cn.bingoogolapple.bgabanner.BGABanner
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.BannerVO

internal class BannerImageAdapter(private val banner: BGABanner) :
    BGABanner.Adapter<RoundImageView, BannerVO> {

    override fun fillBannerItem(
        banner: BGABanner?,
        model: RoundImageView?,
        data: BannerVO?,
        position: Int
    ) {
        ImageLoader.getInstance().showImage(
            this.banner.context!!,
            data?.fimg,
            model!!
        )
    }

}
