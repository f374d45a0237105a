/*
 * Binds each followed user to an item_attent row: avatar, nickname, intro, a horizontal strip of
 * type images and a follow button whose label and style show whether the follow is mutual. A tap
 * on the button is passed, with the row's current position, to the single listener given through
 * setClickListener. Rows are recycled, so every branch sets all the properties it touches.
 */
package com.fenlalor.app.ui.activity.attent

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.ui.activity.fans.FansAdapter
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView

import io.swagger.client.FollowUserVO

class AttentListAdapter(list: ArrayList<FollowUserVO>) :
    BaseQuickAdapter<FollowUserVO, BaseViewHolder>(R.layout.item_attent, list) {

    private var clickListener: FansAdapter.OnFollowClickListener? = null

    override fun convert(holder: BaseViewHolder, item: FollowUserVO) {
        val headImgView = holder.getView<RoundImageView>(R.id.headImgView)
        val nickTxtView = holder.getView<TextView>(R.id.nickTxtView)
        val typeRv = holder.getView<RecyclerView>(R.id.typeRv)
        val introTxtView = holder.getView<TextView>(R.id.introTxtView)
        val followRel = holder.getView<RelativeLayout>(R.id.followRel)
        val followTxt = holder.getView<TextView>(R.id.followTxt)
        ImageLoader.getInstance().showImage(context, item.avataUrl,headImgView)
        nickTxtView.text = "${item.nickname}"
        // A null or empty intro becomes a blank label rather than text left over from a recycled
        // row.
        introTxtView.text = "${if (StringUtils.isNotEmpty(item.intro)) item.intro else ""}"
        if (ListUtils.isNotEmpty(item.userTypeImgList)){
            typeRv.adapter = ImageSAdapter(item.userTypeImgList)
            typeRv.layoutManager = FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            typeRv.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the strip's space, so rows without type images stay
            // aligned with those that have them.
            typeRv.visibility = View.INVISIBLE
        }
        // Both branches set text, color and background, so a recycled row never keeps the other
        // state's look.
        if (item.isMutual){
            followTxt.text = "互相关注"
            followTxt.setTextColor(context.resources.getColor(R.color.color_574EFF))
            followRel.background = context.resources.getDrawable(R.drawable.radius_6_bg_white_border_gradient)
        }
        else{
            followTxt.text = "已关注"
            followTxt.setTextColor(context.resources.getColor(R.color.color_white))
            followRel.background = context.resources.getDrawable(R.drawable.radius_6_bg_gradient)
        }

        followRel.setOnClickListener {
            // The position is read at click time, not bind time, so it stays correct after earlier
            // rows are removed.
            clickListener?.onFollowClick(holder.adapterPosition)
        }

    }

    fun setClickListener(onFollowClickListener: FansAdapter.OnFollowClickListener){
        this.clickListener = onFollowClickListener
    }

}
