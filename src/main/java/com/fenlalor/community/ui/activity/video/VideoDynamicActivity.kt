/*
 * Shows one community video post. It plays the post's first video, overlays the author, caption,
 * like count and comment count, and offers follow, like, comment, share, report, delete and
 * service-booking actions. The activity is the view side of VideoDynamicPresenter. start asks the
 * presenter for the post and the first comment page, and the presenter answers through DynamicView
 * callbacks such as onGetDynamicDetail, showCommentDetail, onFollowUser and onShare. The loaded
 * post is kept in info, and most click handlers check it and return while it is still null. Like
 * changes and new comments arrive through LiveEventBus channels registered in initData, and the
 * Jzvd player is paused, resumed and released along with the activity lifecycle.
 */
package com.fenlalor.community.ui.activity.video

import android.content.Intent
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.expandabletextviewlibrary.ExpandableTextView
import com.king.expandabletextviewlibrary.app.StatusType
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivity
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.JZMediaExo
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.ShareVO
import com.fenlalor.coachserice.CoachSerciceDetailActivity
import com.fenlalor.community.dialog.CommentBottomSheetDialog
import com.fenlalor.community.dialog.CommunityShareDialog
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity
import com.fenlalor.jiaozivideoplayer.Jzvd
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity

import logging.Logger

import io.swagger.client.CommentPVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.DynamicVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import io.swagger.client.base.VideoInfo

import me.jessyan.autosize.utils.ScreenUtils

import app.community.dynamic.DynamicView

import player.VideoSource

import statusbar.StatusBarUtils

class VideoDynamicActivity : BaseActivity<DynamicView, VideoDynamicPresenter>(), DynamicView {


    /**
     * Post id taken from the starting Intent's "dynamicId" extra and read once on first use. Every
     * presenter call unwraps it with !!, so a missing extra throws as soon as start runs.
     */
    private val dynamicId by lazy {  intent.getStringExtra("dynamicId") }
    /**
     * Post delivered by onGetDynamicDetail, null until then. The like and follow callbacks change
     * it in place, so later toggles and analytics maps read the current state.
     */
    var info: DynamicVO? = null
    /**
     * Page size used both for the first comment load in start and for the reload after a
     * "sendComment" event.
     */
    private val pageSize = 10
    /**
     * Comment page requested by start. Nothing here advances it, so only page 1 is ever asked for.
     */
    private var pageIndex = 1
    private var commentPageIndex = 1
    /**
     * Built on the first delete request and reused after that. Its click listener is replaced each
     * time it is shown.
     */
    var confirmDialog: ConfirmDialog? = null

    /**
     * Rebuilt on every tap of the action button, so it always receives the current isSelf value.
     */
    var communityShareDialog: CommunityShareDialog? = null
    /**
     * A new sheet is built for each tap and bound to the post in info at that moment.
     */
    var commentDialog: CommentBottomSheetDialog? = null
    /**
     * True when the author's id equals the logged-in id stored under "APP_USERID". setUserInfo
     * sets it, and the share dialog receives it, so it stays false until author info has been
     * shown.
     */
    var isSelf: Boolean = false
    override fun setLayout(): Int {
        return R.layout.activity_video_dynamic
    }

    override fun initData() {
        // Any "sendComment" event reloads comment page 1 with pageSize. The posted string is
        // ignored, and only the refreshed results reach the screen.
        LiveEventBus.get<String>("sendComment").observe(this,object : Observer<String> {
            override fun onChanged(t: String?) {
                presenter?.loadCommentList(dynamicId!!, 1, pageSize, 1) //刷新评论

            }
        })

        // Mirrors a like made elsewhere by copying likeNum and like from the posted DynamicVO into
        // info. The icon and count are redrawn directly, without the one-step change applied by
        // updateLikeState. info must already be loaded.
        LiveEventBus.get<DynamicVO>("like").observe(this,object : Observer<DynamicVO?> {
            override fun onChanged(t: DynamicVO?) {
                info!!.likeNum = (t!!.likeNum)
                info!!.like = (t!!.like) // 更新点赞状态
                findViewById<ImageView>(R.id.comminityLikeImg).setImageResource(if (info!!.like) R.drawable.ic_v2_community_like else R.drawable.ic_v2_community_like_un)
                findViewById<TextView>(R.id.comminityLikeNum).setText(info!!.likeNum.toString() + "")
            }
        })

    }

    /**
     * Presenter callback for a confirmed like change. updateLikeState also moves the count by one:
     * likeNum 10 becomes 11 when like is true and 9 when it is false.
     */
    override fun updateLikeStatus(like: Boolean) {
        info!!.like = like
        updateLikeState(like)
    }

    override fun showComments(page: CommentPVo?) {

    }


    /**
     * Shows totalNum from the comment page, or "0" when the presenter passes null.
     * onGetDynamicDetail writes the same view from discussNum, so whichever of the two runs last
     * decides the number shown.
     */
    override fun showCommentDetail(pvo: CommentPVo?) {
        if (pvo == null) {
            findViewById<TextView>(R.id.communityCommentNum).setText("0")
        } else {
            findViewById<TextView>(R.id.communityCommentNum).setText(pvo.totalNum.toString() + "")
        }

    }

    override fun initView() {
        // Makes the spacer view exactly as tall as the status bar, so the content below starts
        // under it.
        val layoutParams = (findViewById<View>(R.id.view)).layoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // Posting to topLayout defers the work until after layout, when topLayout.height has been
        // measured. The thread check sends the work through runOnUiThread if it is not already on
        // the main thread.
        findViewById<ConstraintLayout>(R.id.topLayout)
                .post(object : Runnable {
                    override fun run() {

                        if (Thread.currentThread() == Looper.getMainLooper().thread) {
                            // Caps the caption panel at the screen height minus the top bar. For
                            // example, a screen height of 2340 and a top bar of 200 give a
                            // maxHeight of 2140.
                            findViewById<ConstraintLayout>(R.id.mConstraintLayout).maxHeight = ScreenUtils.getScreenSize(this@VideoDynamicActivity)[1] - findViewById<ConstraintLayout>(R.id.topLayout).height
                        } else {
                            runOnUiThread {
                                findViewById<ConstraintLayout>(R.id.mConstraintLayout).maxHeight = ScreenUtils.getScreenSize(this@VideoDynamicActivity)[1] - findViewById<ConstraintLayout>(R.id.topLayout).height
                            }
                        }
                    }
                })
        // The panel starts transparent. The expand listener in initEvent switches it between this
        // color and color_trans80.
        findViewById<ConstraintLayout>(R.id.mConstraintLayout).setBackgroundColor(resources.getColor(R.color.trans))
        // The service entry stays hidden until onGetDynamicDetail checks whether the post has a
        // serviceId.
        findViewById<RelativeLayout>(R.id.skuLayout).visibility = View.INVISIBLE
    }

    override fun onBackPressed() {
        // When Jzvd.backPress reports that it handled the press, the activity stays open.
        // Otherwise normal back handling runs.
        if (Jzvd.backPress(1)) {
            return
        }
        super.onBackPressed()
    }


    /**
     * Sizes the player from the video's dimensions, shows the cover image, binds the video URL and
     * starts playback. It is called from onGetDynamicDetail for the post's first video.
     */
    private fun playVideo(videoInfo: VideoInfo?) {
        var width = 0.0f
        var height = 0.0f

        // Any exception while reading the size is swallowed and leaves both values at 0f.
        try {
            width = videoInfo!!.width.toFloat()
            height = videoInfo.height.toFloat()
        } catch (e: Exception) {
            // 宽高无法解析时保留默认值
        }

        // The last argument is 1 when width >= height and 2 otherwise. A 1920x1080 video gives 1,
        // a 720x1280 video gives 2, and an unread 0x0 size gives 1 because 0 >= 0.
        findViewById<PlayerView>(R.id.mPlayerView).setLayoutSize(width, height, if (width >= height) 1 else 2)
        // Releases every Jzvd player before setUp, so an earlier video is not left running next to
        // this one.
        Jzvd.releaseAllVideos()
        // Loads the cover image fimage into the player's startButton view.
        ImageLoader.getInstance().showImage(this, videoInfo!!.fimage, findViewById<PlayerView>(R.id.mPlayerView).startButton)

        // JZMediaExo is passed as the media class the player uses for this source.
        findViewById<PlayerView>(R.id.mPlayerView).setUp(VideoSource(videoInfo.video, true), 0, JZMediaExo::class.java)

        Log.e("playVideo", videoInfo.video)
        findViewById<PlayerView>(R.id.mPlayerView).startVideo()
    }

    override fun initEvent() {
        // Opens the author's page in two steps. loadUserInfo fetches the user, then showUserInfo
        // picks the target activity from the user's roles.
        findViewById<RelativeLayout>(R.id.userinfoLayout).setOnClickListener( View.OnClickListener {
            if (info == null) {
                return@OnClickListener
            }
            if (info!!.userVO == null) {
                return@OnClickListener
            }
            val id = info!!.userVO.id
            presenter?.loadUserInfo(id.toInt())
        })
        // Chooses unfollow or follow from the cached userVO.follow. The button only changes when
        // onFollowUser or onUnFollowUser comes back. The analytics event is sent immediately,
        // before the request result.
        findViewById<TextView>(R.id.attentBtn).setOnClickListener( View.OnClickListener {
            if (info == null) {
                return@OnClickListener
            }
            if (info!!.userVO == null) {
                return@OnClickListener
            }
            val userVO = info!!.userVO
            val follow = userVO.follow
            if (follow) {
                presenter?.deleteUserFollowUser(userVO.id.toInt())
            } else {
                presenter?.postUserFollowUser(userVO.id.toInt())
            }
            val map = MyUMengUtils.user2map(info!!.userVO!!)
            map["PageType"] = "视频动态详情"
            map["LikeNumber"] = info!!.likeNum.toString() + ""
            map["CommentNumber"] = info!!.discussNum.toString() + ""
            map["PostType"] = "视频"
            // TopicName is the title of the first tag, and it is added only when the post has
            // tags.
            if (ListUtils.isNotEmpty(info!!.tagVOList)){
                map["TopicName"] = (info!!.tagVOList.get(0) as CommunityTagVO).title
            }
            MyUMengUtils.onEventObject(mContext, "Click_Follow_v3", map)
        })
        // A serviceId of 0 means no linked service, which matches the hidden skuLayout. Otherwise
        // the presenter loads the service, and showPartnerService routes to booking or details.
        findViewById<RelativeLayout>(R.id.skuLayout).setOnClickListener( View.OnClickListener {
            if (info == null) {
                return@OnClickListener
            }
            if (info!!.userVO == null) {
                return@OnClickListener
            }
            if (info!!.serviceId == 0) {
                return@OnClickListener
            }
            presenter?.loadServiceInfo(info!!.userVO.id.toInt(), info!!.serviceId)
        })
        findViewById<ImageView>(R.id.actionBack).setOnClickListener( View.OnClickListener { closeOpration() })
        // Expanding the caption sets the panel to color_trans80, and collapsing returns it to
        // transparent.
        findViewById<ExpandableTextView>(R.id.moreTextView).setExpandOrContractClickListener( ExpandableTextView.ExpandOrContractClickListener {

            if (it == StatusType.STATUS_EXPAND) {
                findViewById<ConstraintLayout>(R.id.mConstraintLayout).setBackgroundColor(resources.getColor(R.color.color_trans80))
            } else {
                findViewById<ConstraintLayout>(R.id.mConstraintLayout).setBackgroundColor(resources.getColor(R.color.trans))
            }
        })
        findViewById<PlayerView>(R.id.mPlayerView).setMyFullListener( object : PlayerView.FullscreenListener{

            override fun onExitFullscreen() {
                findViewById<ConstraintLayout>(R.id.topLayout).setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.mConstraintLayout).setVisibility(View.GONE)
            }

            override fun onEnterFullscreen() {
                findViewById<ConstraintLayout>(R.id.topLayout).setVisibility(View.VISIBLE)
                findViewById<ConstraintLayout>(R.id.mConstraintLayout).setVisibility(View.VISIBLE)
            }
        })
        // Needs only info. Each tap builds a fresh CommentBottomSheetDialog for the loaded post
        // and shows it.
        findViewById<TextView>(R.id.sendComment).setOnClickListener( View.OnClickListener {
            if (info == null) {
                return@OnClickListener
            }
            var uid = 0
            if (info!!.userVO != null) {
                uid = info!!.userVO.id.toInt()
            }
            commentDialog = CommentBottomSheetDialog(this@VideoDynamicActivity, info!!)
            commentDialog!!.show()
        })

        // Choice ids work as follows. 1, 2 and 4 request share data, 3 opens the report page with
        // reportType 1, 5 confirms and then deletes, and 6 opens SendArticleActivity with the post
        // id. Any other id shows a placeholder message. The dialog closes after every choice.
        findViewById<ImageView>(R.id.actionBtn).setOnClickListener( View.OnClickListener {
            communityShareDialog = CommunityShareDialog(this@VideoDynamicActivity, isSelf,2)
            communityShareDialog!!.setListener(object : CommunityShareDialog.MyShareDialogListener {
                override fun onItemClickListener(id: Int) {
                    // 1、2、4 分享（微信好友、朋友圈、复制链接），3 举报，5 删除
                    when (id) {
                        // The id is passed on as the share kind. onShare later maps 1 to Wechat, 2
                        // to WechatMoments and any other kind, such as 4, to copying webUrl.
                        1 -> presenter?.shareDynamic(dynamicId!!, id)
                        2 -> presenter?.shareDynamic(dynamicId!!, id)
                        3 -> {
                            // reportId needs a numeric dynamicId, because toInt throws
                            // NumberFormatException on anything else.
                            startActivity(Intent(this@VideoDynamicActivity, ReportActivity::class.java).putExtra("reportType", 1).putExtra("reportId", dynamicId!!.toInt()))
                        }
                        4 -> presenter?.shareDynamic(dynamicId!!, id)
                        5 -> {
                            if (confirmDialog == null) {
                                confirmDialog = ConfirmDialog(this@VideoDynamicActivity)
                            }
                            confirmDialog?.setTitle("提示")
                            confirmDialog?.setMessage("确定删除这条动态吗？删除后将不可恢复。")
                            // Setting the listener each time ties a reused dialog to the current
                            // dynamicId.
                            confirmDialog?.setClickListener(object : ConfirmDialog.MyListener {
                                override fun onConfrimClickListener() {
                                    presenter?.deleteDynamic(dynamicId!!)
                                    confirmDialog?.dismiss()
                                }
                            })
                            confirmDialog?.show()
                        }
                        6 -> {
                            startActivity(Intent(this@VideoDynamicActivity, SendArticleActivity::class.java).putExtra("dynamicVo", dynamicId!!))
                        }
                        else -> showMessage("尽请期待~！")
                    }
                    if (communityShareDialog != null) {
                        communityShareDialog!!.dismiss()
                    }
                }
            })
            if (communityShareDialog != null) {
                communityShareDialog!!.show()
            }
        })
        // Sends the inverse of the cached flag, so a post with like false requests true. The icon
        // and count change only when updateLikeStatus arrives.
        findViewById<LinearLayout>(R.id.comminityLikeLayout).setOnClickListener( View.OnClickListener {
            if (info == null) {
                return@OnClickListener
            }
            val like = info!!.like
            presenter?.likeDynamic(dynamicId!!, !like)
        })
    }

    /**
     * Binds a loaded post and expects a non-null DynamicVO. info is assigned before the checks
     * below, so click handlers see the post even when it is rejected. A post with no first video
     * hands off to onDeleteDynamicSuc and returns before any view is filled.
     */
    override fun onGetDynamicDetail(dynamicVO: DynamicVO?) {
        info = dynamicVO!!
        if (ListUtils.isEmpty(dynamicVO.video)) {
            onDeleteDynamicSuc()
            return
        }
        if (dynamicVO.video.get(0)==null) {
            onDeleteDynamicSuc()
            return
        }
        // A serviceId of 0 hides the service entry. Any other value shows it, and the skuLayout
        // click handler relies on the same rule.
        if (dynamicVO.serviceId == 0) {
            findViewById<RelativeLayout>(R.id.skuLayout).setVisibility(View.INVISIBLE)
        } else {
            findViewById<RelativeLayout>(R.id.skuLayout).setVisibility(View.VISIBLE)
        }
        val video = dynamicVO.video[0]
        playVideo(video)
        // A missing author hides the author block. setUserInfo fills it and also decides isSelf
        // and whether the follow button shows.
        if (dynamicVO.userVO == null) {
            findViewById<RelativeLayout>(R.id.userInfoLayout).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.userInfoLayout).visibility = View.VISIBLE
            val userVO = dynamicVO.userVO
            setUserInfo(userVO)
        }
        findViewById<ExpandableTextView>(R.id.moreTextView).setContent(dynamicVO.content)

//      点赞数
        findViewById<TextView>(R.id.comminityLikeNum).setText(dynamicVO.likeNum.toString()+"")
//      评论数
        findViewById<TextView>(R.id.communityCommentNum).setText(dynamicVO.discussNum.toString()+"")
//      点赞状态
        findViewById<ImageView>(R.id.comminityLikeImg).setImageResource( if (info!!.like) R.drawable.ic_v2_community_like else R.drawable.ic_v2_community_like_un)
//      点赞数
        findViewById<TextView>(R.id.comminityLikeNum).setText(info!!.likeNum.toString()+"")
    }

    /**
     * Fills the author views and does nothing for a null user. isSelf and the follow button's
     * visibility are settled at the end.
     */
    private fun setUserInfo(userVO: UserVO?) {
        if (userVO != null) {


            // Comparing with == true treats a null follow flag as not followed.
            updateFollowButton(userVO.follow == true)

            //设置用户名
            findViewById<TextView>(R.id.userName).setText(userVO.nickname.toString())
            //设置用户头像
            ImageLoader.getInstance().showImage(this@VideoDynamicActivity, userVO.avataUrl, findViewById<RoundImageView>(R.id.userHeader))
            //设置用户角色标签
            if (ListUtils.isNotEmpty(userVO.userTypeImgList)) {
                Logger.log(userVO.nickname.toString())
                var imageSAdapter: ImageSAdapter? = null
                // Role badges are shown in a horizontal list, and the list is hidden when the user
                // has none.
                imageSAdapter = ImageSAdapter(userVO.userTypeImgList)
                findViewById<RecyclerView>(R.id.userTips).layoutManager = FullyLinearLayoutManager(this@VideoDynamicActivity, RecyclerView.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.userTips).adapter = imageSAdapter

                findViewById<RecyclerView>(R.id.userTips).visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.userTips).visibility = View.GONE
            }
            //设置用户俱乐部标签
            if (userVO.communityClubVO != null) {
                findViewById<TextView>(R.id.clubName).visibility = View.VISIBLE
                findViewById<TextView>(R.id.clubName)
                        .setText(if (StringUtils.isNotEmpty(userVO.communityClubVO.authName)) userVO.communityClubVO.authName else "")
            } else {
                findViewById<TextView>(R.id.clubName).visibility = View.GONE
            }

            // The ?. call covers both a missing club and a missing authIcon. INVISIBLE hides the
            // badge but keeps its space in the layout.
            if (userVO.communityClubVO?.authIcon != null) {
                Logger.log("authIcon = ${userVO.communityClubVO.authIcon.image}")
                ImageLoader.getInstance().showImage(this@VideoDynamicActivity, userVO.communityClubVO.authIcon.image, findViewById<ImageView>(R.id.clubVipImg))
                findViewById<ImageView>(R.id.clubVipImg).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.clubVipImg).visibility = View.INVISIBLE
            }
            // A null id, or an id that differs from the stored login id, counts as another user's
            // post. For example, author 42 with stored id 42 sets isSelf true and hides the follow
            // button but keeps its space.
            val uid = userVO.id
            val localUID = MMKVUtlis.getInstance().getInt("APP_USERID")
            if (uid == null || uid != localUID) {
                findViewById<TextView>(R.id.attentBtn).visibility = View.VISIBLE
                isSelf = false
            } else {
                isSelf = true

                findViewById<TextView>(R.id.attentBtn).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs the two initial loads: the post first, then comment page pageIndex with pageSize 10.
     * Both use dynamicId.
     */
    override fun start() {
        presenter?.loadDynamic(dynamicId!!)
        presenter?.loadCommentList(dynamicId!!, pageIndex, pageSize, 1)
    }

    override fun createPresenter(): VideoDynamicPresenter {
        return VideoDynamicPresenter(this)
    }

    /**
     * Ends the analytics page that onResume starts, and releases all Jzvd players when the screen
     * goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyUMengUtils.onPageEnd(this, "视频动态")
        Jzvd.releaseAllVideos()
    }

    /**
     * Hands pause handling to Jzvd. onResume is its counterpart.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    /**
     * Resumes the player and starts the "视频动态" analytics page, which onDestroy ends.
     */
    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
        MyUMengUtils.onPageStart(this, "视频动态")
    }

    override fun onUnFollowUserFail() {}
    /**
     * Sets the cached follow flag before redrawing. The null branch would turn a missing flag into
     * false.
     */
    override fun onUnFollowUser() {
        info!!.userVO.follow = false
        val follow = if (info!!.userVO.follow == null) false else info!!.userVO.follow
        updateFollowButton(follow)
    }

    override fun onFollowUser() {
        info!!.userVO.follow = true
        val follow = if (info!!.userVO.follow  == null) false else info!!.userVO.follow
        updateFollowButton(follow)
    }


    override fun onPostLikeSuc() {}
    override fun onPostLikeFail() {}
    /**
     * Shows the deleted-post notice and then closes the screen through closeOpration.
     */
    override fun hideDynamicLoading() {
        showMessage("动态已删除")
        closeOpration()
    }
    override fun onDeleteDynamicSuc() {}
    override fun onDynamicDeleteFail() {}
    override fun showDynamicEmpty() {}
    override fun onGetDetailFail() {}


    /**
     * Checks roles in order. Coach, photographer or true partner goes to PartnerPageV2Activity
     * with partnerId as Int. A club goes to OrganizationActivity with clubID as String and the
     * club type. Anyone else goes to PersonalPageNewActivity with partnerId as String. A user who
     * is both a coach and a club lands on the partner page.
     */
    override fun showUserInfo(user: UserVO?) {
        var intent: Intent? = null
        if (user!!.isCoach || user.isPhotographer || user.isTruePartner) {
            intent = Intent(this@VideoDynamicActivity, PartnerPageV2Activity::class.java)
            intent.putExtra("partnerId", user.id.toInt())

        } else if (user.isClub) {
            intent = Intent(this@VideoDynamicActivity, OrganizationActivity::class.java)
            intent.putExtra("clubID", user.id.toString())
            intent.putExtra("type", user.communityClubVO.type)
        } else {
            intent = Intent(this@VideoDynamicActivity, PersonalPageNewActivity::class.java)
            intent.putExtra("partnerId", user.id.toString())
        }
        startActivity(intent)
    }

    /**
     * Ignores a null service. It logs the service to analytics, where type 1 and type 2 get their
     * own labels and any other type gets the third label. Type 1 opens ConfirmOrderActivity with
     * the whole serviceVO. Every other type opens CoachSerciceDetailActivity with only the service
     * id.
     */
    override fun showPartnerService(serviceVO: PartnerServiceVO?) {
        if (serviceVO == null) {
            return
        }
        val map = MyUMengUtils.user2map(info!!.userVO)
        map["PageType"] = "视频动态"
        map["ServiceName"] = serviceVO.name.toString()
        map["ServicePrice"] = serviceVO.price.toString()


        serviceVO.operateVO?.let { map["OperateName"] = it.name.toString() }
        map["ServiceType"] = if (serviceVO.type == 1) "陪滑服务" else if (serviceVO.type == 2) "教学服务" else "摄影服务"
        MyUMengUtils.onEventObject(mContext, "Click_ServiceOrder_v3", map)
        val intent = Intent()
        if (serviceVO.type == 1) {
            intent.setClass(this@VideoDynamicActivity, ConfirmOrderActivity::class.java)
            intent.putExtra("info", info!!.userVO.id.toInt())
            intent.putExtra("service", serviceVO)
        } else {
            intent.setClass(this@VideoDynamicActivity, CoachSerciceDetailActivity::class.java)
            intent.putExtra("info", info!!.userVO.id.toInt())
            intent.putExtra("service", serviceVO.id.toInt())
            intent.putExtra("from", "ChatActivity")
        }
        startActivity(intent)
    }

    /**
     * 更新关注按钮
     */
    private fun updateFollowButton(isFollow: Boolean) {
        // Single place that sets the follow button's text, color and background. Both setUserInfo
        // and the follow callbacks use it.
        val button = findViewById<TextView>(R.id.attentBtn)
        if (isFollow) {
            button.setText("已关注")
            button.setTextColor(button.resources.getColor(R.color.color_d6d6d6))
            button.background = button.resources.getDrawable(R.drawable.video_attent_btn)
        } else {
            button.setText("关注")
            button.setTextColor(button.resources.getColor(R.color.orange))
            button.background = button.resources.getDrawable(R.drawable.video_attent_btn_un)
        }
    }

    /**
     * 按点赞状态更新点赞数和点赞图标
     */
    private fun updateLikeState(like: Boolean) {
        // Treats like as the new state and the stored count as the old one, so each confirmed
        // change moves likeNum by exactly one. For example, 5 with like false becomes 4.
        info!!.like = like
        info!!.likeNum = if (like) info!!.likeNum + 1 else info!!.likeNum - 1
        findViewById<ImageView>(R.id.comminityLikeImg).setImageResource(if (info!!.like) R.drawable.ic_v2_community_like else R.drawable.ic_v2_community_like_un)
        findViewById<TextView>(R.id.comminityLikeNum).setText(info!!.likeNum.toString() + "")
    }

    /**
     * kind is the choice id from the share dialog. Null share data shows an error and stops. Kinds
     * 1 and 2 need info and its author to build the analytics map before sharing title, content,
     * webUrl and image to the chosen platform. Any other kind only copies webUrl, without
     * analytics.
     */
    override fun onShare(shareVo: ShareVO?, kind: Int) {
        if (shareVo == null) {
            showMessage("获取分享数据失败，请稍后再试")
            return
        }
        when (kind) {
            1 -> {
                var uservo = if (info!!.userVO != null) info!!.userVO else null
                var umap = MyUMengUtils.user2map(uservo!!)
                MyUMengUtils.communityObject2map(umap, info!!)
                umap["PostType"] = "视频"

                MyUMengUtils.onEventObject(mContext, "Click_PostShare_v3", umap)
                val platform = ShareSDK.getPlatform(Wechat.NAME)

                share(platform, shareVo.title, shareVo.content, shareVo.webUrl, shareVo.image)
            }
            2 -> {
                var uservo = if (info!!.userVO != null) info!!.userVO else null
                var umap = MyUMengUtils.user2map(uservo!!)
                MyUMengUtils.communityObject2map(umap, info!!)
                umap["PostType"] = "视频"

                MyUMengUtils.onEventObject(mContext, "Click_PostShare_v3", umap)
                val platform = ShareSDK.getPlatform(WechatMoments.NAME)

                share(platform, shareVo.title, shareVo.content, shareVo.webUrl, shareVo.image)
            }
            else -> copyToClip(shareVo.webUrl)
        }
    }
}
