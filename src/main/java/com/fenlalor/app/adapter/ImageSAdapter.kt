/*
 * Binds each ImageInfo to a row image with a fixed 15dp height and a width scaled to the image's
 * aspect ratio, then loads the image through ImageLoader. The width is first reset from the view's
 * tag, so a reused row does not start from an earlier row's scaled width.
 */
package com.fenlalor.app.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import io.swagger.client.base.ImageInfo
import me.jessyan.autosize.utils.AutoSizeUtils

class ImageSAdapter (list:List<ImageInfo>): BaseQuickAdapter<ImageInfo, BaseViewHolder>(
    R.layout.image_layout_s, list.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: ImageInfo) {
        val imageView=helper.getView<ImageView>(R.id.image)
        val layoutParams=imageView.layoutParams
        val imgLayoutParams=layoutParams as RelativeLayout.LayoutParams
        imgLayoutParams.height= AutoSizeUtils.dp2px(context, 15f)
        // Width goes back to the layout's own width before it may be scaled below.
        imgLayoutParams.width=(imageView.getTag(R.id.image) as? Int)
            ?: imgLayoutParams.width.also { imageView.setTag(R.id.image, it) }
        try {
            if(item.height.toFloat()==0f){
                // With a zero height the ratio can't be computed, so the width stays at its reset
                // value and a 40dp height is used.
                imgLayoutParams.height = AutoSizeUtils.dp2px(context, 40f)
            }else{
                // Width keeps the image's ratio at the fixed height: for a 300x100 image, if 15dp
                // is 45px, the width is 45*300/100 = 135px.
                imgLayoutParams.width=(AutoSizeUtils.dp2px(context, 15f).toFloat()*item.width.toFloat()/item.height.toFloat()).toInt()
            }
        }catch (e:Exception){
            // If reading or converting the size throws, the 40dp height is used and the width
            // keeps its reset value.
            imgLayoutParams.height=AutoSizeUtils.dp2px(context, 40f)
        }

        ImageLoader.getInstance().showImage(
            context,
            item.image,
            imageView
        )
    }

}
