/*
 * Shows a partner's profile page in one scroll view: a profile header, a voice introduction, a
 * list of services, evaluations and a paged feed of community posts, with a tab bar that tracks
 * the visible section. Data loads through the presenter when a refresh starts. The presenter
 * answers through the PartnerPageV2View callbacks, which fill the lazily created lists and notify
 * their adapters. The last loaded PartnerVO is kept in userinfo, and most click handlers return
 * early while it is null. Comparing userId with the stored APP_USERID switches between the owner's
 * controls and a visitor's controls. The scroll offset selects tabs and fades in the compact
 * header, and tab clicks scroll back to the section anchors collected in initView.
 */
package com.fenlalor.partner.partner_page

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import cc.shinichi.library.ImagePreview

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.adapter.ImageSAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.pop.PersonalPagePop
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateAdapter
import com.fenlalor.app.ui.activity.partnerpage.PartnerDataActivity
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.app.view.CustomScrollView
import com.fenlalor.app.view.circleimageview.CircleImageView
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.SendType
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.coachserice.CoachSerciceDetailActivity
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.community.ui.adapter.CommunityAdapter
import com.fenlalor.community.ui.pop.SendTypePopup
import com.fenlalor.net.MMKVUtlis

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab

import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.CommunityVo
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo

import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.IOException
import java.io.Serializable
import java.math.BigDecimal

import io.reactivex.Observable
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.jessyan.autosize.utils.AutoSizeUtils

import statusbar.StatusBarUtils

import logging.Logger as LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The activity itself serves as the MVP view, as the MediaHelper playback listener for the voice
 * intro, as the refresh and load-more listener of the SmartRefreshLayout, and as the type listener
 * handed to PersonalPagePop when the post-type popup opens.
 */
class PartnerPageV2Activity : BaseActivity<PartnerPageV2View, PartnerPageV2Presenter>(),
    PartnerPageV2View, MediaHelper.Listener, OnRefreshLoadMoreListener, SendTypePopup.OnTypeSelectListener {

    /**
     * Assigned only in onGetPartnerInfo, and only when the response is non-null, so a later failed
     * or empty load keeps the previous profile on screen.
     */
    private var userinfo: PartnerVO? = null
    /**
     * Measured height of partnerInfoLayout, taken once per profile load by the global layout
     * listener; the scroll callback fades the tab bar in over this many pixels. While it is still
     * 0, any positive offset takes the full-opacity branch.
     */
    var height = 0
    /**
     * Set to true on a touch-down in the scroll view and cleared by tab clicks, so that the
     * programmatic scrollTo from a tab click does not feed back into tab selection through the
     * scroll callback.
     */
    private var isScroll = false
    /**
     * Index last pushed into tab0 by setScrollPos; it lets repeated scroll events at the same
     * section skip setCurrentItem.
     */
    private var lastPos = 0
    /**
     * 0 means idle. A click sets it to the PLAYING ordinal before playback is confirmed, and
     * onAudioComplete resets it, so any non-zero value makes the next tap on the voice row take
     * the stop branch.
     */
    var state = 0

    /**
     * Kept in a field so the lambda can pass itself to removeOnGlobalLayoutListener and fire only
     * once.
     */
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Index i labels the section whose view is anchorList[i]; the scroll callback loops over
     * tabTxt.size and indexes anchorList with it, so both must keep four entries in the same
     * order.
     */
    private val tabTxt = arrayOf("个人信息", "陪练服务", "评价", "动态")

    /**
     * Shared by serviceAdapter and the item-child click handler, which reads serviceList[position]
     * directly, so it must only change together with a notify call.
     */
    private val serviceList by lazy { ArrayList<PartnerServiceVO>() }

    private val serviceAdapter by lazy { ServiceAdapter(serviceList) }

    /**
     * Inflated once in initView and re-attached as the feed's empty view whenever a load-more page
     * comes back empty.
     */
    var empty: View? = null /**指导员动态*/
    /**
     * Feed backing list: onGetNewCommunity clears it and parseData appends to it on the main
     * thread. Adapter click positions index straight into it.
     */
    private val list: ArrayList<MyCommunityObjectVo> by lazy { ArrayList<MyCommunityObjectVo>() }

    private val evaluateList: ArrayList<PartnerEvaluateVO> by lazy { ArrayList<PartnerEvaluateVO>() }
    private val evaluateAdapter: EvaluateAdapter by lazy { EvaluateAdapter(evaluateList) }

    /**
     * Created on the first unfollow click and reused afterwards; the listener is set again on each
     * show.
     */
    private var dialog: ConfirmDialog? = null

    /**指导员动态adapter*/
    private val adapter: CommunityAdapter by lazy { CommunityAdapter(list) }

    /**
     * Created lazily on the first click of sendDynamic and reused afterwards.
     */
    var sendPopWindow: PersonalPagePop? = null

    private val userTypeimgs by lazy { ArrayList<ImageInfo>() }

    private val imgsAdapter by lazy { ImageSAdapter(userTypeimgs) }

    /**
     * Cleared at the start of every onGetPartnerInfo and refilled only when the response carries
     * tags.
     */
    private val typeTagArray by lazy { ArrayList<String>() }
    private val typeTagAdapter: TypeTagAdapter by lazy { TypeTagAdapter(typeTagArray) }

    /**
     * Both views come from the inflated item_type_tag_array layout that initView places into
     * partnerTagArrayLayout. They stay null until then, hence the safe calls elsewhere.
     */
    var mRecyclerView: RecyclerView? = null
    var nohasrenzheng: TextView? = null

    private val anchorList by lazy { ArrayList<View>() }

    /**
     * Read once from the "partnerId" intent extra, defaulting to 0. A value of 0 gets the owner
     * layout in initData and also triggers closeOpration. The JvmName annotation makes the
     * generated getter getPartnerId.
     */
    @get:JvmName("getPartnerId") private val userId: Int by lazy { intent.getIntExtra("partnerId", 0) }

    private val selectColor = Color.parseColor("#333333")
    private val normalColor = Color.parseColor("#999999")

    /**
     * Start and end colours of the gradient drawn by the tab indicator.
     */
    private val sColor = Color.parseColor("#F612F5")
    private val eColor = Color.parseColor("#FD6F48")

    /**
     * 1-based feed page: onRefresh resets it to 1, onLoadMore increments it before the request,
     * and onGetMoreCommunityFail decrements it so the same page is asked for again.
     */
    var page = 1
    /**
     * A single drawable shared by every playback. Its frames are added once and it is restarted on
     * each audio update.
     */
    private val anim = AnimationDrawable()

    /**
     * Adds the frames only while the drawable has none, so repeated calls from onAudioUpdate never
     * stack duplicates. With 30 frames at 33 ms each, one loop lasts 990 ms. It then sets the
     * drawable to loop, installs it as the view's background and starts it.
     */
    private fun initAnim(view: ImageView) {
        if (anim.numberOfFrames == 0) for (resId in resIds) {
            anim.addFrame(resources.getDrawable(resId), 33)
        }
        anim.isOneShot = false
        view.background = anim
        anim.start()
    }

    /**
     * Array order is the frame order of the voice wave animation.
     */
    var resIds = arrayOf(
        R.drawable.icon_voice_big_0,
        R.drawable.icon_voice_big_1,
        R.drawable.icon_voice_big_2,
        R.drawable.icon_voice_big_3,
        R.drawable.icon_voice_big_4,
        R.drawable.icon_voice_big_5,
        R.drawable.icon_voice_big_6,
        R.drawable.icon_voice_big_7,
        R.drawable.icon_voice_big_8,
        R.drawable.icon_voice_big_9,
        R.drawable.icon_voice_big_10,
        R.drawable.icon_voice_big_11,
        R.drawable.icon_voice_big_12,
        R.drawable.icon_voice_big_13,
        R.drawable.icon_voice_big_14,
        R.drawable.icon_voice_big_15,
        R.drawable.icon_voice_big_16,
        R.drawable.icon_voice_big_17,
        R.drawable.icon_voice_big_18,
        R.drawable.icon_voice_big_19,
        R.drawable.icon_voice_big_20,
        R.drawable.icon_voice_big_21,
        R.drawable.icon_voice_big_22,
        R.drawable.icon_voice_big_23,
        R.drawable.icon_voice_big_24,
        R.drawable.icon_voice_big_25,
        R.drawable.icon_voice_big_26,
        R.drawable.icon_voice_big_27,
        R.drawable.icon_voice_big_28,
        R.drawable.icon_voice_big_29
    )

    override fun createPresenter(): PartnerPageV2Presenter? = PartnerPageV2Presenter(this)

    /**
     * Each "updataUserinfo" bus event, observed for as long as this activity is alive, starts a
     * refresh after 150 ms. The same call then starts the first load, which reaches onRefresh
     * through the listener registered in initView.
     */
    override fun start() {
        LiveEventBus.get<Any>("updataUserinfo").observe(this) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(150)
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(150)
    }

    override fun setLayout(): Int {
        return R.layout.activity_yeti_appactivity_partner_page_v2
    }

    /**
     * The tab bar and the compact header start fully transparent, and the scroll callback raises
     * their alpha later. Load-more stays off until onGetNewCommunity sees a non-empty first page.
     * The services section starts showing its empty text until onGetPartnerService swaps it out.
     */
    override fun initView() {
        findViewById<KDTabLayout>(R.id.tab0).setAlpha(0.0f)
        findViewById<ConstraintLayout>(R.id.secondUserInfoLayout).setAlpha(0.0f)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshLoadMoreListener(this@PartnerPageV2Activity)
            setEnableLoadMore(false)
            setNoMoreData(true)
        }
        findViewById<TextView>(R.id.emptServiceText).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.serviceListView).setVisibility(View.INVISIBLE)

        // The spacer view takes the status bar height so the content below it clears the status
        // bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        findViewById<RecyclerView>(R.id.serviceListView).apply {
            layoutManager = FullyLinearLayoutManager(this@PartnerPageV2Activity, RecyclerView.VERTICAL, false)
            adapter = serviceAdapter
        }
        findViewById<RecyclerView>(R.id.recyclerView3).apply {
            layoutManager = FullyLinearLayoutManager(this@PartnerPageV2Activity, RecyclerView.VERTICAL, false)
            adapter = evaluateAdapter
        }
        findViewById<RecyclerView>(R.id.recyclerView4).apply {
            layoutManager = FullyLinearLayoutManager(this@PartnerPageV2Activity, RecyclerView.VERTICAL, false)
            adapter = this@PartnerPageV2Activity.adapter
        }

        // Nested scrolling is turned off so these lists move with the outer CustomScrollView
        // instead of consuming scroll gestures themselves.
        findViewById<RecyclerView>(R.id.serviceListView).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.recyclerView3).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.recyclerView4).setNestedScrollingEnabled(false)

        //空view
        empty = LayoutInflater.from(this).inflate(R.layout.empty_indicator, null, false)
        val emptyText: TextView? = empty?.findViewById(R.id.emptText)
        // Prompt text shown by the feed adapter when it has no posts.
        emptyText?.text = "快去发布精彩动态，让更多人看见你~"
        if (empty != null) {
            adapter.setEmptyView(empty!!)
        }

        findViewById<RecyclerView>(R.id.userShenfen).apply {
            setAdapter(imgsAdapter)
            layoutManager = FullyLinearLayoutManager(this@PartnerPageV2Activity, RecyclerView.HORIZONTAL, false)
        }

        // Tag chips flow left to right and wrap onto new rows, with each row's items stretched to
        // the same height.
        val manager = FlexboxLayoutManager(mContext)
        manager.setFlexWrap(FlexWrap.WRAP) //设置多行
        manager.setFlexDirection(FlexDirection.ROW) //设置方向从左->右还是右->左
        manager.setAlignItems(AlignItems.STRETCH) //子项拉伸
        manager.setJustifyContent(JustifyContent.FLEX_START) //子项左对齐

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_type_tag_array, null)
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        nohasrenzheng = view.findViewById(R.id.nohasrenzheng)
        findViewById<RelativeLayout>(R.id.partnerTagArrayLayout).removeAllViews()
        findViewById<RelativeLayout>(R.id.partnerTagArrayLayout).addView(view)
        mRecyclerView?.layoutManager = manager
        mRecyclerView?.setNestedScrollingEnabled(false)
        mRecyclerView?.adapter = typeTagAdapter

        // Section views in tab order. Their top values serve both as scroll targets for tab clicks
        // and as thresholds in the scroll callback.
        anchorList.add(findViewById<RelativeLayout>(R.id.partnerInfoLayout))
        anchorList.add(findViewById<RelativeLayout>(R.id.partnerServiceLayout))
        anchorList.add(findViewById<RelativeLayout>(R.id.partnerEvaluteLayout))
        anchorList.add(findViewById<RelativeLayout>(R.id.partnerDynamicLayout))
    }

    override fun initData() {
        // A visitor is a non-zero userId that differs from the stored APP_USERID. For example,
        // userId 42 with APP_USERID 7 shows the bottom bar, a report icon and no post button,
        // while userId 7, or 0, shows the owner layout with an edit icon and the post button.
        if (userId != 0 && userId != MMKVUtlis.getInstance().getInt("APP_USERID")) {
            findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.btnReport2).setImageResource(R.drawable.icon_v1_report)
            findViewById<LinearLayout>(R.id.sendDynamic).setVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(R.id.bottomLayout).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.btnReport2).setImageResource(R.drawable.icon_v1_personal_edit)
            findViewById<LinearLayout>(R.id.sendDynamic).setVisibility(View.VISIBLE)
        }

        if (userId == 0) {
            closeOpration()
        }

        // Tab count, labels and indicator all come from this adapter, so tabs exist only after
        // initData has run.
        findViewById<KDTabLayout>(R.id.tab0).setTabMode(2)
        findViewById<KDTabLayout>(R.id.tab0).setContentAdapter(object : KDTabAdapter() {

            override fun getTabCount(): Int = tabTxt.size

            override fun createTab(position: Int): KDTab {
                val tab = KDSizeMorphingTextTab(this@PartnerPageV2Activity, tabTxt[position])
                tab.setSelectedBold(true)
                tab.setSelectedTextColor(selectColor)
                tab.setNormalTextColor(normalColor)
                tab.setSelectedTextSize(14f)
                tab.setNormalTextSize(14f)
                // A tab click clears isScroll first, so the jump it causes cannot re-select a tab,
                // and then scrolls to the anchor's top. The first tab leads back to the top
                // section, so the tab bar and compact header are hidden again there.
                tab.setOnClickListener {
                    isScroll = false
                    val anchor: View = anchorList[position]
                    val top = anchor.top
                    findViewById<CustomScrollView>(R.id.scrollView).scrollTo(0, top)

                    if (position == 0) {
                        findViewById<KDTabLayout>(R.id.tab0).setAlpha(0.0f)
                        findViewById<ConstraintLayout>(R.id.secondUserInfoLayout).setAlpha(0.0f)
                    }
                }
                return tab
            }

            // The indicator is a 22 by 5 bar with rounded corners, filled with a gradient from
            // sColor to eColor; its trailing edge eases in with a decelerate factor of 2.
            override fun createIndicator(): KDTabIndicator {
                val indicator = KDRecIndicator(findViewById<KDTabLayout>(R.id.tab0))
                indicator.setIndicatorHeight(5.0F)
                indicator.setIndicatorWidth(22.0F)
                indicator.setCornerRadius(3.0F)
                indicator.setEndInterpolator(DecelerateInterpolator(2f))
                indicator.setStartColor(sColor)
                indicator.setEndColor(eColor)
                indicator.setMode(1)
                return indicator
            }
        })
    }

    override fun initEvent() {
        // Opens a single-image preview of the avatar URL at index 0. The progress callback writes
        // the download percentage into the pb_loading and tv_progress views of the progress
        // layout.
        findViewById<RoundImageView>(R.id.userHeader).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }

            val list1 = ArrayList<String>()
            list1.add(userinfo!!.avataUrl)

            ImagePreview.getInstance()
                .setContext(this)
                .setImageList(list1)
                .setFolderName("com.example.app")
                .setIndex(0)
                .P(true)
                .H(true)
                .O(true)
                .I(true)
                .setProgressLayoutId(ImagePreview.F, object : app.ui.listener.DragCloseListener {
                    override fun finish(parentView: View) {
                        Log.d("TAG", "finish: ")
                    }

                    override fun progress(parentView: View, progress: Int) {
                        Log.d("TAG", "progress: $progress")
                        val pbLoading: ProgressBar = parentView.findViewById(R.id.pb_loading)
                        val tvProgress: TextView = parentView.findViewById(R.id.tv_progress)
                        pbLoading.setProgress(progress)
                        tvProgress.setText("$progress%")
                    }
                }).start()


        }

        // Opens the full evaluation list with type 1 and the partner's partnerid, which is taken
        // from the loaded profile and not from the intent extra.
        findViewById<TextView>(R.id.toMoreEvaluate).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }
            MyUMengUtils.onEvent(this, "Click_AllEvaluate_v3")
            val intent = Intent(this, EvaluateActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("partnerId", userinfo!!.partnerid)
            startActivity(intent)
        }

        // Puts the play controls back in their idle state if state is already non-zero when the
        // handlers are bound.
        if (state != 0) {
            onAudioComplete()
        }
        // Does nothing until a profile with a non-empty voice URL has loaded. If a playback is
        // already marked, the tap only resets the controls through onAudioComplete. Otherwise it
        // marks playback first, so a second tap during the URL check takes the stop branch, then
        // plays the audio only when the URL check answers 200.
        findViewById<RelativeLayout>(R.id.userAudioLayout).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }
            if (userinfo!!.introVoice == null) {
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(userinfo!!.introVoice.audio)) {
                return@setOnClickListener
            }

            if (state != 0) {
                onAudioComplete()
            } else {
                val map = MyUMengUtils.partner2map(userinfo!!)
                map["PageType"] = "个人主页"
                MyUMengUtils.onEventObject(mContext, "Click_PlayVoice_v3", map)
                state = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                try {
                    // A null or non-200 response code pauses any player, resets the controls and
                    // shows the broken-file message. A 200 response plays the URL with this
                    // activity as listener, so onAudioUpdate and onAudioComplete drive the icons;
                    // an error from the check resets the controls the same way.
                    VoiceUtils.getUrlConnectionState(userinfo!!.introVoice.audio)
                        .subscribe({ responseCode ->

                            if (responseCode == null || responseCode != 200) {
                                //若音频文件不可访问
                                MediaHelper.pauseMediaPlayer()
                                onAudioComplete()
                                showMessage("此音频文件已损坏")
                            } else {
                                MediaHelper.startAndPlayMediaPlayer(userinfo!!.introVoice.audio, this)
                            }
                        }, { t: Throwable? ->
                            onAudioComplete()
                            showMessage("此音频文件已损坏")
                        })
                } catch (e: IOException) {
                    //文件不支持播放
                    Log.e("IOException", "IOException = ");
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }
        }

        // The popup reports the chosen post type back through onTypeSelct; setListener runs on
        // every click, although the popup is created only once.
        findViewById<LinearLayout>(R.id.sendDynamic).setOnClickListener {

            if (sendPopWindow == null) {
                sendPopWindow = PersonalPagePop(this)
            }

            sendPopWindow?.setListener(this)
            sendPopWindow?.setPopupGravity(49)
            sendPopWindow?.showPopupWindow(findViewById<LinearLayout>(R.id.sendDynamic))
        }

        // The same icon is an edit button on the owner's page, where it opens PartnerDataActivity,
        // and a report button for visitors, where it opens ReportActivity with this page's userId
        // and reportType 3, matching the icon chosen in initData.
        findViewById<ImageView>(R.id.btnReport2).setOnClickListener {

            if (userId == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                startActivity(Intent(mContext, PartnerDataActivity::class.java))
            } else {
                val intent = Intent(mContext, ReportActivity::class.java)
                intent.putExtra("reportId", userId)
                intent.putExtra("reportType", 3)
                startActivity(intent)
            }
        }

        findViewById<ImageView>(R.id.imageViewBack1).setOnClickListener { closeOpration() }

        // Both share buttons request the same share data, and the result arrives in
        // onShareCallBack.
        findViewById<CardView>(R.id.shareBtn).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }

            presenter?.shareUser(userId)
        }

        findViewById<ImageView>(R.id.btnShare2).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }

            presenter!!.shareUser(userId)
        }

        // Chat starts by asking for the IM permission state of the partner.
        // onUserBehaviorStateIMSuc decides whether chat opens, and the owner viewing their own
        // page gets no request at all.
        findViewById<CardView>(R.id.view_bottom_yuetaBtn).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }

            if (userId != MMKVUtlis.getInstance().getInt("APP_USERID")) {
                presenter!!.getUserBehaviorStateIm(userinfo!!.partnerid)
            }
        }

        // Following someone already followed asks for confirmation and sends the unfollow request
        // only from the confirm button. Otherwise the follow request goes out at once with an
        // analytics event. The page state changes only in onFollowUser or onUnFollowUser, when the
        // server succeeds.
        findViewById<CardView>(R.id.view_bottom_attentBtn).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }

            if (userId == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                return@setOnClickListener
            }

            if (userinfo!!.follow) {
                if (dialog == null) {
                    dialog = ConfirmDialog(this)
                }

                dialog!!.setTitle("提示")
                    .setCancle("取消")
                    .setCancle("再想想")
                    .setConfirm("确定")
                    .setCancleTextColor(R.color.color_gray)
                    .setCancleBg(R.drawable.radius_6_bg_f5f5f7)
                    .setConfirmTextColor(R.color.white)
                    .setConfirmBg(R.drawable.radius_6_bg_gradient_red)
                    .setMessage("您确定要取消关注此陪练吗？")
                    .setClickListener(object : ConfirmDialog.MyDialogListener {
                        override fun onCancleClickListener() {

                        }

                        override fun onConfrimClickListener() {
                            dialog!!.dismiss()
                            presenter!!.deleteUserFollowUser(userinfo!!.partnerid)
                        }
                    })
                    .show()
            } else {
                presenter!!.postUserFollowUser(userinfo!!.partnerid)

                val map = MyUMengUtils.partner2map(userinfo!!)
                map["PageType"] = "个人主页"
                MyUMengUtils.onEventObject(mContext, "Click_Follow_v3", map)
            }
        }

        // Returning false leaves the event to the scroll view; the listener only records that the
        // user is now dragging.
        findViewById<CustomScrollView>(R.id.scrollView).setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {
                isScroll = true
            }
            false
        }

        // Only user-driven scrolls are handled. Anchors are checked from last to first, and the
        // first whose top minus 42dp lies above the previous offset becomes the tab. For example,
        // with tops 0, 800, 1500 and 2300, 42dp at 126px, and an oldt of 1400, 2174 fails and 1374
        // passes, so tab 2 is selected. The header alpha is oldt divided by height, capped at 1,
        // so a height of 600 and an oldt of 300 give 0.5.
        findViewById<CustomScrollView>(R.id.scrollView).setCallbacks { oldl, oldt, l, t ->
            if (isScroll) {
                for (position in tabTxt.size - 1 downTo 0) {
                    val anchor: View = anchorList[position]
                    val top = anchor.top
                    if (oldt > anchor.top - AutoSizeUtils.dp2px(mContext, 42f)) {
                        setScrollPos(position)
                        break
                    }
                }

                if (oldt > height) {
                    findViewById<KDTabLayout>(R.id.tab0).setAlpha(1.0f)
                    findViewById<ConstraintLayout>(R.id.secondUserInfoLayout).setAlpha(1.0f)
                } else {
                    findViewById<KDTabLayout>(R.id.tab0).setAlpha(1.0f * oldt / height)
                    findViewById<ConstraintLayout>(R.id.secondUserInfoLayout).setAlpha(1.0f * oldt / height)
                }
            }
        }

        // Sends an order-click analytics event before navigating. Type 1 services go to
        // ConfirmOrderActivity with the whole serialized service. Every other type goes to
        // CoachSerciceDetailActivity with only the service id and a "partnerPage" origin marker.
        // The analytics ServiceType uses one label for type 1, one for type 2, and a third for any
        // other value.
        serviceAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.ll_detail -> { // the row link ServiceAdapter registers for child clicks
                    val service = serviceList[position]

                    val map = MyUMengUtils.partner2map(userinfo!!)
                    map["PageType"] = "个人主页"
                    map["ServiceName"] = service.name.toString()
                    map["ServicePrice"] = service.price.toString()
                    if (service.operateVO != null) {
                        map["OperateName"] = service.operateVO.name.toString()
                    }
                    if (service.type == 1) {
                        map["ServiceType"] = "陪滑服务"
                    } else if (service.type == 2) {
                        map["ServiceType"] = "教学服务"
                    } else {
                        map["ServiceType"] = "摄影服务"
                    }

                    MyUMengUtils.onEventObject(mContext, "Click_ServiceOrder_v3", map)
                    val i = Intent()
                    if (service.type == 1) {
                        i.setClass(mContext, ConfirmOrderActivity::class.java)
                        i.putExtra("info", userinfo!!.partnerid)
                        i.putExtra("service", serviceList[position] as Serializable)
                    } else {
                        i.setClass(mContext, CoachSerciceDetailActivity::class.java)
                        i.putExtra("info", userinfo!!.partnerid)
                        i.putExtra("service", serviceList[position].id)
                        i.putExtra("from", "partnerPage")
                    }

                    mContext.startActivity(i)
                }
            }
        }

        // For analytics, uses userVO when it has an id and userForCommunityVO otherwise. Types 0,
        // 1 and 3 open EssayDetailsActivity with dynamicId. Type 2 opens
        // NewDynamicActivity for media types 0 and 1, and VideoDynamicActivity for anything else.
        adapter.setOnItemClickListener { adapter, view, position ->

            if (ListUtils.isEmpty(list)) {
                return@setOnItemClickListener
            }

            val myCommunityObjectVo = list[position]
            var userVO: UserVO? = null
            if (myCommunityObjectVo.vo.dataList.userVO != null && myCommunityObjectVo.vo.dataList.userVO.id != null) {
                userVO = myCommunityObjectVo.vo.dataList.userVO
            } else {
                userVO = myCommunityObjectVo.vo.dataList.userForCommunityVO
            }

            val map = MyUMengUtils.user2map(userVO)
            MyUMengUtils.communityObject2map(map, myCommunityObjectVo)
            map["PageType"] = "指导员主页"
            MyUMengUtils.onEventObject(mContext, "Click_PostCard_v3", map)

            // A type outside 0 to 3 matches no branch, so after the analytics event the click
            // opens nothing.
            when (myCommunityObjectVo.vo.type) {
                0 -> {
                    startActivity(Intent(mContext, EssayDetailsActivity::class.java).putExtra("dynamicId", myCommunityObjectVo.vo.dataList.id))
                }
                1 -> {
                    startActivity(
                        Intent(
                            mContext,
                            EssayDetailsActivity::class.java
                        ).putExtra("dynamicId", myCommunityObjectVo.vo.dataList.id)
                    )
                }
                2 -> {
                    if (myCommunityObjectVo.vo.dataList.mediaType == 0 || myCommunityObjectVo.vo.dataList.mediaType == 1) {
                        startActivity(
                            Intent(
                                mContext,
                                NewDynamicActivity::class.java
                            ).putExtra("dynamicId", myCommunityObjectVo.vo.dataList.id)
                        )
                    } else {
                        startActivity(
                            Intent(
                                mContext,
                                VideoDynamicActivity::class.java
                            ).putExtra("dynamicId", myCommunityObjectVo.vo.dataList.id)
                        )
                    }
                }
                3 -> {
                    startActivity(Intent(mContext, EssayDetailsActivity::class.java).putExtra("dynamicId", myCommunityObjectVo.vo.dataList.id))
                }
            }
        }

        // Handles three buttons inside a post. The topic button looks up the post's first tag and
        // opens it from onTagInfoSuc. The follow button toggles the author, checking
        // userForCommunityVO before userVO. The like button sends the post id, parsed to an int,
        // together with its position, so the success callback can update that row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val myCommunityObjectVo = list[position]

            when (view.id) {
                R.id.btnFollowSerice -> {//进入技能标签页
                    if (ListUtils.isNotEmpty(myCommunityObjectVo.vo.dataList.tagVOList)) {
                        val tagId = myCommunityObjectVo.vo.dataList.tagVOList.get(0).tagId
                        presenter?.getTagInfo(tagId)
                    }
                }
                R.id.btnFollow -> {
                    if (list[position].vo.dataList.userForCommunityVO != null) {
                        if (list[position].vo.dataList.userForCommunityVO.follow == true) {

                            presenter?.deleteUserFollowUser(list[position].vo.dataList.userForCommunityVO.id)
                        } else {
                            presenter?.postUserFollowUser(list[position].vo.dataList.userForCommunityVO.id)
                        }
                    } else if (list[position].vo.dataList.userVO != null) {
                        if (list[position].vo.dataList.userVO.follow == true) {

                            presenter?.deleteUserFollowUser(list[position].vo.dataList.userVO.id)
                        } else {
                            presenter?.postUserFollowUser(list[position].vo.dataList.userVO.id)
                        }
                    }

                    val map = MyUMengUtils.partner2map(userinfo!!)
                    map["PageType"] = "个人主页"
                    map["LikeNumber"] = myCommunityObjectVo.vo.dataList.likeNum.toString()
                    map["CommentNumber"] = myCommunityObjectVo.vo.dataList.discussNum.toString()
                    // The PostType label is the article label for post type 1, the image label for
                    // media type 1, and the video label for everything else.
                    map["PostType"] =
                        if (myCommunityObjectVo.vo.type == 1) "文章" else if (myCommunityObjectVo.vo.dataList.mediaType == 1) "图片" else "视频"
                    if (ListUtils.isNotEmpty(myCommunityObjectVo.vo.dataList.tagVOList)) {
                        map["TopicName"] = myCommunityObjectVo.vo.dataList.tagVOList.get(0).title
                    }
                    MyUMengUtils.onEventObject(mContext, "Click_Follow_v3", map)
                }
                R.id.btnZan -> {
                    presenter?.postDynamicLike(Integer.parseInt(myCommunityObjectVo.vo.dataList.id), position)
                }
            }
        }
    }

    /**
     * Styling and label come from userinfo's follow and followed flags. Following and followed
     * back gives the mutual label, following alone gives the followed label, followed alone gives
     * the follow-back label, and neither gives the plain follow label.
     */
    private fun setAttentBtn(follow: Boolean) {
        if (userinfo!!.follow) {
            findViewById<CardView>(R.id.view_bottom_attentBtn).setCardBackgroundColor(resources.getColor(R.color.color_f4f4f4))
            findViewById<TextView>(R.id.attentTxt).setTextColor(resources.getColor(R.color.color_1C1C1C))
            if (userinfo!!.followed) {
                findViewById<TextView>(R.id.attentTxt).setText("相互关注")
            } else {
                findViewById<TextView>(R.id.attentTxt).setText("已关注")
            }

        } else {
            findViewById<CardView>(R.id.view_bottom_attentBtn).setCardBackgroundColor(resources.getColor(R.color.color_e2e4fd))
            findViewById<TextView>(R.id.attentTxt).setTextColor(resources.getColor(R.color.color_5946ff))
            if (userinfo!!.followed) {
                findViewById<TextView>(R.id.attentTxt).setText("回关")
            } else {
                findViewById<TextView>(R.id.attentTxt).setText("+ 关注")
            }
        }
    }

    /**
     * The tab is switched without animation and only when the section actually changes.
     */
    private fun setScrollPos(lastPos: Int) {
        if (this.lastPos != lastPos) {
            findViewById<KDTabLayout>(R.id.tab0).setCurrentItem(lastPos, false)
        }
        this.lastPos = lastPos
    }

    //音频播放完成刷新ui
    override fun onAudioComplete() {
        findViewById<ImageView>(R.id.playstate).setBackground(resources.getDrawable(R.drawable.icon_v1_audio))
        findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_audio_play)
        state = 0
    }

    //音频播放更新ui
    override fun onAudioUpdate(totalSecond: Int) {
        findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_list_pause)
        initAnim(findViewById<ImageView>(R.id.playstate))
    }

    /**
     * Serves both the header follow button and the post follow buttons. In either case it marks
     * the page's partner as followed, adds 1 to fansNum, for example 10 to 11, and marks the
     * author of every loaded post as followed, preferring userVO over userForCommunityVO.
     */
    override fun onFollowUser() {
        userinfo!!.setFollow(true)
        userinfo!!.setFansNum(userinfo!!.fansNum.toInt() + 1)
        findViewById<TextView>(R.id.fansCount).setText(userinfo!!.fansNum.toString())
        setAttentBtn(true)

        for (vo in list) {
            if (vo.vo.dataList.userVO != null) {
                vo.vo.dataList.userVO.setFollow(true)
            } else if (vo.vo.dataList.userForCommunityVO != null) {
                vo.vo.dataList.userForCommunityVO.setFollow(true)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Replaces the whole evaluation list. An empty or null result hides the list and shows the
     * empty text instead.
     */
    override fun onGetEvalute(data: List<PartnerEvaluateVO>) {
        evaluateList.clear()
        if (ListUtils.isNotEmpty(data)) {
            evaluateList.addAll(data)
            findViewById<RecyclerView>(R.id.recyclerView3).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.emptEvaluteText).setVisibility(View.INVISIBLE)
        } else {
            findViewById<RecyclerView>(R.id.recyclerView3).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.emptEvaluteText).setVisibility(View.VISIBLE)
        }

        evaluateAdapter.notifyDataSetChanged()
    }

    override fun onGetEvaluteFail() {

    }

    /**
     * The page number goes up before the request, and onGetMoreCommunityFail takes it back down.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.getMoreDate(userId, page)
    }

    /**
     * An empty page stops further loading and re-attaches the empty view. A non-empty page removes
     * the empty view and hands the posts to parseData, which appends them asynchronously.
     */
    override fun onGetMoreCommunity(data: List<CommunityObjectVo>) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        if (ListUtils.isEmpty(data)) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            if (empty != null) {
                adapter.setEmptyView(empty!!)
            }
            adapter.notifyDataSetChanged()
        } else {
            adapter.removeEmptyView()
            parseData(data)
        }
    }

    /**
     * Rolling back page lets the next pull ask for the same page again; for example, a failed page
     * 3 leaves page at 2, so the retry requests 3. Clearing no-more-data brings the load-more
     * footer back.
     */
    override fun onGetMoreCommunityFail() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        page--
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
    }

    /**
     * The old feed is cleared before the new data arrives. A non-empty first page re-enables
     * load-more and is appended by parseData on a background pass, so the list stays empty until
     * that pass lands.
     */
    override fun onGetNewCommunity(data: List<CommunityObjectVo>) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        list.clear()
        adapter.notifyDataSetChanged()
        if (ListUtils.isEmpty(data)) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            adapter.notifyDataSetChanged()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
            parseData(data)
        }
    }

    override fun onGetNewCommunityFail() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    override fun onGetPartnerServiceFail() {

    }

    /**
     * Leaving the page pauses any playing voice intro and resets the play controls; an exception
     * from the player is ignored so onPause always completes.
     */
    override fun onPause() {
        super.onPause()

        MyUMengUtils.onPageEnd(this, "指导员主页")

        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        } catch (e: Exception) {
        }
    }

    /**
     * Flips the like flag locally and moves likeNum one step in the new direction. For example,
     * unliked with 5 likes becomes liked with 6, and liking again returns it to unliked with 5.
     * The row is found by the position captured when the button was clicked.
     */
    override fun onPostDynamicLikeSuc(adapterPosition: Int) {
        list.get(adapterPosition).vo.dataList.isLike = !list.get(adapterPosition).vo.dataList.isLike
        if (list.get(adapterPosition).vo.dataList.isLike) {
            list.get(adapterPosition).vo.dataList.likeNum += 1
        } else list.get(adapterPosition).vo.dataList.likeNum -= 1

        adapter.notifyItemChanged(adapterPosition)
    }

    /**
     * A refresh always restarts the feed at page 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.getFirstDate(userId, page)
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "指导员主页")
    }

    /**
     * Logs the share event with the partner's analytics map, then hands the share data to
     * onShareUrlSuc1.
     */
    override fun onShareCallBack(vo: ShareVO?) {
        val map = MyUMengUtils.partner2map(userinfo!!)
        MyUMengUtils.onEventObject(mContext, "Click_UserShare_v3", map)
        onShareUrlSuc1(vo)
    }

    override fun onTagInfoFail() {

    }

    override fun onTagInfoSuc(vo: CommunityTagVO?) {
        startActivity(Intent(mContext, CommunityTagActivity::class.java).putExtra("CommunityTag", vo))
    }

    /**
     * Type 1 opens the personal post editor and type 2 the article editor; any other type does
     * nothing.
     */
    override fun onTypeSelct(bean: SendType?) {
        when (bean!!.type) {
            1 -> {
                startActivity(Intent(this, SendPresonalDynamicActivity::class.java))
            }
            2 -> {
                val communityVo = MMKVUtlis.getInstance().getObj("sendDynamic", CommunityVo::class.java)
                startActivity(Intent(this, SendArticleActivity::class.java))
            }
        }
    }

    /**
     * The counterpart of onFollowUser: it clears follow on the partner and on every loaded post
     * author, and subtracts 1 from fansNum, for example 10 to 9.
     */
    override fun onUnFollowUser() {
        userinfo!!.setFollow(false)
        userinfo!!.setFansNum(userinfo!!.fansNum.toInt() - 1)
        findViewById<TextView>(R.id.fansCount).setText(userinfo!!.fansNum.toString())
        setAttentBtn(false)

        for (vo in list) {
            if (vo.vo.dataList.userVO != null) {
                vo.vo.dataList.userVO.setFollow(false)
            } else if (vo.vo.dataList.userForCommunityVO != null) {
                vo.vo.dataList.userForCommunityVO.setFollow(false)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onUserBehaviorStateIMFail() {

    }

    /**
     * Both permission flags must be true before chat opens. The user's own permission is checked
     * first, each refusal shows its own message, and a null result does nothing. The loading
     * indicator stays up until ToChatUtils reports success.
     */
    override fun onUserBehaviorStateIMSuc(`object`: UserBehaviorStateVO?) {

        if (`object` != null) {
            if (!`object`.isImMy) {
                showMessage("您没有该权限，请联系客服！")
                return
            }
            if (!`object`.isImOther) {
                showMessage("对方没有该权限")
                return
            }

            val map = MyUMengUtils.partner2map(userinfo!!)
            MyUMengUtils.onEventObject(mContext, "Click_Chat_v3", map)

            showLoading()
            val utils = ToChatUtils()
            utils.setListener(object : ToChatListener {
                override fun toChatSuccess() {
                    dimissLoading()
                }
            })

            utils.addFriend(this, userId, true)
        }
    }

    override fun onGetPartnerInfoFail() {

    }

    /**
     * A null profile changes nothing except clearing the tag list. A non-null one resets the play
     * controls, fills every header field and becomes userinfo. Either way, the header height is
     * measured again after the next layout.
     */
    override fun onGetPartnerInfo(tmp: PartnerVO?) {
        typeTagArray.clear()
        if (tmp == null) {

        } else {
            state = 0
            findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_audio_play)
            if (state == 0) {
                findViewById<ImageView>(R.id.playstate).setBackground(resources.getDrawable(R.drawable.icon_v1_audio))
                findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_audio_play)
                onAudioComplete()
            }

            // The voice row is shown only when a voice intro exists and its duration is positive;
            // otherwise it is hidden and the duration text reads 0.
            if (tmp.introVoice == null) {
                findViewById<RelativeLayout>(R.id.userAudioLayout).setVisibility(View.GONE)
                findViewById<TextView>(R.id.audioTime).setText("0")
            } else {
                if (tmp.introVoice.duration > 0) {
                    findViewById<RelativeLayout>(R.id.userAudioLayout).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.audioTime).setText(tmp.introVoice?.duration.toString())
                } else {
                    findViewById<RelativeLayout>(R.id.userAudioLayout).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.audioTime).setText("0")
                }
            }

            // Gender 1 gets one background for the voice row, and any other value, including null,
            // gets the other.
            findViewById<RelativeLayout>(R.id.userAudioLayout).setBackground(
                resources.getDrawable(
                    if (tmp.gender != null && tmp.gender == 1) R.drawable.audio_nan_bg else R.drawable.audio_nv_bg, null
                )
            )

            userinfo = tmp
            // The online badge appears only when isOnline is 1.
            if (tmp.isOnline == null || tmp.isOnline !== 1) {
                findViewById<TextView>(R.id.isOnline).setVisibility(View.INVISIBLE)
            } else {
                findViewById<TextView>(R.id.isOnline).setVisibility(View.VISIBLE)
            }

            // The badge image shows only when isEnsureFeeShow is 1.
            if (tmp.isEnsureFeeShow == 1) {
                findViewById<ImageView>(R.id.hasBaozhengjin).setVisibility(View.VISIBLE)
            } else {
                findViewById<ImageView>(R.id.hasBaozhengjin).setVisibility(View.INVISIBLE)
            }

            userTypeimgs.clear()
            if (ListUtils.isNotEmpty(userinfo!!.userTypeImgList)) {
                findViewById<RecyclerView>(R.id.userShenfen).setVisibility(View.VISIBLE)
                userTypeimgs.addAll(userinfo!!.userTypeImgList)
                imgsAdapter.notifyDataSetChanged()
            } else {
                findViewById<RecyclerView>(R.id.userShenfen).setVisibility(View.INVISIBLE)
            }

            setAttentBtn(tmp.follow)

            findViewById<TextView>(R.id.userIntro).setText(tmp.intro)
            findViewById<TextView>(R.id.fieldText).setText(tmp.serviceFields)

            ImageLoader.getInstance().showImage(this, tmp.avataUrl, findViewById<RoundImageView>(R.id.userHeader))
            ImageLoader.getInstance().showImage(this, tmp.avataUrl, findViewById<CircleImageView>(R.id.titleLayoutUserHeader))
            findViewById<TextView>(R.id.userName).setText(tmp.nickname.toString())
            findViewById<TextView>(R.id.titleLayoutName).setText(tmp.nickname.toString())
            // The same rule as the voice background: gender 1 picks the first icon, and any other
            // value or null picks the second. Both header copies use it.
            var sexDrawable = R.drawable.icon_v1_mine_user_gender_nan
            if (tmp.gender == null || tmp.gender != 1) {
                sexDrawable = R.drawable.icon_v1_mine_user_gender_nv
            }

            findViewById<ImageView>(R.id.userSex).setImageResource(sexDrawable)
            findViewById<ImageView>(R.id.titleLayoutSexImg).setImageResource(sexDrawable)

            // The skill icon defaults to the first drawable and switches only when projectAttr
            // contains "双板".
            var typeDrawable = R.drawable.icon_v2_new_type_danban
            if (StringUtils.isNotEmpty(tmp.projectAttr)) {
                if (tmp.projectAttr.contains("双板")) {
                    typeDrawable = R.drawable.icon_v2_new_type_shuangban
                }
            }
            findViewById<ImageView>(R.id.userTypeImg).setImageResource(typeDrawable)
            findViewById<ImageView>(R.id.titleLayoutSkillTypeImg).setImageResource(typeDrawable)
            findViewById<TextView>(R.id.userRegion).setText(tmp.region)
            findViewById<TextView>(R.id.fansCount).setText(tmp.fansNum.toString())
            findViewById<TextView>(R.id.followNum).setText(tmp.followNum.toString())
            findViewById<TextView>(R.id.likeNum).setText(tmp.likeNum.toString())

            // With tags, the wrapping chip list shows; without them, the nohasrenzheng text shows
            // instead.
            if (ListUtils.isNotEmpty(tmp.typeTagArray)) {
                typeTagArray.addAll(tmp.typeTagArray)
                typeTagAdapter.notifyDataSetChanged()
                nohasrenzheng?.setVisibility(View.GONE)
                mRecyclerView?.setVisibility(View.VISIBLE)
            } else {
                nohasrenzheng?.setVisibility(View.VISIBLE)
                mRecyclerView?.setVisibility(View.GONE)
            }
        }

        // Runs after the next layout pass, when partnerInfoLayout has its final height, and
        // unregisters itself so the measurement happens once per profile load.
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            height = findViewById<RelativeLayout>(R.id.partnerInfoLayout).height
            findViewById<LinearLayout>(R.id.container).getViewTreeObserver().removeOnGlobalLayoutListener(listener)
        }

        findViewById<LinearLayout>(R.id.container).getViewTreeObserver().addOnGlobalLayoutListener(listener)

    }

    /**
     * Before the services are shown, each item's owen flag is set to whether the page's userId
     * equals the stored APP_USERID. Empty or null data shows the empty text instead of the list.
     */
    override fun onGetPartnerService(data: List<PartnerServiceVO>) {
        serviceList.clear()
        if (ListUtils.isNotEmpty(data)) {
            for (vo in data) {

                if (userId == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                    vo.setOwen(true)
                } else {
                    vo.setOwen(false)
                }
            }
            serviceList.addAll(data)
            findViewById<RecyclerView>(R.id.serviceListView).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.emptServiceText).setVisibility(View.INVISIBLE)
        } else {
            findViewById<RecyclerView>(R.id.serviceListView).setVisibility(View.INVISIBLE)
            findViewById<TextView>(R.id.emptServiceText).setVisibility(View.VISIBLE)
        }

        serviceAdapter.notifyDataSetChanged()
    }

    /**
     * Maps raw posts to adapter items on an io thread and appends them to list on the main thread,
     * so the list is only touched on the UI thread. Null posts get item type -1. Type 1 posts get
     * 0. Type 2 posts are typed by their media, as the branches below show. Posts of any other
     * type go through without setmItemTpye being called.
     */
    fun parseData(info: List<CommunityObjectVo>) {
        Observable
            .create<List<MyCommunityObjectVo>> { emitter ->
                val dataList: MutableList<MyCommunityObjectVo> = ArrayList<MyCommunityObjectVo>(info.size)
                for (vo in info) {
                    val `object` = MyCommunityObjectVo()
                    `object`.setVo(vo)
                    if (vo == null) {
                        `object`.setmItemTpye(-1)
                    } else {
                        if (vo.type == 1) {
                            `object`.setmItemTpye(0)
                        } else if (vo.type == 2) {
                            // With images: exactly one image gives item type 0, two or more give
                            // 1, and an empty or null list gives -1.
                            if (vo.dataList.mediaType == 1) {
                                val images: MutableList<ImageInfo> = vo.dataList.image
                                if (ListUtils.isNotEmpty(images)) {
                                    if (images.size == 1) {
                                        `object`.setmItemTpye(0)
                                    } else {
                                        `object`.setmItemTpye(1)
                                    }
                                } else {
                                    `object`.setmItemTpye(-1)
                                }
                            } else if (vo.dataList.mediaType == 2) {
                                val videos: List<VideoInfo> = vo.dataList.video
                                if (ListUtils.isNotEmpty(videos)) {
                                    val info = videos[0]
                                    // The first video decides the layout. Width and height are
                                    // parsed into BigDecimal, and if parsing fails both fall back
                                    // to 0.
                                    var width = BigDecimal(0)
                                    var height = BigDecimal(0)
                                    try {
                                        width = BigDecimal(info.width)
                                        height = BigDecimal(info.height)
                                    } catch (e: Exception) {
                                        width = BigDecimal(0)
                                        height = BigDecimal(0)
                                    }
                                    // A compareTo result above -1 means width is at least height.
                                    // So 1920 by 1080 gives 3, 720 by 1280 gives 2, and the 0 by 0
                                    // fallback gives 3.
                                    if (width.compareTo(height) > -1) { //横向视频
                                        `object`.setmItemTpye(3)
                                    } else { //竖向视屏
                                        `object`.setmItemTpye(2)
                                    }
                                } else {
                                    `object`.setmItemTpye(-1)
                                }
                            } else {
                                // Media types other than 1 and 2 get item type -1.
                                `object`.setmItemTpye(-1)
                            }
                        }
                    }
                    dataList.add(`object`)
                }
                // The whole page is emitted as a single list, so the main thread appends and
                // notifies once per page.
                emitter.onNext(dataList)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { infoList: List<MyCommunityObjectVo> ->
                list.addAll(infoList)
                LogUtils.debug("list.size = " + list.size)
                adapter.notifyDataSetChanged()
            }
    }

}
