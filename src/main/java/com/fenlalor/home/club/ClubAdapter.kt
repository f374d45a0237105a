/*
 * Binds one club record to a list row: the head image and club name, an auth badge that is shown
 * only when the club has one, the intro text and a line that depends on how many activities are
 * running.
 */
package com.fenlalor.home.club

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.CommunityClubVO

class ClubAdapter(list: MutableList<CommunityClubVO>) :
    BaseQuickAdapter<CommunityClubVO, BaseViewHolder>(R.layout.activity_club_item, list) {
    override fun convert(holder: BaseViewHolder, item: CommunityClubVO) {
        // Both views are read on every bind because rows are recycled, and each branch below
        // resets the badge's visibility.
        val roundImageview = holder.getView<RoundImageView>(R.id.roundImageview)
        val authImage = holder.getView<ImageView>(R.id.authImage)
        ImageLoader.getInstance().showImage(context, item.headImg, roundImageview)
        holder.setText(R.id.clubname, "${item.clubName}")
        // INVISIBLE keeps the badge's space in the row, so the layout does not shift between clubs
        // that have a badge and clubs that do not.
        if (item.authIcon == null) {
            authImage.visibility = View.INVISIBLE
        } else {
            authImage.visibility = View.VISIBLE
            ImageLoader.getInstance().showImage(context, item.authIcon.image, authImage)
        }
        holder.setText(R.id.intro, "${item.intro}")
        // A count of 0 shows a fixed message; any other count is put in front of the text, so 3
        // becomes "3个正在进行的活动".
        if (item.aliveActivityNum == 0) {
            holder.setText(R.id.effActivity, "暂无行的活动")
        } else {
            holder.setText(R.id.effActivity, "${item.aliveActivityNum}个正在进行的活动")
        }
    }
}
