/*
 * Binds each CommunityActivityVO to one search-result row: an auth badge from the club, the first
 * cover image, the club logo and name, the title, the time and the place. Every branch that has no
 * data clears or hides its view, so a recycled row never keeps the images or text of the item it
 * showed before.
 */
package com.fenlalor.community.ui.fragment.search.activite

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.CommunityActivityVO
import app.rx.schedule.ListUtils

class SearchActiviteAdapter(list: ArrayList<CommunityActivityVO>) :
    BaseQuickAdapter<CommunityActivityVO, BaseViewHolder>(R.layout.yeti_community_view_search_activite_item, list) {
    override fun convert(holder: BaseViewHolder, item: CommunityActivityVO) {
        val activiteImgView = holder.getView<RoundImageView>(R.id.activiteImg)
        val clubLogoImg = holder.getView<RoundImageView>(R.id.clubLogoImg)
        val smLevel = holder.getView<ImageView>(R.id.smLevel)
        // The badge needs both a club and an authIcon; if either is null the view is removed from
        // layout with GONE rather than left empty.
        if (item.clubVO == null || item.clubVO!!.authIcon == null) {
            smLevel.visibility = View.GONE
        } else {
            smLevel.visibility = View.VISIBLE
            ImageLoader.getInstance().showImage(context, item.clubVO!!.authIcon!!.image, smLevel)
        }
        // Only the first cover image is loaded, even when coverImg holds several entries.
        if (ListUtils.isNotEmpty(item.coverImg)) {
            ImageLoader.getInstance()
                .showImage(context, item.coverImg!![0].image, activiteImgView)
        } else {
            // Clearing the drawable matters because BaseQuickAdapter reuses holders, so without it
            // an item with no cover would keep the previous row's picture.
            activiteImgView.setImageDrawable(null)
        }
        // A missing club blanks both logo and name, where the badge branch above only hides its
        // view.
        if (item.clubVO != null) {
            ImageLoader.getInstance()
                .showImage(context, item.clubVO!!.headImg, clubLogoImg)
            holder.setText(R.id.clubname, "${item.clubVO!!.clubName}")
        } else {
            clubLogoImg.setImageDrawable(null)
            holder.setText(R.id.clubname, "")
        }
        holder.setText(R.id.title, "${item.title}")
        // The label is prefixed to time by plain concatenation, so a null time is shown as the
        // text "null".
        holder.setText(R.id.time, "活动时间：" + item.time)
        holder.setText(R.id.destination,  "${item.placeDetail}")
    }
}
