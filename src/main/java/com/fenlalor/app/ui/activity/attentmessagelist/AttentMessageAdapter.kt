/*
 * Binds one MessageUserVO to a row of item_attent_message: an unread dot, the title, the sender's
 * avatar and name, the creation time, and an optional media thumbnail. The media block appears
 * only for typeSub 270 entries whose dynamicType is not 1. In that case the thumbnail shows the
 * first image or the first video cover, and the play icon appears only for the video case.
 */
package com.fenlalor.app.ui.activity.attentmessagelist

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.R
import io.swagger.client.MessageUserVO

class AttentMessageAdapter(list: MutableList<MessageUserVO>) : BaseQuickAdapter<MessageUserVO, BaseViewHolder>(
    R.layout.item_attent_message, list) {
    override fun convert(holder: BaseViewHolder, item: MessageUserVO) {
        val imgHead = holder.getView<RoundImageView>(R.id.imgHead)
        val imgThumb = holder.getView<RoundImageView>(R.id.image)
        val imgPlay = holder.getView<ImageView>(R.id.imgPlay)
        val rlAttentMedia = holder.getView<RelativeLayout>(R.id.rlAttentMedia)
        // The red dot shows only when isRead is exactly 0, and any other value hides it.
        holder.setVisible(R.id.tvRedRemind,item.isRead == 0)
        holder.setText(R.id.content,item.title)
        ImageLoader.getInstance().showImage(context, item.contentExt.senduserhead, imgHead)
        holder.setText(R.id.time,item.createTime)
        holder.setText(R.id.tvName,item.contentExt.sendusername)
        if (item.typeSub == 270) {
            if (item.contentExt.dynamicType == 1) {
                rlAttentMedia.visibility = View.GONE
            } else {
                rlAttentMedia.visibility = View.VISIBLE
                if (item.contentExt.dynamicMediaType == 1) {
                    imgPlay.visibility = View.GONE
                    ImageLoader.getInstance().showImage(context, item.contentExt.dynamicImage[0].image, imgThumb)
                } else if (item.contentExt.dynamicMediaType == 2) {
                    imgPlay.visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(context, item.contentExt.dynamicVideo[0].fimage, imgThumb)
                }else{
                    // Rows are recycled, so any other media type clears both the play icon and any
                    // thumbnail left from an earlier item.
                    imgPlay.visibility=View.GONE
                    imgThumb.setImageDrawable(null)
                }
            }
        }else{
                rlAttentMedia.visibility = View.GONE
        }
    }
}
