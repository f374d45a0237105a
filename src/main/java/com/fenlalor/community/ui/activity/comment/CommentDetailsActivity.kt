/*
 * Shows one comment as a header with its replies in a paged list, and lets the user like, reply to
 * or delete the header or a reply. Loading runs through the refresh layout: start triggers an auto
 * refresh, and onRefresh and onLoadMore ask the presenter for page pageIndex of pid's replies. The
 * callbacks showCommentUpdated and showCommentAdded then replace or append rows and decide whether
 * load more stays on. Header state lives in info and row state in list. Like and delete results
 * come back through showCommentsPage and showCommentCount, where position -1 stands for the
 * header.
 */
package com.fenlalor.community.ui.activity.comment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import app.community.comment.CommunityCommentView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.ReqCommentVo
import com.fenlalor.community.dialog.DialogInputComment
import com.fenlalor.net.MMKVUtlis

import logging.Logger

import statusbar.StatusBarUtils

import io.swagger.client.CommentVo
import io.swagger.client.CommunityCommentVO
import io.swagger.client.SubCommunityCommentVO

import kotlinx.android.synthetic.main.activity_comment_details.*

class CommentDetailsActivity : BaseActivity<CommunityCommentView, CommentDetailsPresenter>(), CommunityCommentView,
        OnRefreshLoadMoreListener {
    // Read lazily from the intent; onRefresh and onLoadMore use pid!!, so a missing extra fails on
    // the first load.
    val pid: String? by lazy {
        intent.getStringExtra("pid")
    }
    // Used with !! as infoId when a reply is posted, so a missing extra only fails once a reply is
    // submitted.
    val dynamicId: String? by lazy {
        intent.getStringExtra("dynamicId")
    }

    override fun setLayout(): Int {
        return R.layout.activity_comment_details
    }

    override fun initView() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Sizes the spacer to the status bar height so the header content starts below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        subCommentListView.adapter = adapter

        subCommentListView.layoutManager = FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)

    }


    override fun initEvent() {
    }

    // Backing list of the adapter, shared by both load callbacks and the click handlers, which
    // index it by adapter position.
    val list by lazy { arrayListOf<SubCommunityCommentVO>() }

    val adapter by lazy { CommentDetailAdapter(list) }
    // Serves both as the request size and as the test for whether another page may exist.
    private val pageSize = 10
    // One-based page counter: onRefresh resets it, onLoadMore raises it before requesting, and
    // hideCommentLoading lowers it again.
    private var pageIndex = 1
    override fun initData() {
        Logger.debug("pid = $pid")
        Logger.debug("dynamicId = $dynamicId")
        sendComment.setOnClickListener {
            showCommentInputDialog()
        }
        comminityLikeLayout.setOnClickListener {
            onLikeClick()
        }
        deleteBtn.setOnClickListener {
            showDeleteInfoDialog()
        }
        // The clicked row is captured as data when the click happens, and p is passed on so the
        // later callbacks can find the same row.
        adapter.setOnItemChildClickListener { adapter, view, p ->
            val data = list[p]
            when (view.id) {
                R.id.comminityLikeLayout -> {
                    // Sends the row's current isLike; showCommentsPage inverts that value rather
                    // than reading a server state.
                    presenter?.likeComment(list.get(p).id, p, 0, list.get(p).isLike)
                }
                R.id.tvContentChild -> {
                    // An existing dialog is reused, but its listeners and callback are replaced on
                    // every tap.
                    if (inputDialog == null) {
                        inputDialog = DialogInputComment(this)
                    }
                    // The edit view is made focusable and given focus before the keyboard is
                    // requested, because showSoftInput acts on the focused view.
                    inputDialog?.setOnShowListener {
                        Logger.debug("inputDialog is show")
                        inputDialog?.editView?.isFocusable = true
                        inputDialog?.editView?.isFocusableInTouchMode = true
                        inputDialog?.editView?.requestFocus()
                        inputDialog?.editView?.findFocus()
                        showKeyboard(this.inputDialog?.editView)
                    }
                    // Clearing the reference on dismiss makes the next tap build a fresh dialog.
                    inputDialog?.setOnDismissListener {
                        hideKeyboard(inputDialog?.editView)
                        inputDialog = null
                        Logger.debug("inputDialog is dismiss")
                    }
                    // The hint names the reply's author, and the new comment's pid is that reply's
                    // id.
                    inputDialog?.setHiht("回复 ${data.subName}：")?.setDialogInputCommentCallBack(object :
                            DialogInputComment.DialogInputCommentCallBack {
                        override fun onInputComplete(contentStr: String) {
                            inputDialog?.dismiss()
                            inputDialog = null
                            // The dialog closes before the empty check, so blank input closes it
                            // without posting.
                            if (StringUtils.isEmpty(contentStr)) {
                                return
                            }
                            val vo = ReqCommentVo()
                            vo.content = contentStr
                            vo.pid = data.id
                            vo.infoId = dynamicId!!
                            vo.userId = MMKVUtlis.getInstance().getInt("APP_USERID").toString()
                            vo.sourceId = data.sourceId
                            vo.puserId = data.userId.toString()
                            presenter?.postComment(vo)
                        }

                    })?.show()
                }
                R.id.tvDelComment -> {
                    val dialog = ConfirmDialog(this)
                    dialog.setTitle("提示")
                    dialog.setMessage("确定要删除此评论？")?.setConfirm("删除")?.setClickListener(object : ConfirmDialog.MyDialogListener {

                        override fun onCancleClickListener() {
                            dialog.dismiss()
                        }

                        override fun onConfrimClickListener() {
                            dialog.dismiss()
                            // Passes the row position; showCommentCount marks that row deleted in
                            // place rather than removing it.
                            presenter?.deleteComment(data.id, p, -1)
                        }

                    })
                    dialog.show()
                }
            }
        }

    }


    var info: CommentVo? = null

    override fun showCommentAdded(vo: CommunityCommentVO?) {
        // Load more is finished first, so the spinner stops even when the result is null.
        mSmartRefreshLayout.finishLoadMore()
        // A null page is treated as the end of the list.
        if (vo == null) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setNoMoreData(true);
            return
        }
        if (vo.communityCommentVO.subCommunityCommentVOS != null) {
            if (ListUtils.isNotEmpty(vo.communityCommentVO.subCommunityCommentVOS.dataSubList)) {
                list.addAll(vo.communityCommentVO.subCommunityCommentVOS.dataSubList)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(false);
                mSmartRefreshLayout.setNoMoreData(true);

            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setNoMoreData(true);
        }

        // This check overrides the ones above. Load more stays on only when the page had rows and
        // the list size is a multiple of pageSize. For example, 10 + 10 = 20 gives 20 % 10 = 0, so
        // it stays on; 10 + 7 = 17 gives 7, so it turns off.
        if (ListUtils.isEmpty(vo.communityCommentVO.subCommunityCommentVOS?.dataSubList) || list.size % pageSize > 0) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setNoMoreData(false);
        }
        adapter.notifyDataSetChanged()
    }

    override fun onCommentsLoadFail() {

    }

    override fun onCommentAdded() {
        // After a post, autoRefresh runs onRefresh, which reloads page 1 so the new reply appears.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun onCommentFail() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun onLoadMore(lay: RefreshLayout) {
        // Raised before the request; if the load fails, hideCommentLoading steps it back.
        pageIndex++
        presenter?.loadCommentDetails(pid!!, pageIndex, pageSize)
    }

    override fun hideCommentLoading() {
        mSmartRefreshLayout.finishLoadMore()
        // Undoes the increment in onLoadMore so the next load more asks for the same page again.
        pageIndex--
    }

    override fun showCommentEmpty() {
    }

    override fun onRefresh(ll: RefreshLayout) {
        // Going back to page 1 pairs with showCommentUpdated, which clears the list.
        pageIndex = 1
        presenter?.loadCommentDetails(pid!!, pageIndex, pageSize)
    }

    override fun showCommentUpdated(vo: CommunityCommentVO?) {
        mSmartRefreshLayout.finishRefresh()
        // With no result, closeOpration is called and the list and header stay as they were.
        if (vo == null) {
            closeOpration()
            return
        }
        // Clearing first makes a refresh replace the rows instead of appending to them.
        list.clear()
        // The header actions depend on this: reply returns early while info is null, and like and
        // delete read it with !!.
        info = vo.communityCommentVO
        Logger.debug("data = $vo")
        bindInfo(vo.communityCommentVO)
        if (vo.communityCommentVO.subCommunityCommentVOS != null) {
            if (ListUtils.isNotEmpty(vo.communityCommentVO.subCommunityCommentVOS.dataSubList)) {
                list.addAll(vo.communityCommentVO.subCommunityCommentVOS.dataSubList)
            }
        }

        // A first page of 10 turns load more on; a page of 6 turns it off.
        if (list.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setNoMoreData(true);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setNoMoreData(false);
        }
        adapter.notifyDataSetChanged()
    }

    override fun showCommentsPage(pPosition: Int?, pSubPosition: Int?, isLike: Boolean) {
        // -1 means the header. isLike is the state before the click, so isLike true with 5 likes
        // becomes false with 4.
        if (pPosition == -1) {
            info!!.let {
                it.isLike = !isLike
                it.likeNum = if (isLike) it.likeNum - 1 else it.likeNum + 1
                if (info?.isLike!!) {
                    comminityLikeImg.setImageDrawable(this@CommentDetailsActivity.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_community_like))
                } else {
                    comminityLikeImg.setImageDrawable(this@CommentDetailsActivity.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_community_like_un))
                }
                comminityLikeNum.text = "${info?.likeNum}"
                // This return leaves the whole function, so the row update below is not reached
                // for the header.
                return
            }
        }

        // Any other position is a row index in list, and only that row is rebound.
        list[pPosition!!].isLike = !isLike
        list[pPosition]?.likeNum = if (isLike) list[pPosition].likeNum - 1 else list[pPosition].likeNum + 1
        adapter.notifyItemChanged(pPosition)
    }

    override fun showCommentCount(position: Int?, subPosition: Int?) {
        // Deleted comments keep their place and only their text is replaced, for the header and
        // for rows alike.
        if (position == -1) {
            info!!.content = "评论已删除"
            commentContent.text = info!!.content
            return
        }
        list[position!!].content = "评论已删除"
        adapter.notifyDataSetChanged()
    }

    // Shared by the header reply and the row replies, so only one input dialog is tracked at a
    // time.
    private var inputDialog: DialogInputComment? = null


    fun hideKeyboard(view: View?) {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showKeyboard(view: View?) {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    override fun start() {
        // The first load happens here: auto refresh after a 150 ms delay calls onRefresh.
        mSmartRefreshLayout.autoRefresh(150);
    }

    private fun showCommentInputDialog() {
        // Does nothing until the first refresh has set info.
        if (info == null) {
            return
        }
        if (inputDialog == null) {
            inputDialog = DialogInputComment(this)
        }
        inputDialog?.setOnShowListener {
            Logger.debug("inputDialog is show")
            inputDialog?.editView?.isFocusable = true
            inputDialog?.editView?.isFocusableInTouchMode = true
            inputDialog?.editView?.requestFocus()
            inputDialog?.editView?.findFocus()
            showKeyboard(this.inputDialog?.editView)
        }
        inputDialog?.setOnDismissListener {
            hideKeyboard(inputDialog?.editView)
            inputDialog = null
            Logger.debug("inputDialog is dismiss")
        }
        inputDialog?.setHiht("回复 ${info?.userName}：")?.setDialogInputCommentCallBack(object :
                DialogInputComment.DialogInputCommentCallBack {
            override fun onInputComplete(contentStr: String) {
                inputDialog?.dismiss()
                inputDialog = null
                if (StringUtils.isEmpty(contentStr)) {
                    return
                }
                val vo = ReqCommentVo()
                vo.content = contentStr
                vo.infoId = dynamicId!!
                // A reply to the header uses the header comment's id as pid.
                vo.pid = info!!.id
                vo.userId = MMKVUtlis.getInstance().getInt("APP_USERID").toString()
                vo.sourceId = info!!.sourceId
                vo.puserId = info!!.userId
                presenter?.postComment(vo)
            }

        })?.show()
    }

    override fun createPresenter(): CommentDetailsPresenter? {
        return CommentDetailsPresenter(this)
    }

    private fun onLikeClick() {
        // Passes -1 as the header marker together with the current isLike, which showCommentsPage
        // then inverts.
        presenter?.likeComment(info!!.id, -1, 0, info!!.isLike)

    }

    override fun showCommentLoading() {
    }

    private fun showDeleteInfoDialog() {
        val dialog = ConfirmDialog(this)
        dialog.setTitle("提示")
        dialog.setMessage("确定要删除此评论？")?.setConfirm("删除")?.setClickListener(object : ConfirmDialog.MyDialogListener {

            override fun onCancleClickListener() {
                dialog.dismiss()
            }

            override fun onConfrimClickListener() {
                dialog.dismiss()
                // -1 tells showCommentCount to rewrite the header text instead of a row.
                presenter?.deleteComment(info!!.id, -1, -1)
            }

        })
        dialog.show()
    }

    fun bindInfo(vo: CommentVo) {
        ImageLoader.getInstance().showImage(this, vo.userHeadImg, commentUserHeader)
        commentUserName.text = vo.userName.toString()
        commentContent.text = vo.content.toString()
        // Shows subTotalNum as the reply count, or 0 when the comment has no reply object.
        reCommentCount.text = "全部回复 ${if (vo.subCommunityCommentVOS != null) vo.subCommunityCommentVOS.subTotalNum.toString() else "0"}"
        commentTime.text = vo.timeAndIp.toString()
        if (vo.isLike) {
            comminityLikeImg.setImageDrawable(this@CommentDetailsActivity.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_community_like))
        } else {
            comminityLikeImg.setImageDrawable(this@CommentDetailsActivity.resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_community_like_un))
        }
        comminityLikeNum.text = "${vo.likeNum}"
        // The delete button is shown only when the comment's userId equals the stored APP_USERID
        // as a string.
        if (!vo.userId.equals(MMKVUtlis.getInstance().getInt("APP_USERID").toString())) {
            deleteBtn.visibility = View.GONE
        } else {
            deleteBtn.visibility = View.VISIBLE
        }
    }

}
