/*
 * Binds each dynamic post to a row: date and time from its creation time, text, place and like
 * count. It also fills a fixed-width media box whose height follows the aspect ratio of the first
 * video frame or first image.
 */
package com.fenlalor.app.ui.activity.training

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader

import app.rx.schedule.ListUtils

import io.swagger.client.DynamicVO

import me.jessyan.autosize.utils.AutoSizeUtils

class PartnerDynamicAdapter(data: ArrayList<DynamicVO>) : BaseQuickAdapter<DynamicVO,BaseViewHolder>(R.layout.item_partner_dynamic,data){
    override fun convert(helper: BaseViewHolder, item: DynamicVO) {
        val image=helper!!.getView<ImageView>(R.id.media)
        val isVideo=helper!!.getView<ImageView>( R.id.video)
        val relative=helper!!.getView<RelativeLayout>(R.id.relative)

        val ct=item.createTime.split(" ")

        helper.setText(R.id.date,ct[0])
        helper.setText(R.id.time,ct[1])
        helper.setText(R.id.content,item.content)

        var me=""
        var height=0
        val imageSize=278
        // The box width is 278dp in pixels, and the height keeps the media's ratio. For example,
        // at 2px per dp the width is 556px, and a 1280x720 source gives 556*720/1280 = 312px.
        val marginsPx= AutoSizeUtils.dp2px(context, imageSize.toFloat())
         item.apply {
            // mediaType 2 shows the first video's fimage and makes the video marker visible.
            // mediaType 1 leaves the url empty and the height 0, collapsing the box. Other types
            // use the first image and hide the marker.
            if (mediaType==2){
                if (ListUtils.isNotEmpty(video)){
                me=video[0].fimage
                isVideo.visibility=View.VISIBLE
                height=(marginsPx* video[0].height.toInt()*1.0f /(video[0].width.toInt()*1.0f)).toInt()
            }}else if (mediaType==1){
                // mediaType 为 1 时不加载媒体
            }else if (ListUtils.isNotEmpty(item.image)){
                 me=item.image[0].image
                 isVideo.visibility=View.GONE
                 height=(marginsPx* item.image[0].height.toInt()*1.0f /(item.image[0].width.toInt()*1.0f)).toInt()
            }

        }
        relative.layoutParams.width=marginsPx
        relative.layoutParams.height=height

        ImageLoader.getInstance().showImage(context!!,me,image)

        helper.setText(R.id.place,item.place)
        helper.setText(R.id.likeNumber,item.likeNum.toString())
    }
}
