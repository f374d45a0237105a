/*
 * Shows the detail screen for one community post, whose id comes from the launching intent's
 * "dynamicId" extra. It asks the presenter for the post and for pages of comments, then reacts to
 * the DynamicView callbacks. Those callbacks cache the post in `dynamic`, fill the shared
 * `tagVOList` and `comments` lists that the adapters read, and keep `commentTotal` and `pageNum`
 * in step with the paging control. Click handlers send follow, like, comment, reply, delete,
 * report and share requests through the presenter. The results come back through the same view
 * callbacks, which update the cached flags and counts and then redraw the affected views.
 */
package com.fenlalor.community.ui.activity.newdynamic

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import logging.Logger
import statusbar.StatusBarUtils

import cn.bingoogolapple.bgabanner.BGABanner
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.google.android.material.appbar.AppBarLayout
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.ReqCommentVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.dialog.CommunityShareDialog
import com.fenlalor.community.dialog.DialogInputComment
import com.fenlalor.community.ui.activity.comment.CommentDetailsActivity
import com.fenlalor.community.ui.activity.essay.AppBarLayoutOverScrollViewBehavior
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.adapter.CommentAdapter
import com.fenlalor.community.ui.adapter.TagAdapter
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity

import com.tencent.qcloud.tim.uikit.R as UikitR

import app.dynamic.DynamicView

import io.swagger.client.CommentPVo
import io.swagger.client.CommentVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import kotlinx.android.synthetic.main.activity_new_dynamic.*

class NewDynamicActivity : BaseActivity<DynamicView, NewDynamicPresenter>(), DynamicView, OnLoadMoreListener {

    // Read lazily from the launching intent on first access. If it is null or empty, initData
    // closes the screen; every later `dynamicId!!` assumes it is set.
    private val dynamicId :String? by lazy {
        intent.getStringExtra("dynamicId")
    }
    // Only showDynamicDetail sets this. Click handlers return early while it is null, but the
    // share, like-count and follow callbacks dereference it with `!!`, so they rely on the detail
    // having loaded first.
    var dynamic:DynamicVO ?=null
    // Server-reported number of top-level comments, compared with comments.size to decide whether
    // load-more stays on. Only onCommentRemoved and showDeleteSuccess assign it, so it stays 0
    // until a result reaches one of them.
    private var commentTotal = 0
    // Backing list handed to tagAdapter. showDynamicDetail clears and refills it in place, so the
    // adapter keeps the same reference.
    val tagVOList: ArrayList<CommunityTagVO> by lazy { ArrayList<CommunityTagVO>(0)}
    private val tagAdapter: TagAdapter by lazy { TagAdapter(tagVOList) }
    // Shared with commentAdapter. Click handlers and callbacks index into it by adapter position,
    // so it must keep the same order as the adapter's rows.
    val comments: ArrayList<CommentVo>
            by lazy {
                ArrayList()
            }
    private val commentAdapter:CommentAdapter by lazy {
        CommentAdapter(comments)
    }
    // True when the post author's id equals the stored "APP_USERID". Its value is read when the
    // share dialog is built, so it reflects the last loaded detail.
    private var isMine = false
    var confirmDialog : ConfirmDialog? = null
    var communityShareDialog :CommunityShareDialog? = null
    private var commentDialog :DialogInputComment? =null
    private val pageSize = 10
    // One-based comment page. start and hideLoading reset it to 1, onLoadMore increments it before
    // requesting, and showLikeError steps it back by one.
    private var pageNum = 1
    // Passed unchanged to every loadCommentList call.
    private var listType = 1

    override fun createPresenter(): NewDynamicPresenter? {
        return NewDynamicPresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_new_dynamic
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height, so the header content starts below the
        // status bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        commentList.layoutManager = FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        commentList.adapter = commentAdapter
        topicLayouts.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        topicLayouts.adapter = tagAdapter

        // Pull-to-refresh is off. Page 1 is reloaded only from start and hideLoading, and the
        // layout is used for load-more.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setOnLoadMoreListener(this)

        // Shows 0 until a comment result sets commentTotal.
        commentTotalTxt.text = "全部评论 $commentTotal"
        communityCommentNum.text = "$commentTotal"
    }


    override fun initData() {
        // `view` starts fully transparent. The AppBar offset listener in initEvent raises its
        // alpha as the header collapses.
        view.alpha = 0.0f
        // Without an id nothing can be requested, so the screen shows an error message and closes.
        if (StringUtils.isEmpty(dynamicId)){
            showMessage("服务器错误")
            closeOpration()
        }
    }

    override fun start() {
        // Requests the post and page 1 of comments together. pageNum is reset so that the next
        // load-more asks for page 2.
        presenter?.loadDynamic(dynamicId!!)
        pageNum = 1
        presenter?.loadCommentList(dynamicId!!,pageNum,
                pageSize,listType)
    }

    override fun initEvent() {
        // Logs an analytics event built from the post's author and the post itself, then opens the
        // tag screen with the tapped CommunityTagVO.
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            val vo = tagVOList[position]
            val userVO = if (this.dynamic!!.userVO!=null) {
                this.dynamic!!.userVO
            } else{
                null
            }

            val map = MyUMengUtils.user2map(userVO!!)
            MyUMengUtils.communityObject2map(map,dynamic!!)
            map["PostType"] = "图片"
            MyUMengUtils.onEventObject(mContext, "Click_Topic_v3", map)

            startActivity(Intent(this, CommunityTagActivity::class.java).putExtra("CommunityTag", vo))
        }

        // Chooses unfollow or follow from the cached follow flag. The result comes back through
        // onFollowUser or onUnFollowUser, which update the flag and the button.
        attentBtn.setOnClickListener {
            if (dynamic==null) return@setOnClickListener
            if (dynamic!!.userVO==null) return@setOnClickListener
            val userVO = dynamic!!.userVO
            if (userVO.follow){
                presenter?.deleteUserFollowUser(userVO.id.toInt())
            }else{
                presenter?.postUserFollowUser(userVO.id.toInt())
            }
            // The analytics event is logged as soon as the tap is handled, whatever the request's
            // outcome. Only the first tag's title is recorded as the topic.
            val map = HashMap<String,Any>()
            map["PageType"] = "视频动态详情"
            map["LikeNumber"] = dynamic!!.likeNum.toString()
            map["CommentNumber"] = dynamic!!.discussNum.toString()
            map["PostType"] = "视频"
            if (ListUtils.isNotEmpty(dynamic!!.tagVOList)){
                map["TopicName"] = (dynamic!!.tagVOList[0] as CommunityTagVO).title
            }

            MyUMengUtils.onEventObject(mContext,"Click_Follow_v3", map)

        }

        // Requests the author's user info. onFollowUserResult later uses such a UserVO to pick
        // which profile screen to open.
        userinfoLayout.setOnClickListener {
            if (dynamic==null) return@setOnClickListener
            if (dynamic!!.userVO==null) return@setOnClickListener
            val userId = dynamic!!.userVO.id
            presenter?.loadUserInfo(userId.toInt())
        }

        actionBack.setOnClickListener {
            closeOpration()
        }

        val layoutParams = appbar.layoutParams
        // The cast requires the appbar's behavior to be AppBarLayoutOverScrollViewBehavior; any
        // other behavior throws ClassCastException.
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        (behavior  as AppBarLayoutOverScrollViewBehavior).setOnRefreshListener {
            Logger.log("setOnRefreshListener")
        }
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            // The offset runs from 0 when expanded to -totalScrollRange when collapsed, so alpha
            // rises from 0 to 1. For example, a range of 400 and an offset of -100 gives 0.25.
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                val totalScrollRange = layout!!.totalScrollRange
                view.alpha = Math.abs(i.toFloat() / totalScrollRange)
            }
        })

        // Sends 0 when the post is currently liked and 1 otherwise. This is the same 1 = liked
        // convention that showCommentCount applies to the icon and count.
        comminityLikeLayout.setOnClickListener {
            if (dynamic == null)return@setOnClickListener
            if (dynamic!!.like == null)return@setOnClickListener
            if (dynamic!!.like){
                presenter?.hideDynamic(dynamic!!.id.toString(),0)
            }else{
                presenter?.hideDynamic(dynamic!!.id.toString(),1)
            }
        }


        sendComment.setOnClickListener {
            // An existing dialog is reused, but its listeners are set again on every tap. The
            // dismiss listener nulls the field, so the next tap normally builds a fresh dialog.
            if (commentDialog == null) {
                this.commentDialog = DialogInputComment(this)
            }
            // Focus is requested only once the dialog is showing, because showSoftInput needs a
            // focused view that is attached to a window.
            this.commentDialog?.setOnShowListener {
                Logger.log("inputDialog is show")
                commentDialog?.editView?.isFocusable = (true)
                commentDialog?.editView?.isFocusableInTouchMode = (true)
                commentDialog?.editView?.requestFocus()
                commentDialog?.editView?.findFocus()
                showKeyboardOn(commentDialog?.editView)
            }

            // The keyboard is hidden through the dialog's edit view before the reference is
            // dropped, since that view supplies the window token.
            this.commentDialog?.setOnDismissListener {
                val inputDialog = this.commentDialog
                hideKeyboard(inputDialog?.editView)
                this.commentDialog = null
                Logger.log("inputDialog is dismiss")
            }

            this.commentDialog?.setHiht("文明发表评论")?.setDialogInputCommentCallBack(object : DialogInputComment.DialogInputCommentCallBack {
                // The dialog closes before the content is checked, so empty input closes it
                // without sending anything. A top-level comment carries only content, infoId and
                // userId.
                override fun onInputComplete(contentStr: String) {
                    this@NewDynamicActivity.commentDialog?.dismiss()
                    this@NewDynamicActivity.commentDialog = null
                    if (StringUtils.isEmpty(contentStr)) {
                        return
                    }
                    val vo = ReqCommentVo()
                    vo.content = contentStr
                    vo.infoId = (dynamicId!!)
                    // The current user's id is read from MMKV under "APP_USERID", the same key
                    // showDynamicDetail uses to set isMine.
                    vo.userId = MMKVUtlis.getInstance().getInt("APP_USERID").toString()
                    presenter?.postComment(vo)
                }

            })?.show()
        }

        // Dispatches on the tapped child view's id. `position` indexes comments, so it matches the
        // adapter's row.
        commentAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.llLike -> {
                    // Sends the comment's current isLike. updateLikeState then inverts it and
                    // adjusts likeNum by one.
                    presenter?.likeComment(comments[position].id,position,0,comments[position].isLike)
                }
                R.id.viewReplies -> {
                    startActivity(Intent(this,CommentDetailsActivity::class.java).putExtra("pid",comments[position].id)
                            .putExtra("dynamicId",dynamicId))
                }
                R.id.tvDel -> {
                    // The id and position are captured when the dialog opens. The -1 sub-position
                    // marks a top-level comment, which updateCounts also treats as the parent
                    // itself.
                    val id = comments[position].id
                    val dialog = ConfirmDialog(this)
                    dialog.setTitle("提示")
                    dialog.setMessage("确定要删除此评论？")?.setConfirm("删除")?.setClickListener(object : ConfirmDialog.MyDialogListener{
                        override fun onCancleClickListener() {
                            dialog.dismiss()
                        }

                        override fun onConfrimClickListener() {
                            dialog.dismiss()
                            presenter?.deleteComment(id,position,-1)
                        }


                    })
                    dialog.show()
                }
                // A reply uses the same dialog setup as sendComment, but the hint names the target
                // user.
                R.id.tvContent -> {
                    if (this.commentDialog == null) {
                        this.commentDialog = DialogInputComment(this)
                    }
                    this.commentDialog?.setOnShowListener {
                        Logger.log("inputDialog is show")
                        commentDialog?.editView?.isFocusable = (true)
                        commentDialog?.editView?.isFocusableInTouchMode = (true)
                        commentDialog?.editView?.requestFocus()
                        commentDialog?.editView?.findFocus()
                        showKeyboardOn(commentDialog?.editView)
                    }

                    this.commentDialog?.setOnDismissListener {
                        val inputDialog = this.commentDialog
                        hideKeyboard(inputDialog?.editView)
                        this.commentDialog = null
                        Logger.log("inputDialog is dismiss")
                    }
                    val desUser = comments[position].userName
                    this.commentDialog?.setHiht("回复 $desUser")?.setDialogInputCommentCallBack(object : DialogInputComment.DialogInputCommentCallBack {
                        override fun onInputComplete(contentStr: String) {
                            this@NewDynamicActivity.commentDialog?.dismiss()
                            this@NewDynamicActivity.commentDialog = null
                            if (StringUtils.isEmpty(contentStr)) {
                                return
                            }
                            val vo = ReqCommentVo()
                            // Reads comments[position] when the input completes, not when it was
                            // tapped. pid and sourceId both take the tapped comment's id, and
                            // puserId takes its author.
                            vo.pid = comments[position].id.toString()
                            vo.sourceId = comments[position].id.toString()
                            vo.puserId = comments[position].userId.toString()
                            vo.content = contentStr
                            vo.infoId = (dynamicId!!)
                            vo.userId = MMKVUtlis.getInstance().getInt("APP_USERID").toString()
                            presenter?.postComment(vo)
                        }

                    })?.show()
                }
            }
        }

        actionBtn.setOnClickListener {
            // A new share dialog is built on each tap, passing the current isMine and the constant
            // 2.
            communityShareDialog = CommunityShareDialog(this,isMine,2)
            communityShareDialog?.setListener(object :CommunityShareDialog.MyShareDialogListener{
                override fun onItemClickListener(index: Int) {

                    // Indexes 1, 2 and 4 request share data, which returns through
                    // showShareDialog. Index 3 opens the report screen, 5 asks to confirm
                    // deletion, 6 opens SendArticleActivity with the cached post, and any other
                    // index shows a placeholder message.
                    when (index) {
                        1, 2, 4 -> presenter?.shareDynamic(dynamicId!!,index)
                        3 -> {
                            val intent = Intent(this@NewDynamicActivity, ReportActivity::class.java).putExtra("reportType", 1)
                            // `toInt()` requires a numeric dynamicId; otherwise it throws
                            // NumberFormatException.
                            startActivity(intent.putExtra("reportId",dynamicId!!.toInt()))
                        }
                        5 ->{
                            // The confirm dialog is kept across taps, and its message and listener
                            // are set again each time.
                            confirmDialog = if (confirmDialog==null) {
                                ConfirmDialog(this@NewDynamicActivity)
                            } else{
                                confirmDialog
                            }
                            confirmDialog?.setTitle("提示")
                            confirmDialog?.setMessage("确定删除这条动态吗？删除后将不可恢复。")
                            confirmDialog?.setClickListener(object : ConfirmDialog.MyListener {
                                override fun onConfrimClickListener() {
                                    presenter?.deleteDynamic(dynamicId!!)
                                    confirmDialog?.dismiss()
                                }

                            })
                            confirmDialog?.show()
                        }
                        6 ->{
                            startActivity(Intent(this@NewDynamicActivity, SendArticleActivity::class.java)
                                    .putExtra("dynamicVo",dynamic!!))
                        }
                        else ->{
                            showMessage("尽请期待~！")
                        }
                    }

                    // The share dialog is dismissed after any index is handled.
                    communityShareDialog?.dismiss()
                }
            })
            communityShareDialog?.show()
        }

    }


    // Caches the post for the click handlers and callbacks, then fills the banner, tags, like
    // state and author block from it.
    override fun showDynamicDetail(data: DynamicVO) {
        Logger.log("data = $data")
        dynamic = data

        if (ListUtils.isNotEmpty(data.image)) {
            banner.visibility = View.VISIBLE
            // Auto-play is enabled only when there is more than one image.
            banner.setAutoPlayAble(data.image.size > 1)
            banner.setData(R.layout.item_bg_community_dynamic, data.image, null)
            banner.setAdapter(object : BGABanner.Adapter<ImageView, ImageInfo> {
                override fun fillBannerItem(bgaBanner: BGABanner?, itemView: ImageView?, model: ImageInfo?, position: Int) {
                    ImageLoader.getInstance().showImage(banner.context!!, model?.image, itemView!!)
                }
            })
        } else {
            banner.visibility = View.GONE
        }

        // Asks the AppBarLayout to lay out again after the banner's visibility may have changed.
        appbar.requestLayout()
        val userVO = data.userVO
        val id = userVO.id
        // On the user's own post the follow button is hidden with INVISIBLE, which keeps its space
        // in the layout.
        if (id != MMKVUtlis.getInstance().getInt("APP_USERID")) {
            attentBtn.visibility = View.VISIBLE
            isMine = false
        } else {
            isMine = true
            attentBtn.visibility = View.INVISIBLE
        }
        newDynamicContent.text = if (StringUtils.isNotEmpty(data.content))  data.content  else  ""
        // The list is cleared before refilling, so repeated detail loads do not duplicate tags.
        tagVOList.clear()
        if (ListUtils.isNotEmpty(data.tagVOList)){
            topicLayouts.visibility = View.VISIBLE
            tagVOList.addAll(data.tagVOList)
            tagAdapter.notifyDataSetChanged()
        }else{
            topicLayouts.visibility = View.GONE
        }
        comminityTime.text = if (StringUtils.isNotEmpty(data.timeAndIp))  data.timeAndIp  else  ""
        comminityLikeNum.text = data.likeNum.toString()
        // A null like flag is treated as not liked.
        val like = if (data.like == null) false else data.like
        updateLikeIcon(like)
        val user = data.userVO
        if (user!=null){
            updateFollowButton(if (data.userVO.follow == null) false else data.userVO.follow)
            userName.text = user.nickname.toString()
            ImageLoader.getInstance().showImage(this, user.avataUrl, userHeader)
            if (ListUtils.isNotEmpty(user.userTypeImgList)){
                Logger.log(user.nickname.toString())
                val adapter = ImageSAdapter(user.userTypeImgList)
                userTips.layoutManager = FullyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                userTips.adapter = adapter
                userTips.visibility = View.VISIBLE
            }else{
                userTips.visibility = View.GONE
            }
            // Gives the comment adapter the author's id and redraws all rows with it.
            commentAdapter.setUserId(user.id.toInt())
            commentAdapter.notifyDataSetChanged()
            if (user.communityClubVO!=null){
                clubName.visibility = View.VISIBLE
                clubName.text = if (StringUtils.isNotBlank(user.communityClubVO.authName)) {
                    user.communityClubVO.authName
                } else {
                    ""
                }
            }else{
                clubName.visibility = View.GONE
            }

            // The safe call covers both a missing club and a club without an icon.
            if (user.communityClubVO?.authIcon!=null){
                Logger.log("authIcon = ${user.communityClubVO.authIcon.image}")
                ImageLoader.getInstance().showImage(this, user.communityClubVO.authIcon.image, clubVipImg)
                clubVipImg.visibility = View.VISIBLE
            }else{
                clubVipImg.visibility = View.INVISIBLE
            }
        }
    }

    // `pid` is used as the index into comments, and `position` is unused. It inverts the passed
    // state and moves likeNum by one. For example, isLike true with likeNum 5 becomes false with
    // 4.
    override fun updateLikeState(pid: Int?, position: Int?, isLike: Boolean) {
        comments[pid!!].isLike = !isLike
        if (isLike){
            comments[pid].likeNum = comments[pid].likeNum-1
        }else{
            comments[pid].likeNum = comments[pid].likeNum+1
        }
        commentAdapter.notifyItemChanged(pid)
    }

    // Ends the load-more spinner and steps pageNum back, so the next load-more asks for the same
    // page again.
    override fun showLikeError() {
        mSmartRefreshLayout.finishLoadMore()
        pageNum -= 1
    }

    override fun updateCounts(pidPostion: Int?, position: Int?) {
        // Replaces the text rather than removing the row, so list positions stay valid.
        val vo = comments[pidPostion!!]
        vo.content = "评论已删除"

        // -1 means the top-level comment itself was deleted
        if (position == null || position != -1){
            // Any other position names the reply at that index in the parent's dataSubList.
            vo.subCommunityCommentVOS.dataSubList[position!!].content = "评论已删除"
        }

        commentAdapter.notifyDataSetChanged()
    }

    // Appends a page of comments without changing commentTotal. For example, with a total of 23,
    // three pages of 10, 10 and 3 bring size to 23, and load-more turns off.
    override fun onCommentAdded(commentPVo: CommentPVo?) {
        mSmartRefreshLayout.finishLoadMore()
        if(commentPVo!=null) {
            val dataList = commentPVo.dataList
            if (ListUtils.isNotEmpty(dataList)) {
                comments.addAll(dataList)
            }
        }
        // An exact match is required to stop paging. If the size never equals commentTotal,
        // load-more stays enabled.
        if (commentTotal == comments.size) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        commentAdapter.notifyDataSetChanged()
    }

    // Replaces the whole list and takes totalNum as the new commentTotal, then resets the header
    // counts. A null result is handled as an empty list through showDeleteSuccess.
    override fun onCommentRemoved(commentPVo: CommentPVo?) {
        comments.clear()
        if (commentPVo==null){
            showDeleteSuccess()
        }else{
            mSmartRefreshLayout.finishRefresh()
            val dataList = commentPVo.dataList
            commentTotal = commentPVo.totalNum
            if (ListUtils.isNotEmpty(dataList)) {
                comments.addAll(dataList)
            }
        }
        if (commentTotal == comments.size) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        commentAdapter.notifyDataSetChanged()
        commentTotalTxt.text = "全部评论 $commentTotal"
        communityCommentNum.text = "$commentTotal"

    }

    // travs == 1 means liked, which sets the icon and adds one to likeNum; any other value
    // subtracts one. For example, 7 becomes 8 on a like.
    override fun showCommentCount(travs: Int) {
        updateLikeIcon(travs==1)
        dynamic!!.like = travs==1
        dynamic!!.likeNum = dynamic!!.likeNum.toInt() + (if(travs == 1) 1 else -1)
        comminityLikeNum.text = dynamic!!.likeNum.toString()
    }

    override fun showDeleteSuccess() {
        // Zeroes the count and stops paging. It does not touch comments; onCommentRemoved clears
        // that list before calling here.
        commentTotal = 0
        commentTotalTxt.text = "全部评论 $commentTotal"
        communityCommentNum.text = "$commentTotal"

        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    override fun showServerError() {
        // Shows a server-error message and closes the screen.
        showMessage("服务器错误")
        closeOpration()
    }

    override fun showDeleteFail() {

    }

    override fun showEmptyComments() {
        // Shows a success message and closes the screen.
        showMessage("删除成功")
        closeOpration()
    }

    override fun showCommentError() {
        closeOpration()
    }

    override fun onCommentFail() {
        Logger.log("评论失败")
    }

    override fun showLikeCommentFail() {

    }

    override fun showLikeDynamicFail() {

    }

    override fun showUserInfoFail() {

    }

    override fun onPause() {
        super.onPause()
        // onPageEnd here and onPageStart in onResume are called with the same page name, so each
        // visible period is reported as one start/end pair.
        MyUMengUtils.onPageEnd(this, "动态详情")
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "动态详情")
    }

    // A null shareVO only shows a message. Channel 1 shares to Wechat, channel 2 to WechatMoments,
    // and any other channel, including 4, copies the web URL.
    override fun showShareDialog(shareVO: ShareVO?, channel: Int) {
        if (shareVO == null){
            showMessage("获取分享数据失败，请稍后再试")
            return
        }
        when(channel){
            // Channels 1 and 2 log the same analytics event before sharing and differ only in the
            // ShareSDK platform.
            1->{
                val userVO = if (this.dynamic!!.userVO!=null) {
                    this.dynamic!!.userVO
                } else{
                    null
                }
                val map = MyUMengUtils.user2map(userVO!!)
                MyUMengUtils.communityObject2map(map,dynamic!!)
                map["PostType"] = "图片"
                MyUMengUtils.onEventObject(mContext, "Click_PostShare_v3", map)

                val platform = ShareSDK.getPlatform(Wechat.NAME)
                share(platform,shareVO.title,shareVO.content,shareVO.webUrl, shareVO.getImage())
            }
            2->{
                val userVO = if (this.dynamic!!.userVO!=null) {
                    this.dynamic!!.userVO
                } else{
                    null
                }
                val map = MyUMengUtils.user2map(userVO!!)
                MyUMengUtils.communityObject2map(map,dynamic!!)
                map["PostType"] = "图片"
                MyUMengUtils.onEventObject(mContext, "Click_PostShare_v3", map)

                val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                share(platform,shareVO.title,shareVO.content,shareVO.webUrl, shareVO.getImage())
            }
            else -> copyToClip(shareVO.webUrl)
        }
    }


    override fun onFollowUser() {
        // Sets the cached flag before redrawing, so the next attentBtn tap sends an unfollow.
        dynamic!!.userVO.follow = true
        updateFollowButton( if (dynamic!!.userVO.follow ==null)  false else dynamic!!.userVO.follow)
    }

    override fun onUnFollowUser() {
        // Clears the cached flag, so the next attentBtn tap sends a follow.
        dynamic!!.userVO.follow = false
        updateFollowButton( if (dynamic!!.userVO.follow == null)  false else dynamic!!.userVO.follow)
    }

    // Switches the button between its followed and unfollowed text, colour and background.
    private fun updateFollowButton(isFollow:Boolean){
        if (isFollow){
            attentBtn.text = "已关注"
            attentBtn.setTextColor(attentBtn.resources.getColor(UikitR.color.color_8f8f8f))
            attentBtn.background = attentBtn.resources.getDrawable(UikitR.drawable.radius2_bgf1f1f1)

        }else{
            attentBtn.text = "关注"
            attentBtn.setTextColor(attentBtn.resources.getColor(UikitR.color.color_414141))
            attentBtn.background = attentBtn.resources.getDrawable(UikitR.drawable.radius2_border_97)
        }
    }
    // Chooses between the liked and not-liked drawables.
    private fun updateLikeIcon(isLike: Boolean){
        comminityLikeImg.setImageResource( if(isLike) UikitR.drawable.ic_v2_community_like else UikitR.drawable.ic_v2_community_like_un )
    }

    override fun onFollowUserResult(vo: UserVO?) {
        // Coaches, photographers and partners open PartnerPageV2 with an Int id. Clubs open
        // OrganizationActivity with a String id and the club type. Everyone else opens the
        // personal page with a String id.
        val intent  = if (vo!!.isCoach() || vo.isPhotographer || vo.isTruePartner()) {
            Intent(this,PartnerPageV2Activity::class.java).putExtra("partnerId",vo.getId().toInt())
        } else{
            if (vo.isClub()) {
                Intent(this,OrganizationActivity::class.java).putExtra("clubID",vo.id.toString())
                        .putExtra("type",vo.communityClubVO.type)
            } else{
                Intent(this,PersonalPageNewActivity::class.java).putExtra("partnerId",vo.getId().toString())
            }
        }
        startActivity(intent)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page before requesting it, so the first load-more after start asks for page
        // 2.
        pageNum+=1
        presenter?.loadCommentList(dynamicId!!,pageNum, pageSize,listType)
    }

    override fun hideLoading() {
        Logger.log("评论成功")
        // Logs a comment-success message and reloads comments from page 1, so the list shows the
        // server's current state.
        pageNum = 1
        presenter?.loadCommentList(dynamicId!!,pageNum,
                pageSize,listType)
    }

    private fun hideKeyboard(v: View?) {
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view gives a null window token.
        imm.hideSoftInputFromWindow(v?.windowToken, 0)
    }

    private fun showKeyboardOn(v: View?) {
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Passing 0 as the flags requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        imm.showSoftInput(v, 0)
    }

}
