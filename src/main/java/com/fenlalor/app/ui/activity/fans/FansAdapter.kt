/*
 * Binds each FollowUserVO of the fans list to an item_fans row: avatar, nickname, intro, a
 * horizontal strip of badge images, and a follow button whose label and style come from isMutual.
 * The adapter reports follow-button clicks only as a position through OnFollowClickListener. The
 * caller decides which request to send, and must update isMutual and rebind the row before the
 * button changes.
 */
package com.fenlalor.app.ui.activity.fans

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.FollowUserVO
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

class FansAdapter(list: ArrayList<FollowUserVO>) :
    BaseQuickAdapter<FollowUserVO, BaseViewHolder>(R.layout.item_fans, list) {
    /**
     * Null until setFollowClickListener is called; clicks before that are dropped by the safe
     * call.
     */
    private var clickListener: OnFollowClickListener? = null


    override fun convert(holder: BaseViewHolder, item: FollowUserVO) {
        val headIcon = holder.getView<RoundImageView>(R.id.headIcon)
        val nameTxt = holder.getView<TextView>(R.id.name)
        val userIconsRecyclerview = holder.getView<RecyclerView>(R.id.userIconsRecyclerview)
        val aboutTxt = holder.getView<TextView>(R.id.aboutTxt)
        val followRl = holder.getView<RelativeLayout>(R.id.followRl)
        val followTxt = holder.getView<TextView>(R.id.followTxt)
        ImageLoader.getInstance().showImage(context,item.avataUrl, headIcon)
        nameTxt.text = item.nickname.toString()
        // A blank intro shows as empty text.
        aboutTxt.text = (if (StringUtils.isNotBlank(item.intro)) item.intro else "").toString()
        // 用户徽章
        if (ListUtils.isNotEmpty(item.userTypeImgList)) {
            // A fresh badge adapter and layout manager are made on every bind, so a recycled row
            // never keeps another user's badges.
            val adapter = ImageSAdapter(item.userTypeImgList)
            userIconsRecyclerview.adapter = adapter
            val linearLayoutManager = FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            userIconsRecyclerview.layoutManager = linearLayoutManager
            userIconsRecyclerview.visibility = View.VISIBLE
        } else {
            // INVISIBLE, not GONE, so the row keeps the badge strip's space when a user has no
            // badges.
            userIconsRecyclerview.visibility = View.INVISIBLE
        }
        // Mutual fans get the outlined mutual-follow style; the others get the filled follow-back
        // button.
        if (item.isMutual) {
            followTxt.text = "互相关注"
            followTxt.setTextColor(context.resources.getColor(R.color.color_574EFF))
            followRl.background = context.resources.getDrawable(R.drawable.radius_6_bg_white_border_gradient)
        } else {
            followTxt.text = "回关"
            followTxt.setTextColor(context.resources.getColor(R.color.color_white))
            followRl.background = context.resources.getDrawable(R.drawable.radius_6_bg_gradient)
        }
        followRl.setOnClickListener {
            // The position is read when the button is clicked, not captured at bind, so it matches
            // the row's current place in the list.
            clickListener?.onFollowClick(holder.adapterPosition)
        }
    }

    fun setFollowClickListener(listener: OnFollowClickListener?) {
        clickListener = listener
    }


    interface OnFollowClickListener {
        fun onFollowClick(position: Int)
    }
}
