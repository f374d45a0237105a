/*
 * Renders top-level comments for the comment pop-up layout, nesting replies with
 * SubCommentDialogAdapter. Each row shows the author's head image, name, content, time and like
 * state, and up to two replies. The id given to setUserId is matched against APP_USERID in MMKV to
 * decide whether the club label and delete button show, so it must be set before rows bind. Taps
 * on the replies link, like area, content and delete button reach the host via the child click
 * listener.
 */
package com.fenlalor.community.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.CommentVo
import logging.Logger
import app.rx.schedule.ListUtils

class CommentDialogAdapter(list: java.util.ArrayList<CommentVo>) :
    BaseQuickAdapter<CommentVo, BaseViewHolder>(
        R.layout.m_comment_pop_item,
        list
    ) {
    /**
     * Stays -1 until setUserId; read only by the visibility checks in convert.
     */
    private var userId = -1

    init {
        addChildClickViewIds(R.id.viewReplies) // 查看回复
        addChildClickViewIds(R.id.llLike) // 点赞
        addChildClickViewIds(R.id.tvContent)
        addChildClickViewIds(R.id.tvDel) // 删除
    }

    override fun convert(holder: BaseViewHolder, item: CommentVo) {
        Logger.log("CommentAdapter,convert")
        val ivHead = holder.getView<RoundImageView>(R.id.ivHead)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvClub = holder.getView<TextView>(R.id.tvClub)
        val tvViewReplies = holder.getView<TextView>(R.id.viewReplies)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val tvDel = holder.getView<TextView>(R.id.tvDel)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val llLike = holder.getView<LinearLayout>(R.id.llLike)
        val ivLike = holder.getView<ImageView>(R.id.ivLike)
        val tvLike = holder.getView<TextView>(R.id.tvLike)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val dataList = item.subCommunityCommentVOS
        // The club label shows only when the id from setUserId is the signed-in user.
        if (userId == MMKVUtlis.getInstance().getInt("APP_USERID")) {
            tvClub.visibility = View.VISIBLE
        } else {
            tvClub.visibility = View.GONE
        }
        // Delete shows for that match, or when this comment's userId string equals the stored id
        // written as text.
        if (userId == MMKVUtlis.getInstance().getInt("APP_USERID") ||
            item.userId.equals(MMKVUtlis.getInstance().getInt("APP_USERID").toString())
        ) {
            tvDel.visibility = View.VISIBLE
        } else {
            tvDel.visibility = View.GONE
        }
        if (dataList == null) {
            recyclerView.visibility = View.GONE
            tvViewReplies.visibility = View.GONE
        } else {
            if (ListUtils.isEmpty(dataList.dataSubList)) {
                recyclerView.visibility = View.GONE
                tvViewReplies.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // With subTotalNum 7, only dataSubList[0] and [1] show and the link reads
                // "查看全部7条回复". At 2 or below, the whole loaded list shows and the link is hidden.
                val replyList = if (dataList.subTotalNum > 2) {
                    tvViewReplies.visibility = View.VISIBLE
                    tvViewReplies.text = "查看全部" + dataList.subTotalNum + "条回复"
                    dataList.dataSubList.subList(0, 2)
                } else {
                    tvViewReplies.visibility = View.GONE
                    dataList.dataSubList
                }
                // A fresh nested adapter on each bind keeps a recycled row from showing another
                // comment's replies.
                val subCommentAdapter = SubCommentDialogAdapter(replyList)
                recyclerView.adapter = subCommentAdapter
            }
        }
        ImageLoader.getInstance().showImage(context, item.userHeadImg, ivHead)
        // String templates render a null name, content, time or count as "null".
        tvName.text = "${item.userName}"
        tvContent.text = "${item.content}"
        tvTime.text = "${item.timeAndIp}"
        tvLike.text = "${item.likeNum}"
        if (item.isLike) {
            ivLike.setImageResource(R.drawable.ic_v2_community_like)
        } else {
            ivLike.setImageResource(R.drawable.ic_v2_community_like_un)
        }
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }
}
