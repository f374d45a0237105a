/*
 * Shows one article and its comments by driving EssayDetailsPresenter and receiving its results
 * through the EssayDetailsView callbacks. start asks for the article and the first comment page.
 * showCommunityDetail stores the article in info and its author in user, and the follow and like
 * click handlers do nothing until these are set. Comments build up in the shared comments list
 * that CommentAdapter draws, and pageNo tracks which page the more button asks for next. Like,
 * follow and comment-like results change the stored objects in place and redraw from them.
 */
package com.fenlalor.community.ui.activity.essay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.ReqCommentVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.ui.activity.sendarticle.YuLanActivity
import com.fenlalor.community.ui.adapter.CommentAdapter
import com.fenlalor.net.MMKVUtlis
import community2.EssayDetailsView
import io.swagger.client.CommentPVo
import io.swagger.client.CommentVo
import io.swagger.client.CommunityVo
import io.swagger.client.UserVO
import kotlinx.android.synthetic.main.activity_essay_details.*

/**
 * Article detail: the article (extra "dynamicId"), its author with follow, like, share and the comment list with
 * posting, liking and deleting comments. Opened without a dynamicId it shows the empty state.
 */
class EssayDetailsActivity : BaseActivity<EssayDetailsView, EssayDetailsPresenter>(), EssayDetailsView {
    // Empty when the extra is missing, and start, share and send all treat an empty id as having
    // no article.
    private val dynamicId: String by lazy { intent.getStringExtra("dynamicId") ?: "" }
    private val comments = arrayListOf<CommentVo>()
    private val commentAdapter by lazy { CommentAdapter(comments) }
    private var info: CommunityVo? = null
    private var user: UserVO? = null
    // The number of the last page loaded. The more button asks for pageNo + 1, and showCommentList
    // advances pageNo only when a page brought items.
    private var pageNo = 1
    private val pageSize = 10

    override fun createPresenter() = EssayDetailsPresenter(this)
    override fun setLayout() = R.layout.activity_essay_details

    override fun initView() {
        essayCommentList.layoutManager = LinearLayoutManager(this)
        essayCommentList.adapter = commentAdapter
    }

    override fun initData() {
        commentAdapter.setUserId(MMKVUtlis.getInstance().getInt("APP_USERID"))
    }

    override fun start() {
        // Without an id nothing is loaded and only the empty state shows.
        if (dynamicId.isEmpty()) return showEmptyComments()
        presenter?.loadEssayInfo(dynamicId)
        presenter?.loadCommentList(dynamicId, 1, pageSize, 0)
    }

    override fun initEvent() {
        essayBack.setOnClickListener { closeOpration() }
        essayFollow.setOnClickListener {
            val u = user ?: return@setOnClickListener
            // follow is nullable, so only true counts as followed; null or false sends a follow
            // request.
            if (u.follow == true) presenter?.deleteUserFollowUser(u.id) else presenter?.postUserFollowUser(u.id)
        }
        // Does nothing until showCommunityDetail has stored the article; the article id is
        // converted to an Int for the request.
        essayLikeNum.setOnClickListener { info?.let { presenter?.postDynamicLike(it.id.toInt(), 0) } }
        essayShare.setOnClickListener { if (dynamicId.isNotEmpty()) presenter?.shareEssay(dynamicId, 0) }
        essayMore.setOnClickListener { presenter?.loadCommentList(dynamicId, pageNo + 1, pageSize, 0) }
        essaySend.setOnClickListener {
            val text = essayCommentEdit.text.toString().trim()
            if (text.isEmpty() || dynamicId.isEmpty()) return@setOnClickListener
            presenter?.postComment(ReqCommentVo().also {
                it.content = text
                it.infoId = dynamicId
                it.userId = MMKVUtlis.getInstance().getInt("APP_USERID").toString()
            })
        }
        // Both calls carry the comment id and its list position p. A like also passes the
        // comment's current isLike, so the presenter receives the state before the tap.
        commentAdapter.setOnItemChildClickListener { _, view, p ->
            when (view.id) {
                R.id.llLike -> presenter?.likeComment(comments[p].id, p, null, comments[p].isLike)
                R.id.tvDel -> presenter?.deleteComment(comments[p].id, p, null)
            }
        }
    }

    // Clears the input and asks for the first comment page again.
    override fun showLoading12() {
        essayCommentEdit.setText("")
        presenter?.loadCommentList(dynamicId, 1, pageSize, 0)
    }

    override fun showCommunityDetail(vo: CommunityVo) {
        info = vo
        essayEmpty.visibility = View.GONE
        essayTitle.text = vo.title
        // the body as the preview shows it (an article published in the app keeps it in contentExt), else its text
        essayWebView.loadDataWithBaseURL(null, YuLanActivity.getHtmlData(if (vo.contentExt.isNullOrEmpty()) vo.content.orEmpty() else vo.contentExt), "text/html", "utf-8", null)
        essayLikeNum.text = "${vo.likeNum}"
        // isSelected carries the liked state onto the like view.
        essayLikeNum.isSelected = vo.isLike
        vo.userVO?.let { showUserInfo(it) }
    }

    override fun showUserInfo(vo: UserVO?) {
        // A null author leaves the stored user and the labels as they were.
        user = vo ?: return
        essayUserName.text = vo.nickname
        essayFollow.text = if (vo.follow == true) "已关注" else "关注"
    }

    override fun showFollowSuccess() = dimissLoading()
    override fun hideFollowLoading() = dimissLoading()
    override fun showCommentSuccess() = finish()
    override fun hideCommentLoading() = showEmptyComments()

    override fun updateCounts(praiseCount: Int?, commentCount: Int?) {
        // praiseCount is taken as a position in comments: with five comments, 2 removes the third
        // one. A null or out-of-range value changes nothing, and commentCount is not read.
        praiseCount?.takeIf { it in comments.indices }?.let { comments.removeAt(it); commentAdapter.notifyDataSetChanged() }
    }

    override fun showEmptyComments() {
        essayEmpty.visibility = View.VISIBLE
    }

    override fun onFollowUser() {
        // Flips the stored author's flag and redraws the follow label from it.
        user?.follow = true
        showUserInfo(user)
    }

    override fun onUnFollowUser() {
        user?.follow = false
        showUserInfo(user)
    }

    // Appends the page to what is already held rather than replacing it. The more button stays
    // visible while fewer comments are held than totalNum: 10 of 23 shows it, and 23 of 23 hides
    // it. A null vo adds nothing and hides the button.
    override fun showCommentList(vo: CommentPVo?) {
        val page = vo?.dataList.orEmpty()
        if (page.isNotEmpty()) pageNo++
        comments.addAll(page)
        essayMore.visibility = if (comments.size < (vo?.totalNum ?: 0)) View.VISIBLE else View.GONE
        commentAdapter.notifyDataSetChanged()
    }

    override fun addComment(vo: CommentPVo) {
        comments.clear()
        // Starts the list over. showCommentList raises pageNo from 0 to 1 when the page has items,
        // so the next press of more asks for page 2.
        pageNo = 0
        showCommentList(vo)
    }

    override fun updatePraiseState(praiseCount: Int?, operation: Int?, tag: Boolean) {
        // praiseCount is the comment's index here. Null maps to -1, so getOrNull returns null and
        // nothing changes.
        val c = comments.getOrNull(praiseCount ?: -1) ?: return
        // tag is the like state before the request: true means the comment was liked, so it
        // becomes unliked and its count drops by one.
        c.setLike(!tag)
        c.likeNum += if (tag) -1 else 1
        // Non-null here, because getOrNull found a comment at this index.
        commentAdapter.notifyItemChanged(praiseCount!!)
    }

    override fun onPostDynamicLikeSuc(position: Int) {
        val vo = info ?: return
        // Toggles the state first, then moves the count by the new state: liking takes 12 to 13,
        // and unliking takes 13 back to 12.
        vo.setLike(!vo.isLike)
        vo.likeNum += if (vo.isLike) 1 else -1
        // Redraws the whole article, which also loads the web view again.
        showCommunityDetail(vo)
    }

    override fun showShareDialog(share: ShareVO, id: Int) = onShareUrlSuc1(share)
    override fun showShareSuccess() = showMessage("分享成功")
    override fun hideCommentList() = dimissLoading()
    override fun hideShareDialog() = dimissLoading()
    override fun showReportDialog() = dimissLoading()
    override fun onLikeCommentError() = dimissLoading()
}
