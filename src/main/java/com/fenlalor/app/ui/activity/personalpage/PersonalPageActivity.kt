/*
 * Shows a user's profile page: a header with profile data, an optional intro voice clip, and a
 * paged list of that user's dynamics. The "PID" extra is compared with the stored APP_USERID to
 * choose between the signed-in user's own page and another user's page, and that choice sets both
 * the visible buttons and the presenter calls. Each onResume starts an auto refresh, which resets
 * `page` to 1 and requests the profile and the first page. The presenter answers through the
 * `on...Suc`/`on...Fail` callbacks, which update `userinfo`, `list` and the refresh layout's
 * load-more state. MediaHelper's listener callbacks switch the voice button between its idle look
 * and a looping frame animation.
 */
package com.fenlalor.app.ui.activity.personalpage

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.umeng.analytics.MobclickAgent
import com.wankai.libaray_statusbar_utils_w.StatusBarUtil
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.ShareDialog
import com.fenlalor.app.ui.activity.chat.UserInfo
import com.fenlalor.app.ui.activity.dynamic.DynamicAdapter
import com.fenlalor.app.ui.activity.personaldata.PersonalDataPageActivity
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.ui.activity.senddynamic.SendDynamicActivity
import com.fenlalor.app.ui.activity.trainingdynamic.TrainingDynamicActivity
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.addFriend
import app.rx.schedule.ListUtils as UtilList
import app.rx.schedule.StringUtils as UtilString
import com.fenlalor.image.ImageLoader
import com.fenlalor.net.MMKVUtlis
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO
import kotlinx.android.synthetic.main.activity_personal_page.*

class PersonalPageActivity : BaseActivity<PersonalPageView, PersonalPagePersent>(),
    PersonalPageView, OnRefreshLoadMoreListener, MediaHelper.Listener {

    // Set only by onGetUserInfoSuc. The follow callbacks and the IM-permission callback
    // dereference it with `!!`, so they depend on the profile having loaded first.
    var userinfo: UserVO? = null

    // The same list instance is handed to the adapter, so the load callbacks change it in place
    // and then call notifyDataSetChanged.
    val list: ArrayList<DynamicVO> by lazy { ArrayList<DynamicVO>() }
    val adapter by lazy { DynamicAdapter(this.list) }
    // This is 0 when the extra is absent. Both 0 and the stored APP_USERID are treated as the
    // signed-in user's own page throughout this class.
    val uid: Int by lazy { intent.getIntExtra("PID", 0) }

    // Paging starts at 1. onLoadMore increments it before requesting, and onMoreListFail steps it
    // back so a retry asks for the same page.
    var page = 1
    // The page size is used both in requests and to decide whether more data may exist.
    val size = 10
    // 0 means the audio UI is idle; onAudioComplete resets it to 0. onDestroy pauses the player
    // only when this is nonzero.
    var state = 0
    var dialog: ConfirmDialog? = null
    // Frames are added once in initAnim, and the same drawable is reused on later calls.
    private val anim = AnimationDrawable()
    // There are 30 frames, and initAnim shows each for 33 ms, so one loop lasts about 30 × 33 =
    // 990 ms. The order of entries is the playback order.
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

    override fun onResume() {
        super.onResume()
        // After a 150 ms delay this triggers onRefresh through the listener set in initView.
        // Returning to the page therefore reloads the profile and the first page.
        mSmartRefreshLayout.autoRefresh(150)
        MobclickAgent.onPageStart("PageView_UserPage")
    }

    override fun onPause() {
        super.onPause()
        // Stops playback and restores the idle voice UI when the page is left. Any exception
        // thrown here is ignored.
        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        } catch (e: Exception) {

        }
        MobclickAgent.onPageEnd("PageView_UserPage")
    }

    // The dialog is created once and reused, but its listener is replaced on every call, so the
    // share options always use the latest `data`.
    override fun onShareCallBack(data: ShareVO?) {
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
        }
        shareDialog?.listener = (object : ShareDialog.ShareDialogListener {
            // The QQ and Weibo options have empty bodies, so tapping them does nothing.
            override fun onShareQQListener() {
            }

            override fun onShareWXListener() {
                // Friends and Moments share the same title, content, URL and image. Only the
                // ShareSDK platform differs.
                share(
                    ShareSDK.getPlatform(Wechat.NAME),
                    data!!.title,
                    data!!.content,
                    data!!.webUrl,
                    data!!.image
                )
            }

            override fun onShareWBListener() {
            }

            override fun onShareWMListener() {
                share(
                    ShareSDK.getPlatform(WechatMoments.NAME),
                    data!!.title,
                    data!!.content,
                    data!!.webUrl,
                    data!!.image
                )
            }

        })
        shareDialog?.show()
    }

    override fun setLayout(): Int {
        return R.layout.activity_personal_page
    }

    override fun createPresenter(): PersonalPagePersent {
        return PersonalPagePersent(this)
    }

    override fun initView() {
        // Sizing the spacer to the status bar height keeps the page content below the status bar.
        topView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        partenterServiceRecyclerView.setAdapter(adapter)
        // The empty view stays visible until onFirstListSuc has data. The report button stays
        // hidden until initData decides which page this is.
        mEmptLayout.visibility = View.VISIBLE
        btnReport2.visibility = View.GONE
        // An item whose state is null, or any value other than 2, opens its detail by id. State 2
        // shows a message that the post is under review.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            var item = list[position]
            if (item.state == null) {
                val intent = Intent(this, TrainingDynamicActivity::class.java)
                intent.putExtra("dynamicVOId", item.id)
                startActivity(intent)
            } else {
                if (item.state != 2) {
                    val intent = Intent(this, TrainingDynamicActivity::class.java)
                    intent.putExtra("dynamicVOId", item.id)
                    startActivity(intent)
                } else {
                    showMessage("该动态正在审核中")
                }
            }
        })

    }

    override fun initData() {
        // Sets the voice control to its idle look, matching state 0.
        playstate.setBackground(resources.getDrawable(R.drawable.icon_v1_audio))
        state = 0
        onPlayBtn.setImageResource(R.drawable.icon_v1_audio_play)
        if (state == 0) {
            playstate.setBackground(resources.getDrawable(R.drawable.icon_v1_audio))
            onPlayBtn.setImageResource(R.drawable.icon_v1_audio_play)
        }
        // On another user's page, editing is hidden and the bottom bar and report button are
        // shown. On the user's own page this is reversed. Share is visible in both cases.
        if (uid != 0 && uid != MMKVUtlis.getInstance().getInt("APP_USERID")) {
            actionEdit.visibility = View.GONE
            actionShare.visibility = View.VISIBLE
            bottomLayout.visibility = View.VISIBLE
            btnReport2.visibility = View.VISIBLE
        } else {
            actionEdit.visibility = View.VISIBLE
            actionShare.visibility = View.VISIBLE
            bottomLayout.visibility = View.GONE
            btnReport2.visibility = View.GONE
        }
    }

    override fun start() {
    }

    override fun initEvent() {

        btnReport2.setOnClickListener {
            // Report type 3 is sent with the viewed user's id as the reported id.
            startActivity(
                Intent(
                    this,
                    ReportActivity::class.java
                ).putExtra("reportType", 3).putExtra("reportId", uid)
            )
        }
        actionShare.setOnClickListener {
            var hashmap = HashMap<String, Any>()
            hashmap.put("PageType", "个人主页")
            MobclickAgent.onEventObject(this, "Click_Share", hashmap)
            // uid 0 stands for the own page, so the stored APP_USERID is shared in its place.
            getPresenter()?.getPartnerInfoHomeShare(if (uid == 0) MMKVUtlis.getInstance().getInt("APP_USERID") else uid)
        }
        actionEdit.setOnClickListener {
            startActivity(Intent(this, PersonalDataPageActivity::class.java))
        }
        backImg.setOnClickListener {
            this.closeOpration()
        }
        sendDynamic.setOnClickListener {
            // The presenter first checks whether the user may post. onUserBehaviorStateDynamicSuc
            // opens the editor only if `isDynamic` is true.
            getPresenter()?.getUserBehaviorStateDynamic()
        }
        userAudioLayout.setOnClickListener(UserAudioClickListener(this))
        yuetaLayout.setOnClickListener {
            Log.e("1111111", "222222222222222")
            var hashMap = HashMap<String, Any>()
            // `userinfo` is set only by `onGetUserInfoSuc`. A tap before the profile loads does
            // nothing.
            if (userinfo == null) return@setOnClickListener
            // The analytics payload sends gender 1 as "男" and any other value as "女", and sends
            // birthday, or "0" when it is blank.
            hashMap.put("UserID", "" + userinfo!!.id)
            hashMap.put("UserName", "" + userinfo!!.nickname)
            hashMap.put(
                "UserGender",
                "" + if (userinfo!!.gender == 1) "男" else "女"
            )
            hashMap.put(
                "UserAge",
                "" + if (UtilString.isNotBlank(userinfo!!.birthday)) userinfo!!.birthday else "0"
            )
            hashMap.put("UserType", "用户")
            hashMap.put("PageType", "个人主页")
            MobclickAgent.onEventObject(this, "Click_Chat", hashMap)
            // Opening a chat waits for the permission result in onUserBehaviorStateIMSuc.
            getPresenter()?.getUserBehaviorStateIm(userinfo!!.id)
        }
        attentBtn.setOnClickListener(AttentClickListener(this))
    }

    override fun onUserBehaviorStateDynamicSuc(data: UserBehaviorStateVO?) {
        // A null result is ignored, with no message.
        if (data != null) {
            if (data.isDynamic) {
                startActivity(Intent(this, SendDynamicActivity::class.java))
            } else {
                showMessage("当前用户不能发送动态")
            }

        }
    }

    override fun onUserBehaviorStateDynamicFail() {
    }


    // A first page replaces the list. With size 10, a result of 7 items disables load more and a
    // result of exactly 10 keeps it on. A null or empty result shows the empty view.
    override fun onFirstListSuc(data: List<DynamicVO>?) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (UtilList.isNotEmpty(data)) {
            mEmptLayout.visibility = View.GONE
            list.addAll(data!!)
            if (list.size < size) {
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)
            } else {
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            }
        } else {
            mEmptLayout.visibility = View.VISIBLE
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onMoreListSuc(data: List<DynamicVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (UtilList.isNotEmpty(data)) {
            list.addAll(data!!)
            // The check uses the running total. After two full pages 20 % 10 = 0, so load more
            // stays on; a total of 15 gives 5 and turns it off.
            if (list.size % size != 0) {
                mSmartRefreshLayout.setNoMoreData(true)
                mSmartRefreshLayout.setEnableLoadMore(false)
            } else {
                mSmartRefreshLayout.setNoMoreData(false)
                mSmartRefreshLayout.setEnableLoadMore(true)
            }
        } else {
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onFirstListFail() {
        // On failure the existing list is kept, and only the refresh spinner stops.
        mSmartRefreshLayout.finishRefresh()
    }

    override fun onMoreListFail() {
        // Undoes the increment from onLoadMore.
        page--
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun onFollowUser() {
        // After following, the label depends on `followed`. If set, it shows the mutual label
        // "相互关注"; otherwise it shows "已关注".
        attentBtn.text = "已关注"
        userinfo!!.follow = true
        if (userinfo!!.followed) attentBtn.text =
            if (userinfo!!.follow) "相互关注" else "回关" else attentBtn.text =
            if (userinfo!!.follow) "已关注" else "关注"
    }

    override fun onUserBehaviorStateIMSuc(data: UserBehaviorStateVO?) {
        if (data != null) {
            // The user's own chat permission is checked before the other side's. Only when neither
            // check is false does addFriend get the profile id and partner.
            if (data.isImMy() == false) {
                showMessage("您没有该权限，请联系客服！")

            } else if (data.isImOther() == false) {
                showMessage("对方没有该权限")

            } else {
                addFriend(
                    this,
                    userinfo!!.id,
                    userinfo!!.partner
                )
            }
        }
    }

    override fun onUserBehaviorStateIMFail() {

    }

    override fun onUnFollowUser() {
        // This mirrors onFollowUser. If `followed` is set the label becomes "回关" (follow back);
        // otherwise it becomes "关注".
        attentBtn.text = "关注"
        userinfo!!.follow = false
        if (userinfo!!.followed)
            attentBtn.text = if (userinfo!!.follow) "相互关注" else "回关"
        else attentBtn.text = if (userinfo!!.follow) "已关注" else "关注"
    }

    override fun onGetUserInfoSuc(data: UserVO?) {
        if (data != null) {
            userinfo = data
            // When `followed` is null the button keeps its current text.
            if (data.followed != null) {
                if (data.followed) {
                    attentBtn.text = if (data.follow == true) "相互关注" else "回关"
                } else attentBtn.text = if (data.follow == true) "已关注" else "关注"
            }
            // Only on the own page are the avatar and nickname pushed to the IM SDK and the local
            // UserInfo. Both IM callbacks are empty, so errors are ignored.
            if (uid == 0 || uid == MMKVUtlis.getInstance().getInt("APP_USERID")) {
            val userInfo = V2TIMUserFullInfo()
            userInfo.faceUrl = data.avataUrl //头像
            UserInfo.getInstance().setAvatar(data.avataUrl)
            userInfo.nickname = data.nickname //昵称
            V2TIMManager.getInstance().setSelfInfo(userInfo,
                object : V2TIMCallback {
                    override fun onSuccess() {

                    }

                    override fun onError(code: Int, desc: String?) {

                    }
                })
            }
            ImageLoader.getInstance().showImage(this@PersonalPageActivity, data.avataUrl, userHeader)
            userName.text =
                "${if (UtilString.isNotBlank(data.nickname)) data.nickname else ""}"
            if (data.gender == 1) {
                userGenderImg.setImageResource(R.drawable.icon_v1_sex_man)
                userGenderLayout.setBackgroundResource(R.drawable.user_sex_bg_nan)
                userAudioLayout.setBackgroundResource(R.drawable.audio_nan_bg)
            } else {
                userGenderImg.setImageResource(R.drawable.icon_v1_sex_women)
                userGenderLayout.setBackgroundResource(R.drawable.user_sex_bg_nv)
                userAudioLayout.setBackgroundResource(R.drawable.audio_nv_bg)
            }
            // The duration is shown as the raw number, or 0 without a voice clip. The clip layout
            // is hidden when there is no voice or the duration is 0.
            audioTime.text =
                "${if (data.introVoice != null) data.introVoice.duration else 0}"
            userAudioLayout.visibility =
                if (data.introVoice != null && data.introVoice.duration != 0L) View.VISIBLE else View.GONE
            // A blank skiTypeStr hides item2 with INVISIBLE, which keeps its space. If skiTypeStr
            // is set but skiType is null, item2 is hidden too.
            if (UtilString.isNotBlank(data.skiTypeStr)) {
                userprojectAttr.text = "${data.skiTypeStr}"
                userTypeTag.text =
                    "${if (UtilString.isNotBlank(data.skiLevelStr)) data.skiLevelStr else ""}"
                item2.visibility = View.VISIBLE
                if (data.skiType == null) {
                    item2.visibility = View.INVISIBLE
                } else {
                    // skiType 2 selects the `_b` images, and any other non-null value selects the
                    // `_y` images.
                    userprojectAttrImg.setImageResource(if (data.skiType == 2) R.drawable.icon_v1_doubleplate else R.drawable.icon_v1_veneer)
                    userprojectAttr.setBackgroundResource(if (data.skiType == 2) R.drawable.icon_v1_skate_type_b else R.drawable.icon_v1_skate_type_y)
                }
            } else {
                item2.visibility = View.INVISIBLE
            }
            userRegion.text =
                "${if (UtilString.isNotBlank(data.region)) data.region else ""}"
            fansCount.text = "${data.fansNum}"
            attentCount.text = "${data.followNum}"
            likeCount.text = "${data.likeNum}"
            // The intro is wrapped in quotation marks, and "暂无介绍" (no introduction) is used when
            // it is blank.
            userIntro.text =
                "“${if (UtilString.isNotBlank(data.intro)) data.intro else "暂无介绍"}”"
            // This runs even when item2 is hidden, with a null skiType falling to level_bg_y.
            userTypeTag.setBackgroundResource(if (data.skiType == 2) R.drawable.level_bg_b else R.drawable.level_bg_y)
        }
    }

    override fun onGetUserInfoFail() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh reloads both the profile and page 1, using the other-user or own-user
        // presenter calls as uid decides.
        page = 1
        if (uid != 0 && uid != MMKVUtlis.getInstance().getInt("APP_USERID")) {
            getPresenter()?.getOtherUserInfo(uid)
            getPresenter()?.getOhterUserDynamic(uid, page, size)
        } else {
            getPresenter()?.getUserInfo()
            getPresenter()?.getList(page, size)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request is made. onMoreListFail lowers it again if
        // the request fails.
        page++
        if (uid != 0 && uid != MMKVUtlis.getInstance().getInt("APP_USERID")) {
            getPresenter()?.getOhterUserDynamic(uid, page, size)
        } else {
            getPresenter()?.getList(page, size)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // State 0 means idle, so the player is paused only when it is nonzero, and any exception
        // is ignored.
        if (state != 0) {
            try {
                MediaHelper.pauseMediaPlayer()
            } catch (e: Exception) {

            }
        }
    }

    // This restores the idle icons and state. onPause also calls it directly to reset the UI.
    override fun onAudioComplete() {
        playstate.setBackground(resources.getDrawable(R.drawable.icon_v1_audio))
        onPlayBtn.setImageResource(R.drawable.icon_v1_audio_play)
        state = 0
    }

    override fun onAudioUpdate(currentPosition: Int) {
        // This runs on every position update, so initAnim reassigns and restarts the same
        // animation each time.
        onPlayBtn.setImageResource(R.drawable.icon_v1_list_pause)
        initAnim(playstate)
    }

    private fun initAnim(image: ImageView) { //初始化动画
        // The frame-count guard adds the 30 frames only on the first call, so repeated updates do
        // not duplicate them.
        if (anim.numberOfFrames == 0) for (resId in resIds) {
            anim.addFrame(resources.getDrawable(resId), 33)
        }
        anim.setOneShot(false)
        image.background = anim
        anim.start()
    }
}
