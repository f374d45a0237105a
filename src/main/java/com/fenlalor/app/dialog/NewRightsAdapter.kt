/*
 * Binds each BenefitCouponVO to a row showing one image sized to the screen width minus 32 dp,
 * with its height scaled to keep the image's aspect ratio. Glide then loads the bitmap at exactly
 * that size.
 */
package com.fenlalor.app.dialog

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.fenlalor.app.R

import io.swagger.client.BenefitCouponVO

import java.util.ArrayList

import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils

class NewRightsAdapter(
    list: ArrayList<BenefitCouponVO>
) : BaseQuickAdapter<BenefitCouponVO, BaseViewHolder>(
    R.layout.recycler_item_yeti_rights_1,
    list) {
    /**
     * Lazy, so it is computed once, on first use, and reused for every row.
     */
    val widht by lazy {
        ScreenUtils.getScreenSize(context)[0] - AutoSizeUtils.dp2px(
            context,
            32f
        )
    }

    override fun convert(holder: BaseViewHolder, item: BenefitCouponVO) {
        val imageItem = item.imgVO
        val imageRights =
            holder.getView<ImageView>(R.id.imgRights)
        imageRights.layoutParams.width = widht
        // Example: a 750 by 300 image with widht 1000 px gives 300 * 1000 / 750 = 400 px of
        // height.
        val imgHeight =
            (imageItem.height.toFloat() * widht / imageItem.width.toFloat()).toInt()
        imageRights.layoutParams.height = imgHeight
        Glide.with(context)
            .asBitmap()
            .load(imageItem.image)
            .override(widht, imgHeight)
            .into(imageRights)
    }
}
