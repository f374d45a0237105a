/*
 * Shows one user's profile page and the list of that user's community posts, with pull-to-refresh
 * and paging. A presenter does the loading. This activity calls it from click handlers and refresh
 * callbacks, and the presenter reports back through the PersonalPageNewView methods, which fill
 * views and change the shared communityList. The list is then redrawn through communityAdapter.
 * The loaded profile is kept in userinfo, and most buttons do nothing until it arrives. An intro
 * voice clip can be played through MediaHelper, and audioState together with onAudioComplete keeps
 * the play button and its frame animation in step with playback.
 */
package com.fenlalor.personal

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import logging.Logger
import statusbar.StatusBarUtils
import app.ui.listener.DragCloseListener
import contract.PersonalPageNewView

import cc.shinichi.library.ImagePreview

import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.pop.PersonalPagePop
import com.fenlalor.app.ui.activity.personaldata.PersonalDataPageActivity
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.SendType
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.community.ui.adapter.CommunityAdapter
import com.fenlalor.community.ui.pop.SendTypePopup
import com.fenlalor.net.MMKVUtlis

import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * The view side of the profile page. It also acts as the MediaHelper playback listener, the
 * refresh and load-more listener, and the receiver of the post-type choice from the send popup.
 */
class PersonalPageNewActivity :
    BaseActivity<PersonalPageNewView, PersonalPageNewPresenter>(),
    PersonalPageNewView,
    MediaHelper.Listener,
    OnRefreshLoadMoreListener,
    SendTypePopup.OnTypeSelectListener {
    /**
     * The presenter gets this activity as its view, and its results come back through the
     * on...Suc, on...Fail and onGet... methods below.
     */
    override fun createPresenter(): PersonalPageNewPresenter {
        return PersonalPageNewPresenter(this)
    }

    /**
     * Runs when the profile loads. It stores the profile, stops any intro clip that is playing and
     * resets the player icons, then fills each header view from the profile's fields.
     */
    override fun onGetUserInfoSuc(userInfo: UserVO?) {
        val time1 = System.currentTimeMillis()
        Logger.log("111111111111")
        userInfo?.let {
            this.userinfo = it

            // A clip from an earlier profile must not keep playing over the new one, so a non-zero
            // state pauses the player before the state goes back to idle.
            if (audioState != 0) MediaHelper.pauseMediaPlayer()
            audioState = 0
            findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_audio_play)
            if (audioState == 0) {
                findViewById<ImageView>(R.id.playstate).background = resources.getDrawable(R.drawable.icon_v1_audio)
                findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_audio_play)
                onAudioComplete()
            }
            if (it.introVoice == null) {
                findViewById<RelativeLayout>(R.id.userAudioLayout).visibility = View.GONE
                findViewById<TextView>(R.id.audioTime).text = "0"
            } else {
                // The voice block appears only when the clip reports a positive duration. For
                // example, a duration of 12 shows "12", while 0, or no clip at all, hides the
                // block and shows "0".
                if (it.introVoice.duration > 0) {
                    findViewById<RelativeLayout>(R.id.userAudioLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.audioTime).text = it.introVoice.duration.toString()
                } else {
                    findViewById<RelativeLayout>(R.id.userAudioLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.audioTime).text = "0"
                }
            }
            // A gender of 1 picks the first background, and every other value, including unknown
            // ones, picks the second. The gender icon below uses the same rule.
            findViewById<RelativeLayout>(R.id.userAudioLayout).background = resources.getDrawable(
                if (it.gender == 1) {
                    R.drawable.audio_nan_bg
                } else {
                    R.drawable.audio_nv_bg
                },
                null
            )
            ImageLoader.getInstance().showImage(this, it.avataUrl, findViewById(R.id.userHeader))
            findViewById<TextView>(R.id.userName).text = it.nickname.toString()
            findViewById<ImageView>(R.id.userSex).setImageResource(
                if (it.gender == 1) {
                    R.drawable.icon_v1_mine_user_gender_nan
                } else {
                    R.drawable.icon_v1_mine_user_gender_nv
                }
            )
            // An empty skiTypeStr hides the type icon. Otherwise a string containing "双板" picks
            // the first icon and any other text picks the second.
            if (StringUtils.isNotEmpty(it.skiTypeStr)) {
                findViewById<ImageView>(R.id.userTypeImg).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.userTypeImg).setImageResource(if (it.skiTypeStr.contains("双板")) R.drawable.icon_v2_new_type_shuangban else R.drawable.icon_v2_new_type_danban)
            } else {
                findViewById<ImageView>(R.id.userTypeImg).visibility = View.GONE
            }
            findViewById<TextView>(R.id.userRegion).text = it.region
            findViewById<TextView>(R.id.fansCount).text = it.fansNum.toString()
            findViewById<TextView>(R.id.followNum).text = it.followNum.toString()
            findViewById<TextView>(R.id.likeNum).text = it.likeNum.toString()
            // This runs last because it reads userinfo, which is set at the top of this block.
            showFollowState()
        }

        Logger.log("个人信息  time = " + (System.currentTimeMillis() - time1))
    }

    /**
     * A chat starts only when both isImMy and isImOther are true. Each of the two failing checks
     * shows its own message instead, and a null result does nothing.
     */
    override fun onUserBehaviorStateIMSuc(vo: UserBehaviorStateVO?) {
        vo?.let {
            if (it.isImMy) {
                if (it.isImOther) {
                    MyUMengUtils.onEventObject(mContext, "Click_Chat_v3", MyUMengUtils.user2map(userinfo!!))
                    // The loading indicator stays up until ToChatUtils reports success through the
                    // listener.
                    showLoading()
                    val toChatUtils = ToChatUtils()
                    toChatUtils.setListener(object : ToChatListener {
                        override fun toChatSuccess() {
                            dimissLoading()
                        }
                    })
                    toChatUtils.addFriend(this, userinfo!!.id.toInt(), false)
                } else {
                    showMessage("对方没有该权限")
                }
            } else {
                showMessage("您没有该权限，请联系客服！")
            }
        }
    }

    override fun onUserBehaviorStateIMFail() {
    }

    override fun onGetUserInfoFail() {
    }

    override fun onTagInfoSuc(vo: CommunityTagVO) {
        startActivity(Intent(mContext, CommunityTagActivity::class.java).putExtra("CommunityTag", vo))
    }

    override fun onTagInfoFail() {
    }

    /**
     * Relies on the presenter passing back the row position it was given when the like was sent.
     * The like is flipped locally and the count moved by one. For example, isLike false with
     * likeNum 5 becomes isLike true with 6, and only that row is redrawn.
     */
    override fun onPostDynamicLikeSuc(index: Int) {
        val vo = communityList[index]
        vo.vo.dataList.isLike = !vo.vo.dataList.isLike
        if (vo.vo.dataList.isLike) {
            vo.vo.dataList.likeNum += 1
        } else {
            vo.vo.dataList.likeNum -= 1
        }
        communityAdapter.notifyItemChanged(index)
    }

    override fun showCommunityEmpty() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    /**
     * Appends the next page to the shared list. An empty page adds nothing, but the list is still
     * redrawn.
     */
    override fun onGetMoreCommunity(data: MutableList<MyCommunityObjectVo>) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        if (ListUtils.isNotEmpty(data)) {
            communityList.addAll(data)
        }
        communityAdapter.notifyDataSetChanged()
        // The last of each pair of setNoMoreData calls decides the final state. A size that is not
        // a multiple of 10 counts as a short last page, so no more data is flagged. For example,
        // 23 posts give a remainder of 3 and a final value of true, while 20 posts give 0 and a
        // final value of false, so loading more stays possible.
        if (communityList.size % 10 > 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
        }
    }

    /**
     * Steps the page counter back so the next load-more asks for the same page again.
     */
    override fun onGetMoreCommunityFail() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        page--
        if (communityList.size % 10 > 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
        }
    }

    /**
     * Replaces the whole list with a fresh first page. The same list instance is cleared and
     * refilled, so the adapter, which holds that instance, sees the change.
     */
    override fun onGetCommunityList(data: MutableList<MyCommunityObjectVo>) {
        communityList.clear()
        if (ListUtils.isNotEmpty(data)) {
            communityList.addAll(data)
            communityAdapter.removeEmptyView()
            if (communityList.size % 10 > 0) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
            }
        } else {
            // Without posts the inflated placeholder is shown, and it is only set when initView
            // created it.
            if (emptyView != null) {
                communityAdapter.setEmptyView(emptyView!!)
            }
        }
        communityAdapter.notifyDataSetChanged()
    }

    override fun onUnFollowUserFail() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
    }

    /**
     * Built in initView on the same communityList instance that the presenter callbacks change, so
     * every change only needs a notify call.
     */
    private lateinit var communityAdapter: CommunityAdapter
    private var emptyView: View? = null

    /**
     * Read once, on first use, from the "partnerId" string extra. It is null if the extra is
     * absent, and a non-numeric value throws when it is parsed. Later code uses userId!!, so a
     * missing extra fails there.
     */
    private val userId: Int? by lazy { intent.getStringExtra("partnerId")?.toInt() }
    /**
     * The post page to request next. It is 1 after a refresh, goes up on each load-more and goes
     * down again when a load-more fails.
     */
    private var page = 1
    private lateinit var communityList: ArrayList<MyCommunityObjectVo>
    /**
     * Created on first tap of the send button and then reused.
     */
    private var personalPagePop: PersonalPagePop? = null
    /**
     * Created the first time an unfollow is confirmed and reused on later taps.
     */
    var confirmDialog: ConfirmDialog? = null
        private set
    /**
     * Null until the first profile load succeeds. Click handlers return early while it is null,
     * and the follow callbacks and showFollowState dereference it with !!.
     */
    var userinfo: UserVO? = null
        private set

    override fun start() {
    }

    override fun setLayout(): Int {
        return R.layout.fragment_user_homepage_v2_layout
    }

    override fun initView() {
        // The spacer takes the status bar's height so the header starts below the status bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.recyclerView4).isNestedScrollingEnabled = false
        findViewById<TextView>(R.id.isOnline).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.userShenfen).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.hasBaozhengjin).visibility = View.INVISIBLE
        // The list has to exist before the adapter is built around it, and the adapter has to
        // exist before initEvent attaches its click listeners.
        communityList = ArrayList()
        communityAdapter = CommunityAdapter(communityList)
        findViewById<RecyclerView>(R.id.recyclerView4).layoutManager = FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView4).adapter = communityAdapter
        // Inflated with no parent, so the adapter can attach it later whenever the list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_community_list_empty_include, null, false)
        emptyView?.findViewById<TextView>(R.id.text_tips)?.text = "快去发布精彩动态，让更多人看见你~"
        emptyView?.let {
            communityAdapter.setEmptyView(it)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        // Load-more starts disabled, and only pull-to-refresh is on at first.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        // Counts as the viewer's own page when userId is 0 or equals the id stored under
        // "APP_USERID". Your own page shows the edit icon and the send-post button and hides the
        // bottom follow and chat bar. Other users' pages get the report icon and the bottom bar.
        if (userId == 0 || (userId != null && userId == MMKVUtlis.getInstance().getInt("APP_USERID"))) { // 自己
            findViewById<ImageView>(R.id.btnReport2).setImageResource(R.drawable.icon_v1_personal_edit)
            findViewById<RelativeLayout>(R.id.boomLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sendDynamic).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.boomLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sendDynamic).visibility = View.GONE
            findViewById<ImageView>(R.id.btnReport2).setImageResource(R.drawable.icon_v1_report)
        }
        // Any post on "updataUserinfo" while this page is alive triggers a refresh after 150 ms,
        // which reloads the profile and the first page of posts through onRefresh.
        LiveEventBus
            .get<String>("updataUserinfo")
            .observe(
                this,
                Observer {
                    // 更新个人信息
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(150)
                }
            )
    }

    override fun initEvent() {
        // Leaving posts "updataUserinfo" so that other observers of that key can refresh.
        // onBackPressed does the same.
        findViewById<ImageView>(R.id.imageViewBack1)
            .setOnClickListener { closeOpration(); LiveEventBus.get<String>("updataUserinfo").post("1") }
        // Opens a full-screen preview with the avatar as its only image. The DragCloseListener
        // draws download progress into the preview's percent bar and text.
        findViewById<RoundImageView>(R.id.userHeader).setOnClickListener {

            if (userinfo == null) {
                return@setOnClickListener
            }

            // 预览头像大图
            val imgs = ArrayList<String>()
            imgs.add(userinfo!!.avataUrl)
            ImagePreview
                .getInstance()
                .setContext(this@PersonalPageNewActivity)
                .setImageList(imgs)
                .setFolderName("com.fenlalor.app")
                .setIndex(0)
                .P(true)
                .H(true)
                .O(true)
                .I(true)
                .setProgressLayoutId(ImagePreview.F, object : DragCloseListener {
                    override fun finish(parentView: View) {
                        Log.d("TAG", "finish: ")
                    }

                    override fun progress(parentView: View, percent: Int) {
                        Log.d("TAG", "progress: $percent")
                        val bar = parentView.findViewById<ProgressBar>(R.id.mPercentBar)
                        val percentText = parentView.findViewById<TextView>(R.id.mPercentTextView)
                        bar.progress = percent
                        percentText.text = percent.toString() + "%"
                    }
                })
                .start()
        }
        if (audioState != 0) {
            onAudioComplete()
        }
        // Does nothing when there is no profile, no intro clip or an empty audio URL. While
        // playing, a tap pauses and resets the icons. While idle, a tap marks the state as playing
        // before the network check finishes, so a second tap during the check goes down the pause
        // branch.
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

            // 播放
            if (audioState != 0) {
                MediaHelper.pauseMediaPlayer()
                onAudioComplete()
            } else {
                audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                try {
                    val hashMap = MyUMengUtils.user2map(userinfo)
                    hashMap["PageType"] = "个人主页"
                    MyUMengUtils.onEventObject(mContext, "Click_PlayVoice_v3", hashMap)
                    // Playback starts only if checking the URL returns code 200. Any other code, a
                    // null value or an error in the stream pauses or resets the player UI and
                    // shows the damaged-file message. The catch blocks cover only exceptions
                    // thrown while the check is being set up.
                    VoiceUtils.getUrlConnectionState(userinfo!!.introVoice.audio)
                        .subscribe(
                            {
                                if (it == null || it != 200) {
                                    MediaHelper.pauseMediaPlayer()
                                    onAudioComplete()
                                    showMessage("此音频文件已损坏")
                                } else {
                                    // Passing this activity as the listener means progress arrives
                                    // in onAudioUpdate and the end of playback arrives in
                                    // onAudioComplete.
                                    MediaHelper.startAndPlayMediaPlayer(userinfo!!.introVoice.audio, this)
                                }
                            },
                            {
                                onAudioComplete()
                                showMessage("此音频文件已损坏")
                            }
                        )
                } catch (e: IOException) {
                    Log.e("IOException", "IOException = ")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The popup reports the chosen post type back to onTypeSelct through setListener(this).
        findViewById<LinearLayout>(R.id.sendDynamic).setOnClickListener {
            if (personalPagePop == null) {
                personalPagePop = PersonalPagePop(this)
            }
            personalPagePop?.setListener(this)
            personalPagePop?.setPopupGravity(Gravity.CENTER or Gravity.TOP)
            personalPagePop?.showPopupWindow(findViewById(R.id.sendDynamic))
        }
        // Uses the same own-page test as initView. On your own page it opens profile editing. On
        // anyone else's page it opens the report screen with the user's id and report type 3.
        findViewById<ImageView>(R.id.btnReport2).setOnClickListener {

            if (userId == 0 || (userId != null && userId == MMKVUtlis.getInstance().getInt("APP_USERID"))) { // 自己
                startActivity(Intent(this@PersonalPageNewActivity, PersonalDataPageActivity::class.java))
            } else {
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtra("reportId", userId)
                intent.putExtra("reportType", 3) // 1文章 2动态 3用户
                startActivity(intent)
            }
        }
        findViewById<ImageView>(R.id.btnShare2).setOnClickListener {

            if (userinfo == null) {
                return@setOnClickListener
            }

            // Share does nothing until the profile has loaded. userId!! throws if the partnerId
            // extra was missing.
            presenter?.shareUser(userId!!)
        }
        findViewById<CardView>(R.id.shareBtn).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }
            presenter?.shareUser(userId!!)
        }
        // Does nothing before the profile loads or on your own page. This test only compares
        // userId with the stored id. If you already follow the user, a confirm dialog guards the
        // unfollow request. If not, a follow event is recorded and the follow request is sent
        // straight away.
        findViewById<CardView>(R.id.view_bottom_attentBtn).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }

            if (userId != null && userId == MMKVUtlis.getInstance().getInt("APP_USERID")) { // 自己
                return@setOnClickListener
            }

            // 关注按钮
            if (userinfo!!.follow) {
                if (confirmDialog == null) {
                    confirmDialog = ConfirmDialog(this)
                }
                confirmDialog!!.setTitle("提示").setCancle("取消").setCancle("再想想").setConfirm("确定").setCancleTextColor(R.color.color_darke_222222).setCancleBg(R.drawable.radius_6_bg_f5f5f7).setConfirmTextColor(R.color.white)
                    .setConfirmBg(R.drawable.radius_6_bg_gradient_red).setMessage("您确定要取消关注此陪练吗？").setClickListener(
                        object : ConfirmDialog.MyListener {
                            override fun onConfrimClickListener() {
                                confirmDialog!!.dismiss()
                                // The follow state and fan count on screen change only when the
                                // presenter calls back onUnFollowUser, not here.
                                presenter?.deleteUserFollowUser(userinfo!!.id.toInt())
                            }
                        }
                    ).show()
            } else {
                // 关注
                val hashMap = HashMap<String, Any?>()
                hashMap["PageType"] = "个人主页"
                hashMap["UserName"] = userinfo!!.nickname
                hashMap["UserGender"] = if (userinfo!!.gender == 1) "男" else "女"
                hashMap["UserAge"] = if (StringUtils.isNotEmpty(userinfo!!.birthday)) userinfo!!.birthday else ""
                // A skiTypeStr containing "双板" maps to "双板", and anything else, including null, to
                // "单板".
                hashMap["SnowboardType"] = if (userinfo!!.skiTypeStr?.contains("双板") == true) "双板" else "单板"
                hashMap["UserType"] = "普通用户"
                MyUMengUtils.onEventObject(mContext, "Click_Follow_v3", hashMap)
                presenter?.postUserFollowUser(userinfo!!.id.toInt())
            }
        }
        // Asks the presenter for the chat permissions, and onUserBehaviorStateIMSuc decides
        // whether a chat starts.
        findViewById<CardView>(R.id.view_bottom_yuetaBtn).setOnClickListener {
            if (userinfo == null) {
                return@setOnClickListener
            }
            if (userId != null && userId == MMKVUtlis.getInstance().getInt("APP_USERID")) return@setOnClickListener // 自己
            presenter!!.getUserBehaviorStateIm(userId!!)
        }

        // The author sent to analytics is userVO when both it and its id are set, and
        // userForCommunityVO otherwise. Types 0, 1 and 3 open EssayDetailsActivity. Type 2 opens
        // NewDynamicActivity for mediaType 0 or 1 and VideoDynamicActivity for any other
        // mediaType. Any other type only records the event.
        communityAdapter.setOnItemClickListener { adapter, view, position ->
            val vo = communityList[position]
            val vo1 = if (vo.vo.dataList.userVO != null && vo.vo.dataList.userVO.id != null) vo.vo.dataList.userVO else vo.vo.dataList.userForCommunityVO
            val hashMap = MyUMengUtils.user2map(vo1) as HashMap<String, Any?>
            MyUMengUtils.communityObject2map(hashMap, vo)
            hashMap["PageType"] = "用户主页"
            MyUMengUtils.onEventObject(mContext, "Click_PostCard_v3", hashMap)

            when (vo.vo.type) {
                0 -> {
                    startActivity(Intent(mContext, EssayDetailsActivity::class.java).putExtra("dynamicId", vo.vo.dataList.id))
                }

                1 -> {
                    startActivity(Intent(mContext, EssayDetailsActivity::class.java).putExtra("dynamicId", vo.vo.dataList.id))
                }

                2 -> {
                    if (vo.vo.dataList.mediaType == 0 || vo.vo.dataList.mediaType == 1) {
                        startActivity(Intent(mContext, NewDynamicActivity::class.java).putExtra("dynamicId", vo.vo.dataList.id))
                    } else {
                        startActivity(Intent(mContext, VideoDynamicActivity::class.java).putExtra("dynamicId", vo.vo.dataList.id))
                    }
                }

                3 -> {
                    startActivity(Intent(mContext, EssayDetailsActivity::class.java).putExtra("dynamicId", vo.vo.dataList.id))
                }
            }
        }
        communityAdapter.setOnItemChildClickListener { adapter, view, position ->
            val vo = communityList[position]
            when (view.id) {

                // 点赞
                R.id.dynamicLikeBtn -> {
                    // The row position goes with the request so that onPostDynamicLikeSuc can
                    // update that row.
                    presenter?.postDynamicLike(communityList[position].vo.dataList.id.toInt(), position)
                }

                // 话题
                R.id.txt_tag -> {
                    // Only the first topic of a post is opened. A post without topics ignores the
                    // tap.
                    if (ListUtils.isNotEmpty(vo.vo.dataList.tagVOList)) {
                        val tagId = vo.vo.dataList.tagVOList[0].tagId
                        presenter?.getTagInfo(tagId)
                    }
                }

                // Follows or unfollows the post's author, checking userForCommunityVO before
                // userVO. The analytics fields after that come from this page's userinfo, not from
                // the post's author, so they dereference it with !!.
                R.id.btn_follow -> {
                    // 动态关注
                    if (communityList[position].vo.dataList.userForCommunityVO != null) {
                        if (communityList[position].vo.dataList.userForCommunityVO.follow) {
                            presenter?.deleteUserFollowUser(communityList[position].vo.dataList.userForCommunityVO.id.toInt())
                        } else {
                            presenter?.postUserFollowUser(communityList[position].vo.dataList.userForCommunityVO.id.toInt())
                        }
                    } else if (communityList[position].vo.dataList.userVO != null) {
                        if (communityList[position].vo.dataList.userVO.follow) {
                            presenter?.deleteUserFollowUser(communityList[position].vo.dataList.userVO.id.toInt())
                        } else {
                            presenter?.postUserFollowUser(communityList[position].vo.dataList.userVO.id.toInt())
                        }
                    }

                    val hashMap = HashMap<String, Any?>()
                    hashMap["PageType"] = "个人主页"
                    hashMap["UserName"] = userinfo!!.nickname
                    hashMap["UserGender"] = if (userinfo!!.gender == 1) "男" else "女"
                    hashMap["UserAge"] = if (StringUtils.isNotEmpty(userinfo!!.birthday)) userinfo!!.birthday else ""
                    hashMap["SnowboardType"] = if (userinfo!!.skiTypeStr?.contains("双板") == true) "双板" else "单板"
                    hashMap["UserType"] = "普通用户"
                    hashMap["LikeNumber"] = vo.vo.dataList.likeNum.toString()
                    hashMap["CommentNumber"] = vo.vo.dataList.discussNum.toString()
                    // Type 1 is recorded as "文章". Any other type is recorded as "图片" when
                    // mediaType is 1 and as "视频" otherwise, so mediaType 0 also falls into "视频".
                    hashMap["PostType"] = if (vo.vo.type == 1) "文章" else if (vo.vo.dataList.mediaType == 1) "图片" else "视频"
                    if (ListUtils.isNotEmpty(vo.vo.dataList.tagVOList)) {
                        hashMap["TopicName"] = vo.vo.dataList.tagVOList[0].title
                    }

                    MyUMengUtils.onEventObject(mContext, "Click_Follow_v3", hashMap)
                }
            }
        }
    }

    /**
     * The automatic refresh runs onRefresh, which makes the first profile and post requests.
     */
    override fun initData() {
        // 下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(150)
    }

    /**
     * Any value other than 0 counts as playing. Only onAudioComplete and onGetUserInfoSuc set it
     * back to 0.
     */
    private var audioState = 0 // 0 空闲，非0 播放中
    /**
     * One drawable shared by every playback. Its frames are added once and reused.
     */
    private val frameAnimation = AnimationDrawable()
    /**
     * Thirty frames that initAnim plays as a loop.
     */
    private val voiceIcons = arrayOf(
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

    /**
     * Frames are added only while the animation is empty, so repeated calls don't stack copies.
     * Thirty frames at 33 ms each make one cycle of about 990 ms, and it repeats because isOneShot
     * is false.
     */
    fun initAnim(view: ImageView) {
        if (frameAnimation.numberOfFrames == 0) for (voiceIcon in voiceIcons) {
            frameAnimation.addFrame(resources.getDrawable(voiceIcon), 33)
        }
        frameAnimation.isOneShot = false
        view.background = frameAnimation
        frameAnimation.start()
    }

    /**
     * Called by MediaHelper once playback is under way. It switches to the pause icon and starts
     * the voice animation on the state view, and max is not used.
     */
    override fun onAudioUpdate(max: Int) {
        findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_list_pause)
        initAnim(findViewById<ImageView>(R.id.playstate))
    }

    /**
     * Replacing the background with the static icon also removes the running frame animation from
     * the view.
     */
    override fun onAudioComplete() {
        audioState = 0
        findViewById<ImageView>(R.id.playstate).background = resources.getDrawable(R.drawable.icon_v1_audio)
        findViewById<ImageView>(R.id.onPlayBtn).setImageResource(R.drawable.icon_v1_audio_play)
    }

    /**
     * Skips the base back handling, so closing goes through closeOpration just like the back icon.
     */
    override fun onBackPressed() {
        closeOpration()
        LiveEventBus.get<String>("updataUserinfo").post("1")
    }

    /**
     * Resets paging and reloads both the profile and the first post page. Their results arrive
     * separately in onGetUserInfoSuc and onGetCommunityList.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // 下拉刷新
        page = 1
        presenter?.loadUserInfo(userId!!)
        presenter?.loadUserPage(userId!!, page)
    }

    /**
     * The page counter moves up before the request, and onGetMoreCommunityFail moves it back down.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 上拉加载
        page++
        presenter?.getMoreDate(userId!!, page)
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "用户主页")
    }

    /**
     * Playback stops whenever the page is no longer in front. Errors from the player are swallowed
     * so that pausing always finishes.
     */
    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "用户主页")
        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Type 2 opens the article editor and type 1 opens the personal-post editor. Other types are
     * ignored, and a null choice throws at type!!.
     */
    override fun onTypeSelct(type: SendType?) {
        when (type!!.type) {
            2 -> startActivity(Intent(this, SendArticleActivity::class.java))

            1 -> startActivity(Intent(this, SendPresonalDynamicActivity::class.java))
        }
    }

    /**
     * Updates the button and adds one fan locally, without reloading the profile. For example, 10
     * fans become 11.
     */
    override fun onFollowUser() {
        userinfo!!.follow = true
        showFollowState()
        userinfo!!.fansNum = userinfo!!.fansNum + 1
        findViewById<TextView>(R.id.fansCount).text = userinfo!!.fansNum.toString()
    }

    /**
     * The mirror of onFollowUser, taking one fan away locally. For example, 11 fans become 10.
     */
    override fun onUnFollowUser() {
        userinfo!!.follow = false
        userinfo!!.fansNum = userinfo!!.fansNum - 1
        findViewById<TextView>(R.id.fansCount).text = userinfo!!.fansNum.toString()
        showFollowState()
    }

    /** The follow button's colours and word from whether I follow this user and whether they follow me. */
    private fun showFollowState() {
        // Gives four labels in all. Following gives a grey button showing "相互关注" when the follow
        // is mutual and "已关注" otherwise. Not following gives a tinted button showing "回关" when
        // they already follow you and "+ 关注" otherwise.
        if (userinfo!!.follow) {
            findViewById<CardView>(R.id.view_bottom_attentBtn).setCardBackgroundColor(resources.getColor(R.color.color_f4f4f4))
            findViewById<TextView>(R.id.attentTxt).setTextColor(resources.getColor(R.color.color_1C1C1C))
            if (userinfo!!.followed) {
                findViewById<TextView>(R.id.attentTxt).text = "相互关注"
            } else {
                findViewById<TextView>(R.id.attentTxt).text = "已关注"
            }
        } else {
            findViewById<CardView>(R.id.view_bottom_attentBtn).setCardBackgroundColor(resources.getColor(R.color.color_e2e4fd))
            findViewById<TextView>(R.id.attentTxt).setTextColor(resources.getColor(R.color.color_5946ff))
            if (userinfo!!.followed) {
                findViewById<TextView>(R.id.attentTxt).text = "回关"
            } else {
                findViewById<TextView>(R.id.attentTxt).text = "+ 关注"
            }
        }
    }

    /**
     * Replaces the placeholder that onGetCommunityList shows for an empty list. It only takes
     * effect the next time that list comes back empty.
     */
    fun setEmpty(f: View) {
        this.emptyView = f
    }

    /**
     * Records the share event for the loaded profile, then hands the share data to onShareUrlSuc1.
     */
    override fun onShareCallBack(vo: ShareVO) {
        MyUMengUtils.onEventObject(mContext, "Click_UserShare_v3", MyUMengUtils.user2map(userinfo))

        onShareUrlSuc1(vo)
    }
}
