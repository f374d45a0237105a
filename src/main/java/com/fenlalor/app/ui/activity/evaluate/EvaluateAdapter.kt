/*
 * Binds each PartnerEvaluateVO to one item_evaluate row, filling the avatar, name, time, score
 * text, star count and comment text.
 */
package com.fenlalor.app.ui.activity.evaluate

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.app.view.star.StarIndicator

import io.swagger.client.PartnerEvaluateVO

import com.bumptech.glide.load.engine.DiskCacheStrategy

class EvaluateAdapter(list: MutableList<PartnerEvaluateVO>) : BaseQuickAdapter<PartnerEvaluateVO, BaseViewHolder>(R.layout.item_evaluate, list) {

    override fun convert(holder: BaseViewHolder, item: PartnerEvaluateVO) {
        val userImg = holder.getView<CircleImageView>(R.id.userImg)
        val userNameTv = holder.getView<TextView>(R.id.userNameTv)
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        val infoTipTv = holder.getView<TextView>(R.id.infoTipTv)
        val star = holder.getView<StarIndicator>(R.id.star)

        // Anonymous entries get the default avatar and a fixed label in place of the user's own
        // image and name.
        if (item.anonymous) {
            userImg.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_default_touxiang)
            userNameTv.text = "匿名用户"
        } else {
            // Loads the avatar from item.userhead, bypassing the memory cache but caching on disk,
            // and falls back to the default avatar if loading fails.
            Glide.with(context)
                .load(item.userhead)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .error(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_default_touxiang)
                .into(userImg)

            userNameTv.text = item.username.toString()
        }

        timeTv.text = item.createTime.toString()
        infoTipTv.text = "评分${item.score}"
        // The star count truncates the score, so a score of 4.5 lights 4 stars.
        star.setChoseNumber(item.score.toFloat().toInt())
        holder.setText(R.id.commentTv, item.content)
    }
}
