/*
 * Binds each CommunityActivityVO into an activity card with the cover, club logo, name,
 * certification text, follow button, title, time, place, fee display and sign-up line. Rows are
 * recycled, so both arms of each if/else set the same views and nothing from a previous item
 * lingers. Most ids resolve through the imported uikit R, while sll and signTxt come from the app
 * R class.
 */
package com.fenlalor.community.ui.fragment.activitelist

import android.view.View
import android.widget.TextView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.king.costom_roundimage.CustomRoundedImageView
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.CommunityActivityVO
import me.jessyan.autosize.utils.AutoSizeUtils

class ActiviteListAdapter(list: MutableList<CommunityActivityVO>):BaseQuickAdapter<CommunityActivityVO, BaseViewHolder>(R.layout.item_activite, list) {
    /**
     * Taps on follow and sll are delivered to the adapter's child-click listener.
     */
    init {
        addChildClickViewIds(R.id.follow)
        addChildClickViewIds(com.fenlalor.app.R.id.sll)
    }

    override fun convert(holder: BaseViewHolder, item: CommunityActivityVO) {
        val imageView = holder.getView<CustomRoundedImageView>(R.id.imageUrl)
        val logo: RoundImageView = holder.getView(R.id.logo)
        if (ListUtils.isNotEmpty(item.coverImg)) {
            ImageLoader.getInstance().showImage(
                context, item.coverImg[0]
                    .image, imageView
            )
        } else {
            // Without cover images, the card shows the logo drawable instead.
            imageView.setImageResource(R.drawable.icon_v1_logo)
        }
        // The first two arguments are 4dp converted to pixels and the last two are zero; dp2px
        // returns an int, hence toFloat.
        imageView.e(
            AutoSizeUtils.dp2px(context, 4f).toFloat(),
            AutoSizeUtils.dp2px(context, 4f).toFloat(),0f,0f)
        val club = item.clubVO
        // clubVO may be null, and the fallback sets a placeholder head image, a blank club name
        // and the unfollowed label.
        if (club != null) {
            ImageLoader.getInstance().showImage(
                context, club.headImg, logo
            )
            holder.setText(R.id.clubName, "${club.clubName}")
            holder.setText(R.id.follow, if (club.isFollowed) "已关注" else "关注")
        } else {
            logo.setImageResource(R.mipmap.icon_team_head)
            holder.setText(R.id.clubName," ")
            holder.setText(R.id.follow,"关注")
        }
        holder.setText(R.id.title, "${item.title}")
        holder.setText(R.id.time, "${item.time}")
        holder.setText(R.id.placeDetail, "${item.placeDetail}")
        val money = holder.getView<TextView>(R.id.money)
        val unitText = holder.getView<TextView>(R.id.unit_tv)
        val free = holder.getView<TextView>(R.id.free)
        val feeText = holder.getView<TextView>(R.id.feeText)
        // feeType 2 shows the fee with the per-person unit, 1 shows a free label and hides the
        // amount, and any other value hides all three views.
        if (item.feeType == 2) {
            money.text = "${item.fee}"
            unitText.text = "元/人"
            money.visibility = View.VISIBLE
            unitText.visibility = View.VISIBLE
            free.visibility = View.GONE
        } else if (item.feeType == 1) {
            free.text = "限时免费"
            money.visibility = View.GONE
            unitText.visibility = View.GONE
            free.visibility = View.VISIBLE
        } else {
            money.visibility = View.GONE
            unitText.visibility = View.GONE
            free.visibility = View.GONE
        }

        // state 1 uses the sign-up-open text and shows feeText; other states use the closed text
        // and make feeText INVISIBLE, which keeps its layout space.
        if (item.state == 1) {
            holder.setText(com.fenlalor.app.R.id.signTxt, "活动报名中｜已报名：" + item.registeredNum + "人")
            feeText.visibility = View.VISIBLE
        } else {
            holder.setText(com.fenlalor.app.R.id.signTxt, "活动报名结束｜已报名：" + item.registeredNum + "人")
            feeText.visibility = View.INVISIBLE
        }

        holder.getView<TextView>(R.id.auth).text = StringBuilder().append(
            if(club != null && StringUtils.isNotNull(club.authName)) club.authName else ""
        ).toString()
        val follow = holder.getView<TextView>(R.id.follow)
        // Follow is hidden when the club id equals the int stored under APP_USERID, while a null
        // club keeps it visible.
        if (club != null && club.id == MMKVUtlis.getInstance().getInt("APP_USERID")) {
            follow.visibility = View.GONE
        } else {
            follow.visibility = View.VISIBLE
        }
    }
}
