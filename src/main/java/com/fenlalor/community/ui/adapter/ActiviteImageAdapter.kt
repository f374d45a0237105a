/*
 * Binds each ImageInfo to a row whose image always gets a 344dp width. The height is scaled from
 * the item's own width and height strings so the picture keeps its aspect ratio. It falls back to
 * wrap-content height when those values are missing, zero or not numeric.
 */
package com.fenlalor.community.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import io.swagger.client.base.ImageInfo
import me.jessyan.autosize.utils.AutoSizeUtils
import app.rx.schedule.StringUtils

class ActiviteImageAdapter(list: MutableList<ImageInfo>) :
    BaseQuickAdapter<ImageInfo, BaseViewHolder>(
        R.layout.activity_image_item,
        list
    ) {

    override fun convert(holder: BaseViewHolder, item: ImageInfo) {
        var ivImage = holder.getView<ImageView>(R.id.ivImage)
        // The cast requires ivImage's parent in the item layout to be a RelativeLayout.
        val mParams: RelativeLayout.LayoutParams = ivImage.layoutParams as RelativeLayout.LayoutParams
        if (StringUtils.isNotEmpty(item.height) && StringUtils.isNotEmpty(item.width)) {
            try {
                // toFloat throws on non-numeric text, which lands in the catch below.
                val width=item.width.toFloat()
                val height=item.height.toFloat()
                mParams.width = AutoSizeUtils.dp2px(context, 344f)
                if(width!=0.0f){
                    // Height keeps the source ratio. If 344dp is 1032px, a 1080 by 720 image gets
                    // 1032*720/1080 = 688px.
                    mParams.height = (AutoSizeUtils.dp2px(context, 344f)*height/width).toInt()
                }else{
                    mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } catch (e: Exception) {
                mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mParams.width = AutoSizeUtils.dp2px(context, 344f)
            }
        } else {
            mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mParams.width = AutoSizeUtils.dp2px(context, 344f)
        }
        ImageLoader.getInstance().showImage(context, item.image, ivImage)
    }
}
