/*
 * Binds each reply under a comment into one list row of a BaseQuickAdapter. The constructor
 * registers three child views for clicks, so the host can handle delete, a tap on the content, and
 * like. convert fills in the reply prefix, name, content, avatar, time, like count, like icon and
 * delete link for each item. Rows are recycled, so every visibility and icon is set in both
 * branches of each check. This keeps a row from carrying over the state of the item it showed
 * before.
 */
package com.fenlalor.community.ui.activity.comment

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.SubCommunityCommentVO
import java.util.ArrayList

class CommentDetailAdapter(list: ArrayList<SubCommunityCommentVO>)
    : BaseQuickAdapter<SubCommunityCommentVO, BaseViewHolder>(R.layout.adapter_sun_comment, list) {
    init {
        // The delete link, the reply content and the like layout become clickable children. The
        // like layout's id comes from a different R class than the other two.
        addChildClickViewIds(R.id.tvDelComment, R.id.tvContentChild, com.fenlalor.app.R.id.comminityLikeLayout)
    }

    override fun convert(holder: BaseViewHolder, item: SubCommunityCommentVO) {
        var tvReplay = holder.getView<TextView>(R.id.tvContentTag)
        var tvReplayName = holder.getView<TextView>(R.id.tvParentName)
        var tvDelComment = holder.getView<TextView>(R.id.tvDelComment)
        var headView = holder.getView<RoundImageView>(R.id.imgHeaderChild)
        var imgLike = holder.getView<ImageView>(R.id.img_like)
        // When pname is empty, the "回复" prefix and the parent name are hidden with INVISIBLE
        // rather than GONE, so they still keep their space in the row.
        if (StringUtils.isEmpty(item.pname)) {
            tvReplay.visibility = View.INVISIBLE
            tvReplayName.visibility = View.INVISIBLE
        } else {
            tvReplay.visibility = View.VISIBLE
            tvReplayName.visibility = View.VISIBLE
            tvReplay.text = "回复"
            tvReplayName.text = "${item.pname}"
        }

        holder.setText(R.id.tvNameChild, "${item.subName}")
        holder.setText(R.id.tvContentChild, "${item.content}")
        ImageLoader.getInstance().showImage(context, item.subHeadImg, headView)
        holder.setText(R.id.tvAddrChild, "${item.timeAndIp}")
        // Passing likeNum through a string template turns the number into text for setText.
        holder.setText(R.id.tvLikeNumChild, "${item.likeNum}")

        // The icon is set in both branches so that a recycled row always shows this item's like
        // state.
        if (item.isLike) {
            imgLike.setImageDrawable(context.resources.getDrawable(R.drawable.ic_v2_community_like))
        } else {
            imgLike.setImageDrawable(context.resources.getDrawable(R.drawable.ic_v2_community_like_un))
        }

        // Assigning flags replaces every paint flag with the underline flag alone. That is why
        // anti-aliasing is turned back on in the next line.
        tvDelComment.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvDelComment.paint.isAntiAlias = true //抗锯齿

        // The delete link shows only when the reply's userId equals the int stored under
        // APP_USERID in MMKV. For anyone else it is invisible but still takes up its space.
        if (item.userId == MMKVUtlis.getInstance().getInt("APP_USERID")) {
            tvDelComment.visibility = View.VISIBLE
        } else {
            tvDelComment.visibility = View.INVISIBLE
        }

    }

}
