/*
 * Shows one dynamic post: start asks the presenter to load it by the id from the intent, and
 * showDynamicDetail fills the header, text, one image or video, location, like state and the
 * owner-dependent buttons. The loaded post is kept in the shared field dynamic, which back
 * handling, rotation, the full-screen hook and the click handlers in the companion object all
 * read. Like, delete and share requests go through the presenter, and the view callbacks below
 * update the screen. Tapping the picture opens ImageWatcher, which loads through load() and
 * DrawableLoadTarget.
 */
package com.fenlalor.app.ui.activity.trainingdynamic

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.rx.schedule.AppContext
import app.rx.schedule.StringUtils

import byc.imagewatcher.ImageWatcher

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.bumptech.glide.Glide
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.ShareDialog
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.TimeUtils
import com.fenlalor.app.view.JZMediaExo
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.app.view.videoview.MyVideoView
import com.fenlalor.bean.ShareVO
import com.fenlalor.jiaozivideoplayer.Jzvd
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.net.interceptor.isNetworkConnected

import com.bumptech.glide.load.engine.DiskCacheStrategy

import dynamicapi.DynamicView

import io.swagger.client.DynamicVO
import io.swagger.client.UserVO

import java.io.File

import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils

import v2.FileCallback
import v2.VideoProxy

import statusbar.StatusBarUtils

/**
 * Acts as the DynamicView for TrainingDynamicPresenter, as ImageWatcher's loader and long-press
 * listener, and as a FileCallback; the long-press and file callbacks do nothing.
 */
class TrainingDynamicActivity :
    BaseActivity<DynamicView, TrainingDynamicPresenter>(),
    DynamicView,
    ImageWatcher.OnPictureLongPressListener,
    ImageWatcher.Loader,
    FileCallback {
    /**
     * Null until showDynamicDetail stores the loaded post; back handling, rotation, full screen
     * and report check for null, while the like callbacks and onLikeClick expect it to be set
     * already.
     */
    var dynamic: DynamicVO? = null
    /**
     * Created on the first delete click and reused afterwards; its listener is replaced on every
     * click.
     */
    var confirmDialog: ConfirmDialog? = null
    override fun setLayout(): Int {
        return R.layout.activity_training_dynamic
    }

    // 屏幕宽度减去两侧边距
    private val maxWidth by lazy {
        // Computed on first use from the screen width in pixels minus 32dp; for example, a 1080 px
        // screen at density 3 gives 1080 - 96 = 984 px.
        ScreenUtils.getScreenSize(this@TrainingDynamicActivity)[0] -
            AutoSizeUtils.dp2px(this@TrainingDynamicActivity, 32f)
    }
    /**
     * Equal to maxWidth, so media always fits inside a square box; with the example above it is
     * 984 × 984.
     */
    private val maxHeight by lazy {
        maxWidth
    }

    private val minWidth by lazy {
        (maxWidth / 3.0f).toInt()
    }

    private val minHeight by lazy {
        (maxWidth / 2.0f).toInt()
    } // 动态id

    /**
     * Read lazily from the "dynamicVOId" extra, with 0 when the extra is missing; loading,
     * deleting and share info all use this id, not the id of the loaded post.
     */
    private val dynamicId by lazy {
        intent.getIntExtra("dynamicVOId", 0)
    }

    override fun initData() {}
    /**
     * Hides the content until data arrives, sizes topView to the status bar height, sets up the
     * image viewer, and starts the buttons in the own-post state (delete shown, report and share
     * hidden) until showDynamicDetail decides.
     */
    override fun initView() {
        findViewById<View>(R.id.topView).getLayoutParams().height =
            StatusBarUtils.getStatusBarHeight(this@TrainingDynamicActivity)
        // showDynamicDetail makes this visible again, so nothing from the layout shows before a
        // post has loaded.
        findViewById<RelativeLayout>(R.id.contentLayout).setVisibility(View.INVISIBLE)
        findViewById<ImageWatcher>(R.id.imageWatcher)
            .setTranslucentStatus(StatusBarUtils.getStatusBarHeight(this@TrainingDynamicActivity))
        findViewById<ImageWatcher>(R.id.imageWatcher)
            .setErrorImageRes(R.drawable.error_picture)
        findViewById<ImageWatcher>(R.id.imageWatcher)
            .setOnPictureLongPressListener(this@TrainingDynamicActivity)
        // With this activity as loader, ImageWatcher fetches pictures through load(), which hands
        // them to Glide.
        findViewById<ImageWatcher>(R.id.imageWatcher).setLoader(this@TrainingDynamicActivity)
        findViewById<ImageView>(R.id.btnReport2).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.btnReport3).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.btnShare2).setVisibility(View.GONE)
    }

    /**
     * Every handler is a companion function that gets this activity as a parameter, so it reaches
     * dynamic, the dialogs and the presenter through it.
     */
    override fun initEvent() {
        findViewById<CircleImageView>(R.id.titleLayoutUserHeader).setOnClickListener {
            onUserHeaderClick(it)
        }
        findViewById<ImageView>(R.id.btnReport2).setOnClickListener {
            onReportClick(
                this@TrainingDynamicActivity,
                it
            )
        }
        // Despite its name, btnReport3 opens the delete confirmation; it is the button shown for
        // the user's own posts.
        findViewById<ImageView>(R.id.btnReport3).setOnClickListener {
            onDeleteClick(
                this@TrainingDynamicActivity,
                it
            )
        }
        findViewById<ImageView>(R.id.btnShare2).setOnClickListener {
            onShareClick(
                this@TrainingDynamicActivity,
                it
            )
        }
        findViewById<RoundImageView>(R.id.mImageView).setOnClickListener {
            onImageClick(
                this@TrainingDynamicActivity,
                it
            )
        }
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            onBackClick(
                this@TrainingDynamicActivity,
                it
            )
        }
        findViewById<MyVideoView>(R.id.mVideoView)
            .setListener(object : MyVideoView.VideoStateListener {
                override fun onStateAutoComplete() {}
                override fun onStateNormal() {}
                override fun onStatePreparing() {}
                override fun onStatePlaying() {}
                override fun onStatePause() {}
                override fun onStateError() {
                    // A toast appears only when there is no network; the error is logged in every
                    // case.
                    if (!isNetworkConnected(AppContext.getAppContext()!!)) {
                        ToastUtil.toastShortMessage("网络连接出错，请检查网络")
                    }
                    var s = "onStateError"
                    Log.e(s, s)
                }

                override fun onScreeFullClick() {
                    if (dynamic == null) {
                        return
                    }
                    // Uses the first video's size and passes height minus width to b; for example,
                    // a 1080 × 1920 video gives 840, and a landscape 1920 × 1080 video gives -840.
                    var videoInfo = dynamic!!.getVideo()[0]
                    findViewById<MyVideoView>(R.id.mVideoView).b(
                        videoInfo.height.toInt() - videoInfo.width.toInt()
                    )
                }

                override fun finish() {}
            })
        findViewById<LinearLayout>(R.id.likeLayout).setOnClickListener {
            onLikeClick(
                this@TrainingDynamicActivity,
                it
            )
        }
    }

    /**
     * Before data arrives, back always closes the screen. For image posts (type 1), ImageWatcher
     * handles back first, so an open viewer closes before the screen does. For video posts (type
     * 2), a true result from the video view's c() stops the press. Any other type simply closes.
     */
    override fun onBackPressed() {
        if (dynamic == null) {
            closeOpration()
            return
        }
        if (dynamic!!.getMediaType() == 1) {
            if (!findViewById<ImageWatcher>(R.id.imageWatcher).handleBackPressed()) {
                closeOpration()
            }
        } else if (dynamic!!.getMediaType() == 2) {
            if (findViewById<MyVideoView>(R.id.mVideoView).c()) {
                return
            }
            closeOpration()
        } else {
            closeOpration()
        }
    }

    // 计算显示像素
    fun adjustMediaSize(fimWidth: Float, fimHeight: Float, mediaType: Int) {
        Log.e("calculate ", "fimWidth = " + fimWidth + " , fimHeight = " + fimHeight)
        // Video always gets the full maxWidth × maxHeight square and its own size is ignored.
        // Images compare their aspect ratio with the box's: wider ones fill the width, taller ones
        // fill the height, and the other side scales to match.
        if (mediaType == 2) {
            findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams().width = maxWidth
            findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams().height = maxHeight
            findViewById<MyVideoView>(R.id.mVideoView).getLayoutParams().width = maxWidth
            findViewById<MyVideoView>(R.id.mVideoView).getLayoutParams().height = maxHeight
        } else {
            // With a 984 × 984 box, a 1200 × 800 image (ratio 1.5 ≥ 1) becomes 984 × 656, and a
            // 600 × 900 image becomes 656 × 984. If both sizes are 0, the ratio is NaN, the
            // comparison is false, and the width becomes NaN.toInt() = 0.
            if (fimWidth * 1.0f / fimHeight >= maxWidth * 1.0f / maxHeight) { // 横向占满
                findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams().width = maxWidth
                findViewById<RelativeLayout>(R.id.play_layout)
                    .getLayoutParams().height = (maxWidth * fimHeight * 1.0f / fimWidth).toInt()
                findViewById<RoundImageView>(R.id.mImageView).getLayoutParams().width = maxWidth
                findViewById<RoundImageView>(R.id.mImageView)
                    .getLayoutParams().height = (maxWidth * fimHeight * 1.0f / fimWidth).toInt()
            } else {
                findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams().height = maxHeight
                findViewById<RelativeLayout>(R.id.play_layout)
                    .getLayoutParams().width = (maxHeight * fimWidth * 1.0f / fimHeight).toInt()
                findViewById<RoundImageView>(R.id.mImageView).getLayoutParams().height = maxHeight
                findViewById<RoundImageView>(R.id.mImageView)
                    .getLayoutParams().width = (maxHeight * fimWidth * 1.0f / fimHeight).toInt()
            }
        }
    }

    /**
     * The ImageWatcher.Loader entry point: Glide loads the uri into a DrawableLoadTarget, which
     * passes start, failure and ready events to the viewer's callback.
     */
    override fun load(context: Context?, uri: Uri?, callback: ImageWatcher.LoadCallback?) {
        Glide.with(context!!).load(uri).into(DrawableLoadTarget(callback))
    }

    /**
     * Only video posts react when this callback is delivered: portrait puts back the square from
     * adjustMediaSize, and landscape makes the container and the player match their parent.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (dynamic == null) {
            return
        }
        if (dynamic!!.getMediaType() == 2) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams().width = maxWidth
                findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams().height = maxHeight
                findViewById<MyVideoView>(R.id.mVideoView).getLayoutParams().width = maxWidth
                findViewById<MyVideoView>(R.id.mVideoView).getLayoutParams().height = maxHeight
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                (findViewById<RelativeLayout>(R.id.play_layout)
                    .getLayoutParams() as RelativeLayout.LayoutParams).width =
                    RelativeLayout.LayoutParams.MATCH_PARENT
                (findViewById<RelativeLayout>(R.id.play_layout)
                    .getLayoutParams() as RelativeLayout.LayoutParams).height =
                    RelativeLayout.LayoutParams.MATCH_PARENT
                findViewById<MyVideoView>(R.id.mVideoView).getLayoutParams().width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<MyVideoView>(R.id.mVideoView).getLayoutParams().height =
                    ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes the pause to Jzvd's static player; onResume makes the matching goOnPlayOnResume
        // call.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun start() {
        // Requests the post for the id from the intent; showDynamicDetail, the DynamicView
        // callback, later renders it.
        getPresenter()?.loadDynamicDetail(dynamicId)
    }

    override fun createPresenter(): TrainingDynamicPresenter {
        return TrainingDynamicPresenter(this)
    }

    /**
     * Stores the post in dynamic first, so that back, rotation and clicks can use it, then shows
     * the content and fills each section in turn.
     */
    override fun showDynamicDetail(data: DynamicVO) {
        dynamic = data
        findViewById<RelativeLayout>(R.id.contentLayout).setVisibility(View.VISIBLE)
        // 头像
        ImageLoader.getInstance().showImage(
            this,
            data.getUserVO().getAvataUrl(),
            findViewById<CircleImageView>(R.id.titleLayoutUserHeader)
        )
        findViewById<TextView>(R.id.titleLayoutName).setText(
            data.getUserVO().getNickname().toString()
        )
        // Any gender other than 1, including 0, gets the user_sex_bg_nv background and the women
        // icon.
        findViewById<LinearLayout>(R.id.titleLayoutSexLayout).setBackgroundResource(
            if (data.getUserVO().getGender() != 1) R.drawable.user_sex_bg_nv else R.drawable.user_sex_bg_nan
        )
        findViewById<ImageView>(R.id.titleLayoutSexImg).setImageResource(
            if (data.getUserVO().getGender() != 1) R.drawable.icon_v1_sex_women else R.drawable.icon_v1_sex_man
        ) // 文字
        // A null or empty content becomes an empty string, so the text view is cleared rather than
        // left with old text.
        findViewById<TextView>(R.id.dynamicTxt).setText(
            (if (StringUtils.isNotEmpty(data.getContent())) data.getContent() else "").toString()
        ) // 加载图片/视频
        // These stay 0 for media types other than 1 and 2; adjustMediaSize then takes its image
        // branch and, by the NaN trace there, sets a 0 px width.
        var bitWidth = 0F
        var bitHeight = 0F
        if (data.getMediaType() == 1) { // 图片
            findViewById<MyVideoView>(R.id.mVideoView).setVisibility(View.GONE)
            findViewById<RoundImageView>(R.id.mImageView).setVisibility(View.VISIBLE)
            // Only the first image is used; its plain URL is kept as the tag so onImageClick can
            // open it in the viewer.
            findViewById<RoundImageView>(R.id.mImageView).setTag(data.getImage().get(0).getImage())
            bitWidth = data.getImage().get(0).getWidth().toFloat()
            bitHeight = data.getImage().get(0).getHeight().toFloat()
        } else if (data.getMediaType() == 2) { // 视频
            findViewById<MyVideoView>(R.id.mVideoView).setVisibility(View.VISIBLE)
            findViewById<RoundImageView>(R.id.mImageView).setVisibility(View.GONE)
            findViewById<MyVideoView>(R.id.mVideoView).onAutoCompletion()
            // prepare is called for the first video's URL before getProxyUrl, and the player is
            // set up with the proxy URL, not the original.
            val proxy: VideoProxy = MyApplication.getProxy(this)
            proxy.prepare(this, data.getVideo().get(0).getVideo())
            var videoUrl = proxy.getProxyUrl(data.getVideo().get(0).getVideo())

            findViewById<MyVideoView>(R.id.mVideoView)
                .setUp(
                    videoUrl,
                    "",
                    0,
                    JZMediaExo::class.java
                )

            // Playback starts on its own only when the original video URL is not empty; the player
            // is set up either way.
            if (!StringUtils.isEmpty(data.getVideo().get(0).getVideo())) {
                findViewById<MyVideoView>(R.id.mVideoView).startVideo()
            }
            bitWidth = data.getVideo().get(0).getWidth().toFloat()
            bitHeight = data.getVideo().get(0).getHeight().toFloat()
        }
        // Must run before the Glide request below, because override() reads the play_layout width
        // and height that this call sets.
        adjustMediaSize(bitWidth, bitHeight, data.getMediaType())
        // A time query parameter is added, with '&' if the URL already has a query and '?' if not
        // (for example, a.jpg becomes a.jpg?time=<millis>). With no disk cache, each showing
        // fetches the image again. The tag keeps the URL without this parameter.
        if (data.getMediaType() == 1) { // 图片
            val path: String = data.getImage().get(0).getImage()
            val u: StringBuilder = StringBuilder(path)
            if (u.contains("?")) {
                u.append("&time=" + System.currentTimeMillis())
            } else {
                u.append("?time=" + System.currentTimeMillis())
            }
            Glide.with(this)
                .load(u.toString())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(
                    findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams()
                        .width, findViewById<RelativeLayout>(R.id.play_layout).getLayoutParams()
                        .height
                )
                .into(findViewById<RoundImageView>(R.id.mImageView))
        } else {
            // For video posts, the first video's getFimage URL goes into the video view's d0
            // through ImageLoader, with 1 as the extra argument.
            ImageLoader.getInstance().showImage(
                this,
                data.getVideo().get(0).getFimage(),
                findViewById<MyVideoView>(
                    R.id.mVideoView
                ).d0, 1
            )
        }
        // An empty or null place hides both the location icon and its text.
        if (StringUtils.isNotEmpty(data.getPlace())) { // 位置
            findViewById<ImageView>(R.id.locationSmIcon).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.location).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.location).setText(data.getPlace().toString())
        } else {
            findViewById<ImageView>(R.id.locationSmIcon).setVisibility(View.GONE)
            findViewById<TextView>(R.id.location).setVisibility(View.GONE)
        } // 点赞
        // likeCount holds the number as plain text; the like callbacks later parse it back to an
        // Int.
        findViewById<TextView>(R.id.likeCount).setText(data.getLikeNum().toString())
        if (data.getLike()) {
            findViewById<ImageView>(R.id.likeImg)
                .setImageResource(R.drawable.icon_v1_dynamic_liked)
        } else {
            findViewById<ImageView>(R.id.likeImg)
                .setImageResource(R.drawable.icon_v1_dynamic_unliked)
        } // 举报
        // Posts by other users (userid different from the stored "APP_USERID") show report and
        // share; the user's own posts show only the delete button.
        if (data.getUserid() != MMKVUtlis.getInstance().getInt("APP_USERID")) {
            findViewById<ImageView>(R.id.btnReport2).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.btnReport3).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.btnShare2).setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageView>(R.id.btnReport2).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.btnReport3).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.btnShare2).setVisibility(View.GONE)
        }
        // A missing createTime is replaced with a fixed literal timestamp and written back into
        // data, so friendly_time always gets a string.
        if (data.getCreateTime() == null) {
            data.setCreateTime("2021-09-08 12:00:00")
        }
        findViewById<TextView>(R.id.time).setText(TimeUtils.friendly_time(data.getCreateTime()))
        // Partner users take their level tag and project attribute from getPartnerVO; other users
        // take their ski level and type strings. Empty values give blank text.
        var userVO: UserVO? = data.getUserVO()
        if (userVO != null) {
            if (userVO.getPartner()) {
                if (StringUtils.isNotEmpty(userVO.getPartnerVO().getTypeTag())) {
                    findViewById<TextView>(R.id.titleLayoutSkillLevel).setText(
                        userVO.getPartnerVO()
                            .getTypeTag().toString()
                    )
                } else {
                    findViewById<TextView>(R.id.titleLayoutSkillLevel).setText("")
                }
            } else {
                if (StringUtils.isNotEmpty(userVO.getSkiLevelStr())) {
                    findViewById<TextView>(R.id.titleLayoutSkillLevel)
                        .setText(userVO.getSkiLevelStr().toString())
                } else {
                    findViewById<TextView>(R.id.titleLayoutSkillLevel).setText("")
                }
            }
            if (userVO.getPartner()) {
                findViewById<TextView>(R.id.titleLayoutSkillType).setText(
                    if (StringUtils.isNotEmpty(
                            userVO.getPartnerVO().getProjectAttr()
                        )
                    ) userVO.getPartnerVO().getProjectAttr() else ""
                )
            } else {
                findViewById<TextView>(R.id.titleLayoutSkillType).setText(
                    if (StringUtils.isNotEmpty(
                            userVO.getSkiTypeStr()
                        )
                    ) userVO.getSkiTypeStr() else ""
                )
            }
            if (userVO.getPartner()) {
                if (StringUtils.isNotEmpty(userVO.getPartnerVO().getProjectAttr())) {
                    findViewById<RelativeLayout>(R.id.titleLayoutSkillLayout).setVisibility(
                        View.VISIBLE
                    )
                    // A project attribute that contains "单" selects the veneer icon with
                    // level_bg_y and icon_v1_skate_type_y; any other selects the doubleplate icon
                    // with the _b resources.
                    findViewById<ImageView>(R.id.titleLayoutSkillTypeImg).setImageResource(
                        if (!userVO.getPartnerVO().getProjectAttr().contains("单")) R.drawable.icon_v1_doubleplate else R.drawable.icon_v1_veneer
                    )
                    findViewById<TextView>(R.id.titleLayoutSkillLevel).setBackgroundResource(
                        if (!userVO.getPartnerVO().getProjectAttr().contains("单")) R.drawable.level_bg_b else R.drawable.level_bg_y
                    )
                    findViewById<TextView>(R.id.titleLayoutSkillType).setBackgroundResource(
                        if (!userVO.getPartnerVO().getProjectAttr()
                                .contains("单")
                        ) R.drawable.icon_v1_skate_type_b else R.drawable.icon_v1_skate_type_y
                    )
                } else {
                    findViewById<RelativeLayout>(R.id.titleLayoutSkillLayout).setVisibility(
                        View.INVISIBLE
                    )
                }
            } else {
                // A null or 0 skiType hides the skill layout with INVISIBLE, which keeps its
                // space. A value of 1 selects the veneer set, and any other non-zero value selects
                // the doubleplate set.
                if (userVO.getSkiType() != null && userVO.getSkiType() != 0) {
                    findViewById<RelativeLayout>(R.id.titleLayoutSkillLayout).setVisibility(
                        View.VISIBLE
                    )
                    findViewById<ImageView>(R.id.titleLayoutSkillTypeImg).setImageResource(
                        if (userVO.getSkiType() != 1) R.drawable.icon_v1_doubleplate else R.drawable.icon_v1_veneer
                    )
                    findViewById<TextView>(R.id.titleLayoutSkillLevel).setBackgroundResource(
                        if (userVO.getSkiType() != 1) R.drawable.level_bg_b else R.drawable.level_bg_y
                    )
                    findViewById<TextView>(R.id.titleLayoutSkillType).setBackgroundResource(
                        if (userVO.getSkiType() != 1) R.drawable.icon_v1_skate_type_b else R.drawable.icon_v1_skate_type_y
                    )
                } else {
                    findViewById<RelativeLayout>(R.id.titleLayoutSkillLayout).setVisibility(
                        View.INVISIBLE
                    )
                }
            }
        }
    }

    override fun hideLoading() {}
    override fun onDeleteFailed() {}
    /**
     * Shows the message, then closes the screen.
     */
    override fun onDeleteSuccess() {
        showMessage("删除成功")
        closeOpration()
    }

    override fun onLikeFailed() {}
    /**
     * Marks the post liked and adds 1 to the displayed count, not to getLikeNum; for example, "12"
     * becomes "13".
     */
    override fun onLikeSuccess() {
        dynamic!!.setLike(true)
        findViewById<TextView>(R.id.likeCount)
            .setText((findViewById<TextView>(R.id.likeCount).getText().toString().toInt() + 1).toString())
        findViewById<ImageView>(R.id.likeImg).setImageResource(R.drawable.icon_v1_dynamic_liked)
    }

    /**
     * The reverse of onLikeSuccess: clears the like flag, takes 1 from the displayed count ("13"
     * becomes "12") and shows the unliked icon.
     */
    override fun showLoading9() {
        dynamic!!.setLike(false)
        findViewById<TextView>(R.id.likeCount)
            .setText((findViewById<TextView>(R.id.likeCount).getText().toString().toInt() - 1).toString())
        findViewById<ImageView>(R.id.likeImg).setImageResource(R.drawable.icon_v1_dynamic_unliked)
    }

    /**
     * The dialog is created once, but its listener is replaced on each call so it uses the latest
     * share data. The WeChat friends and Moments buttons call share with the title, content, web
     * URL and image; QQ and Weibo do nothing, and copy URL only closes the dialog.
     */
    override fun showShareInfo(data: ShareVO) {
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
        }
        shareDialog?.listener = (object : ShareDialog.ShareDialogListener {
            override fun onShareCopyUrl() {
                if (shareDialog == null) {
                    return
                }
                shareDialog!!.dismiss()
            }

            override fun onShareQQListener() {}
            override fun onShareWBListener() {}
            override fun onShareWXListener() {
                val platform: Platform = ShareSDK.getPlatform(Wechat.NAME)
                share(
                    platform,
                    data!!.title,
                    data.content,
                    data.webUrl,
                    data.image
                )
            }

            override fun onShareWMListener() {
                val platform: Platform = ShareSDK.getPlatform(WechatMoments.NAME)
                share(
                    platform, data!!.title, data.content, data.webUrl, data.image
                )
            }
        })
        shareDialog?.show()
    }

    override fun onShareFailed() {}
    /**
     * A ready share closes the whole screen through closeOpration.
     */
    override fun onShareReady() {
        closeOpration()
    }

    /**
     * Runs the base cleanup, then releases every Jzvd player.
     */
    override fun free() {
        super.free()
        Jzvd.releaseAllVideos()
    }

    private val platformListener: PlatformActionListener = object : PlatformActionListener {
        override fun onError(platform: Platform, action: Int, throwable: Throwable) {
            showMessage("分享失败")
        }

        override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
            showMessage("分享成功")
        }

        override fun onCancel(platform: Platform, action: Int) {
            showMessage("分享取消")
        }
    }

    override fun onFileResult(file: File?, name: String?, type: Int) {}
    override fun onPictureLongPress(view: ImageView?, uri: Uri?, pos: Int) {}

    /**
     * Click handlers receive the activity as that, so they can use its fields and presenter from
     * the companion object.
     */
    companion object {
        fun onUserHeaderClick(view: View) {
        }

        /**
         * Does nothing before the post loads; after that it opens ReportActivity with reportType 1
         * and the post's id as an Int.
         */
        fun onReportClick(
            that: TrainingDynamicActivity,
            view: View
        ) {
            if (that.dynamic == null) {
                return
            }
            that.startActivity(
                Intent(that, ReportActivity::class.java)
                    .putExtra("reportType", 1)
                    .putExtra("reportId", that.dynamic!!.getId().toInt())
            )
        }

        /**
         * Each click sets the same title, message and a new listener on the reused dialog.
         * Confirming asks the presenter to delete dynamicId and closes the dialog; onDeleteSuccess
         * closes the screen.
         */
        fun onDeleteClick(
            that: TrainingDynamicActivity,
            view: View
        ) {
            if (that.confirmDialog == null) {
                that.confirmDialog = ConfirmDialog(that)
            }
            that.confirmDialog?.setTitle("提示")
            that.confirmDialog?.setMessage("确定删除这条动态吗？删除后将不可恢复。")
            that.confirmDialog?.setClickListener(object : ConfirmDialog.MyListener {
                override fun onConfrimClickListener() {
                    that.getPresenter()?.deleteDynamic(that.dynamicId)
                    var dialog: Dialog? = that.confirmDialog
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
            })
            that.confirmDialog?.show()
        }

        fun onShareClick(
            that: TrainingDynamicActivity,
            view: View
        ) {
            // Share info is requested for the id from the intent; showShareInfo then shows the
            // dialog.
            that.getPresenter()?.loadShareInfo(that.dynamicId)
        }

        /**
         * Reads the plain URL that showDynamicDetail stored as the tag and opens it in the viewer
         * as a one-item list at position 0; the tag has to be a String for the cast to work.
         */
        fun onImageClick(
            that: TrainingDynamicActivity,
            view: View
        ) {
            val tag: Any? = that.findViewById<RoundImageView>(R.id.mImageView).getTag()
            val uri: Uri = Uri.parse(tag as String)
            val list: MutableList<Uri> = ArrayList<Uri>(1)
            list.add(uri)
            that.findViewById<ImageWatcher>(R.id.imageWatcher)
                .show(
                    list,
                    0
                )
        }

        fun onBackClick(
            that: TrainingDynamicActivity,
            view: View
        ) {
            // Closes straight away and skips the viewer and video checks that onBackPressed makes.
            that.closeOpration()
        }

        /**
         * Picks the presenter call from the current like flag: removeFavorite when the post is not
         * liked and removeLike when it is, both with the post's id as an Int.
         */
        fun onLikeClick(
            that: TrainingDynamicActivity,
            view: View
        ) {
            if (!that.dynamic!!.getLike()) {
                that.getPresenter()?.removeFavorite(that.dynamic!!.getId().toInt())
            } else {
                that.getPresenter()?.removeLike(that.dynamic!!.getId().toInt())
            }
        }
    }
}
