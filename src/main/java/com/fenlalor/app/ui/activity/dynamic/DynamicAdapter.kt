/*
 * Binds each dynamic record into a list row. It splits the creation time into a date text and a
 * time text, and picks a preview from the first video or else the first image. It sizes the
 * preview's container to a fixed width while keeping the media's aspect ratio. It then sets the
 * place, like count, state badge and like icon. BaseQuickAdapter calls convert once for each row
 * binding.
 */
package com.fenlalor.app.ui.activity.dynamic

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import io.swagger.client.DynamicVO

import logging.Logger

import me.jessyan.autosize.utils.AutoSizeUtils

class DynamicAdapter(data: MutableList<DynamicVO>) : BaseQuickAdapter<DynamicVO, BaseViewHolder>(R.layout.item_personal_dynamic, data) {

    /**
     * This runs on every bind, including recycled holders, so the varying views are set again each
     * time; the item is logged first.
     */
    public override fun convert(holder: BaseViewHolder, item: DynamicVO) {
        val logTxt = StringBuffer()
        logTxt.append(item.toString())
        Logger.log(logTxt.toString())

        val img = holder.getView<ImageView>(R.id.img)
        val imgPlay = holder.getView<ImageView>(R.id.imgPlay)
        val imgRl = holder.getView<RelativeLayout>(R.id.imgRl)
        val tvState = holder.getView<TextView>(R.id.stateTv)
        // tvValue holds the likeImg ImageView, which is switched between the liked and unliked
        // drawables at the end.
        val tvValue = holder.getView<ImageView>(R.id.likeImg)

        // Splits createTime at spaces: the part before the first space fills tvRqyDate and the
        // next part fills tvTime, so createTime needs at least one space.
        val dateTime: Array<String> = item.createTime.split(" ").toTypedArray()
        holder.setText(R.id.tvRqyDate, dateTime[0])
        holder.setText(R.id.tvTime, dateTime[1])
        holder.setText(R.id.tvContent, item.content)

        var imgUrl = ""
        var imgWidth = 0
        var imgHeight = 0

        // decodeHeight stays 0 when there is neither video nor image, which gives imgRl zero
        // height.
        var decodeWidth = AutoSizeUtils.dp2px(context, 278f)
        var decodeHeight = 0

        // The preview is shown 278dp wide; its height keeps the media's aspect ratio.
        if (ListUtils.isNotEmpty(item?.video)) {

            // A video takes precedence over images; only the first video's fimage is shown, with
            // the play overlay visible.
            imgUrl = item?.video!![0].fimage

            imgPlay?.visibility = View.VISIBLE
            imgWidth = (item?.video!![0].width).toInt()
            imgHeight = (item?.video!![0].height).toInt()
            // The product is computed in Int, then divided as a float and truncated; for example,
            // decodeWidth 834 with 1080×1920 media gives 834×1920/1080 = 1482.67, so 1482.
            decodeHeight = ((decodeWidth * imgHeight).toFloat() / (imgWidth * 1f)).toInt()

        } else if (ListUtils.isNotEmpty(item?.image)) {

            imgUrl = item?.image!![0].image

            imgPlay?.visibility = View.GONE
            imgWidth = (item?.image!![0].width).toInt()
            imgHeight = (item?.image!![0].height).toInt()
            decodeHeight = ((decodeWidth * imgHeight).toFloat() / (imgWidth * 1f)).toInt()

        }

        imgRl?.layoutParams?.width = decodeWidth
        imgRl?.layoutParams?.height = decodeHeight

        ImageLoader.getInstance().showImage(context, imgUrl, img)

        // tvPlace and addressImg are shown or hidden together, depending on whether place has
        // text.
        if (StringUtils.isNotEmpty(item.place)) {
            holder.setText(R.id.tvPlace, item.place)
            holder.setGone(R.id.tvPlace, false)
            holder.setGone(R.id.addressImg, false)
        } else {
            holder.setGone(R.id.tvPlace, true)
            holder.setGone(R.id.addressImg, true)
        }


        holder.setText(R.id.likeCountTV, item.likeNum.toString())

        // stateTv is visible only for state 2, and any other non-null state hides it; a null state
        // leaves its visibility unchanged.
        if (item.state != null) {
            if (item.state == 2) {
                tvState.visibility = View.VISIBLE
            } else {
                tvState.visibility = View.GONE
            }
        }


        val like = item.like
        if (like) {
            tvValue.setImageResource(R.drawable.icon_v1_partner_dynamic_liked)
        } else {
            tvValue.setImageResource(R.drawable.icon_v1_dynamic_unliked)
        }
    }


}
