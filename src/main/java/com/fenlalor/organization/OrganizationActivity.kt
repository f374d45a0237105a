/*
 * Shows a club or partner profile page: a header with club details, follow state and counts, an
 * activity card, and for partners a horizontal course list and an evaluation list, above a paged
 * feed of community posts. Loading is a chain of presenter callbacks where each one, on success or
 * failure, starts the next request: refresh asks for user info, then club pages (type 1) fetch
 * activities and then posts, while other pages fetch courses, activities, evaluations and then
 * posts. The chain ends in onFirstListSuc or onFirstListFail, which stop the refresh animation.
 * The shared state is userInfo, activityVo, the post list and pageIndex. Click handlers log
 * analytics events and then either open another screen or call the presenter, whose callbacks
 * patch these models and notify the adapters.
 */
package com.fenlalor.organization

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import cc.shinichi.library.ImagePreview

import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.expandabletextviewlibrary.app.StatusType
import com.tencent.qcloud.tim.uikit.utils.MapNaviUtils
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.pop.PersonalPagePop
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateAdapter
import com.fenlalor.app.ui.activity.report.ReportActivity
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.ToChatListener
import com.fenlalor.app.utils.ToChatUtils
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.SendType
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.community.ui.activity.activite.ActiviteDetailsActivity
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.sendarticle.SendArticleActivity
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.community.ui.adapter.CommunityAdapter
import com.fenlalor.community.ui.pop.SendTypePopup
import com.fenlalor.home.actvite.AllActiviteActivity
import com.fenlalor.home.course.CourseDetailsActivity
import com.fenlalor.home.newhome.PinkeAdapter
import com.fenlalor.home.spell_lessons.SpellLessonsActivity
import com.fenlalor.net.MMKVUtlis

import logging.Logger

import app.ui.listener.DragCloseListener

import io.swagger.client.CommunityActivityVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.CommunityVo
import io.swagger.client.PageCourseListVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.UserVO

import kotlinx.android.synthetic.main.activity_org.*

import com.scwang.smart.refresh.layout.api.RefreshLayout
import listener.DynamicListView

import me.jessyan.autosize.utils.AutoSizeUtils

import partner.CommunityProfileView

import statusbar.StatusBarUtils

/**
 * Acts as the view for its own presenter: it receives the profile, list, follow, like, share and
 * tag callbacks, and it also handles the type picked in the send-post popup.
 */
class OrganizationActivity : BaseActivity<CommunityProfileView, OrganizationPresenter>(),
        CommunityProfileView,
        DynamicListView,
        SendTypePopup.OnTypeSelectListener {

    /**
     * Read lazily from the "clubID" extra and nullable; every request uses clubId!!, so a missing
     * extra throws NullPointerException on the first refresh, and the paths that call toInt() also
     * throw NumberFormatException for a non-numeric id.
     */
    val clubId by lazy { intent.getStringExtra("clubID") }

    /**
     * Page kind from the "type" extra, 0 when absent: 1 selects club-page labels and the short
     * load chain, 2 shows the course and evaluation sections, and any other value takes the
     * partner branches.
     */
    val type by lazy { intent.getIntExtra("type", 0) }


    /**
     * The presenter gets this activity as its view; every request below goes through presenter?,
     * so it is skipped while the presenter is null.
     */
    override fun createPresenter(): OrganizationPresenter {
        return OrganizationPresenter(this)
    }


    override fun setLayout(): Int {
        return R.layout.activity_org
    }

    /**
     * The same list instance is handed to evaluateAdapter, so onGetEvalute edits it in place and
     * then notifies the adapter rather than replacing it.
     */
    val evaluateList: ArrayList<PartnerEvaluateVO> by lazy {
        ArrayList()
    }

    /**
     * No-data view created in onGetUserInfoSuc through setEmpty; it stays null until user info
     * first loads, and until then the empty state is not attached to the post adapter.
     */
    var emptyView: View? = null

    val evaluateAdapter: EvaluateAdapter by lazy {
        EvaluateAdapter(evaluateList)
    }

    /**
     * Backing list of the post adapter, shared by reference: a refresh clears and refills it,
     * load-more appends to it, and like and follow callbacks edit its items in place.
     */
    val list: ArrayList<MyCommunityObjectVo> by lazy {
        ArrayList()
    }

    val adapter: CommunityAdapter by lazy {
        CommunityAdapter(list)
    }

    val pinkeData: ArrayList<PageCourseListVO> by lazy {
        ArrayList()
    }

    val pinkeAdapter: PinkeAdapter by lazy {
        // Item width is 331dp converted to pixels for the current screen density before it is
        // passed to the adapter.
        PinkeAdapter(pinkeData, AutoSizeUtils.dp2px(this,331f), false)
    }

    /**
     * The paging checks in onFirstListSuc and onMoreListSuc use the literal 10, so they match this
     * value only while it stays 10.
     */
    private val pageSize = 10
    /**
     * Page of posts to request next; reset to 1 by onRefresh, raised by onLoadMore and lowered
     * again by onMoreListFail so a failed page is retried.
     */
    private var pageIndex = 1

    /**
     * Created on the first tap of sendDynamic and then reused.
     */
    var personalPagePop: PersonalPagePop? = null

    /**
     * Created once and reused by both unfollow paths; each use rebuilds its texts and listener
     * before showing it.
     */
    var confirmDialog: ConfirmDialog? = null


    /**
     * Profile shown in the header, set only by onGetUserInfoSuc; handlers that start with a null
     * check do nothing before it loads, while those using userInfo!! throw instead.
     */
    var userInfo: UserVO? = null

    /**
     * First activity returned by the activities request, kept so the card click can log its fields
     * and open its details.
     */
    var activityVo: CommunityActivityVO? = null

    override fun initData() {
        val userInfo = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)
    }


    override fun initEvent() {

        // Opens a full-screen preview of the single avatar image at index 0, with a custom
        // progress layout driven by the listener below.
        userClubHeader.setOnClickListener {


            if (userInfo == null) {
                return@setOnClickListener
            }

            val imageList = ArrayList<String>()
            imageList.add(userInfo!!.avataUrl)

            ImagePreview.getInstance()
                    .setContext(this)
                    .setImageList(imageList)
                    .setFolderName("com.fenlalor.app")
                    .setIndex(0)
                    .P(true)
                    .H(true)
                    .O(true)
                    .I(true)
                    .setProgressLayoutId(ImagePreview.F, object : DragCloseListener {
                        // Shows the reported load progress in the layout's progress bar and as a
                        // percentage label, e.g. 42 becomes "42%".
                        override fun progress(parentView: View, progress: Int) {
                            Log.d("TAG", "progress: $progress")
                            val processBar = parentView.findViewById<ProgressBar>(R.id.progress)
                            val processText = parentView.findViewById<TextView>(R.id.progress_text)
                            processBar.progress = progress
                            processText.text = "$progress%"
                        }

                        override fun finish(parentView: View) {
                            Log.d("TAG", "finish: ")


                        }
                    })
                    .start()


        }




        // Opens the full evaluation list with type 1 and this profile's id as partnerId.
        toMoreEvaluate.setOnClickListener {
            if (userInfo == null) {
                return@setOnClickListener
            }
            MyUMengUtils.onEvent(this, "Click_AllEvaluate_v3");
            startActivity(Intent(this, EvaluateActivity::class.java).apply {
                putExtra("type", 1)
                putExtra("partnerId", userInfo!!.id)
            })
        }

        toNavigate.setOnClickListener {
            if (MapNaviUtils.isGdMapInstalled()) {
                MapNaviUtils.openGaoDeNavi(this,
                    0.0, 0.0, "",
                    userInfo!!.communityClubVO.placeLat.toDouble(),
                    userInfo!!.communityClubVO.placeLng.toDouble(),
                    activiteLocation.text.toString()
                )
            } else {
                showMessage("请安装高德地图后再试")
            }
        }

        // The popup reports the chosen type back to onTypeSelct through this activity, which is
        // set as its listener on every show.
        sendDynamic.setOnClickListener {
            if (personalPagePop == null) {
                personalPagePop = PersonalPagePop(this)
            }
            personalPagePop?.setListener(this)
            personalPagePop?.setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            personalPagePop?.showPopupWindow(sendDynamic)
        }

        // Asks the presenter for share data; the result arrives in onShareCallBack.
        shareBtn.setOnClickListener {
            if (userInfo == null) {
                return@setOnClickListener
            }
            presenter?.shareUser(userInfo!!.id)
        }

        // Second share button with the same behavior as shareBtn.
        btnShare2.setOnClickListener {
            if (userInfo == null) {
                return@setOnClickListener
            }
            presenter?.shareUser(userInfo!!.id)
        }

        btnReport2.setOnClickListener {

            if (userInfo == null) {
                return@setOnClickListener
            }


            // A null id or an id different from the stored APP_USERID means someone else's page,
            // which opens a report with reportType 3; only the owner is sent to the edit screen.
            // onGetUserInfoSuc swaps this button's icon by the same test.
            if (userInfo!!.id == null || userInfo!!.id != MMKVUtlis.getInstance().getInt("APP_USERID")) {
                startActivity(Intent(this, ReportActivity::class.java)
                        .putExtra("reportType", 3)
                        .putExtra("reportId", userInfo!!.id))
            } else {
                //编辑
                startActivity(Intent(this, EditClubActivity::class.java))
            }

        }


        // Logs the event, then opens the full activity list for this club id, titled with the club
        // name.
        linearLayout411.setOnClickListener {

            val bundleOf = HashMap<String, Any?>()
            bundleOf["PageType"] = if (type == 1) "俱乐部主页" else "合作方主页"
            bundleOf["ClubType"] = if (type == 1) "俱乐部" else "合作方"
            bundleOf["ClubName"] = userInfo!!.nickname
            MyUMengUtils.onEventObject(
                this.mContext,
                "Click_MoreLesson_v3", bundleOf)

            Logger.log("jdoe 全部活动")
            startActivity(Intent(mContext, AllActiviteActivity::class.java)
                .putExtra("userid", clubId!!.toString())
                .putExtra("title", userInfo!!.communityClubVO.clubName));

        }

        // Logs the same event name as the activity link, then opens the course list for this club
        // id.
        linearLayout41.setOnClickListener {

            val bundleOf = HashMap<String, Any?>()
            bundleOf["PageType"] = if (type == 1) "俱乐部主页" else "合作方主页"
            bundleOf["ClubType"] = if (type == 1) "俱乐部" else "合作方"
            bundleOf["ClubName"] = userInfo!!.communityClubVO.clubName
            MyUMengUtils.onEventObject(
                this.mContext,
                "Click_MoreLesson_v3", bundleOf)

            startActivity(Intent(this, SpellLessonsActivity::class.java)
                .putExtra("userid", clubId!!.toString())
                .putExtra("title", userInfo!!.communityClubVO.clubName));
        }

        imageViewBack1.setOnClickListener {
            closeOpration()
        }


        // Guards against an empty course list, then opens the course at the tapped position by its
        // id.
        pinkeAdapter.setOnItemClickListener { adapter, view, position ->

            if (ListUtils.isEmpty(pinkeData)) {
                return@setOnItemClickListener
            }

            startActivity(Intent(this, CourseDetailsActivity::class.java)
                    .putExtra("CourseId", pinkeData[position].id)
            )
        }


        // Does nothing until onGetFristListSuc has stored an activity; after that it logs the
        // activity fields and opens its details.
        activiteViewLayout.setOnClickListener {

            if (activityVo == null) {
                return@setOnClickListener
            }

            val bundleOf = HashMap<String, Any?>()
            bundleOf["PageType"] = if (userInfo!!.communityClubVO.type == 1) "俱乐部主页" else "合作方主页"
            bundleOf["ActivityName"] = "${activityVo!!.title}"
            bundleOf["ActivityCity"] = "${activityVo!!.region}"
            bundleOf["ActivityType"] = "${activityVo!!.type}"
            bundleOf["ChargeType"] = "${activityVo!!.feeTypeTitle}"
            bundleOf["DisplayPrice"] = "${activityVo!!.preFee}"
            bundleOf["ClubName"] = "${activityVo!!.clubVO.clubName}"
            // Any club type other than 1 is logged with the other label, and a certification state
            // of 1 is logged as not certified, every other state as certified.
            bundleOf["ClubType"] = if (activityVo!!.clubVO.type == 1) "俱乐部" else "雪场"
            bundleOf["ClubCertification"] =
                if (activityVo!!.clubVO.state == 1) "未认证" else "已认证"

            MyUMengUtils.onEventObject(this.mContext,
                "Click_Activity_v3", bundleOf)

            startActivity(Intent(this, ActiviteDetailsActivity::class.java)
                    .putExtra("activiteId", activityVo!!.id))
        }


        // Only for another user's page; the presenter checks chat permissions and
        // onUserBehaviorStateIMSuc decides whether chat opens.
        view_bottom_yuetaBtn.setOnClickListener {

            if (userInfo == null) {
                return@setOnClickListener
            }

            if (userInfo!!.id == null || userInfo!!.id != MMKVUtlis.getInstance().getInt("APP_USERID")) {
                presenter?.getUserBehaviorStateIm(userInfo!!.id)

            }


        }

        // Only for another user's page: a current follow asks for confirmation before unfollowing,
        // while no follow logs the event and follows at once.
        view_bottom_attentBtn.setOnClickListener {

            if (userInfo == null) {
                return@setOnClickListener
            }

            if (userInfo!!.id == null || userInfo!!.id != MMKVUtlis.getInstance().getInt("APP_USERID")) {
                if (userInfo!!.follow) {
                    //取消关注

                    if (confirmDialog == null) {
                        confirmDialog = ConfirmDialog(this)
                    }

                    // setCancle is called twice, first with one label and then with another.
                    confirmDialog!!.setTitle("提示").setCancle("取消").setCancle("再想想").setConfirm("确定")
                            .setCancleTextColor(R.color.color_6d6d6d)
                            .setCancleBg(R.drawable.radius_6_bg_f5f5f7)
                            .setConfirmTextColor(R.color.color_ffffff)
                            .setConfirmBg(R.drawable.radius_6_bg_gradient_red)
                            .setMessage("您确定要取消关注此陪练吗？")
                            .setClickListener(object : ConfirmDialog.MyListener {
                                // Dismisses the dialog before the request; the result arrives in
                                // onUnFollowUser.
                                override fun onConfrimClickListener() {

                                    confirmDialog!!.dismiss()

                                    presenter?.deleteUserFollowUser(userInfo!!.id)

                                }
                            }).show()

                } else {
                    // Gender 1 is logged as male and anything else, null included, as female; a
                    // blank birthday is logged as an empty string.
                    val bundleOf = HashMap<String, Any?>()
                    bundleOf["PageType"] = "合作方主页"
                    bundleOf["UserName"] = userInfo!!.nickname
                    bundleOf["UserGender"] =
                        if (userInfo!!.gender != null && userInfo!!.gender == 1) "男" else "女"
                    bundleOf["UserAge"] =
                        if (StringUtils.isNotEmpty(userInfo!!.birthday)) userInfo!!.birthday else ""
                    val skiTypeStr = userInfo!!.skiTypeStr
                    // Any skiTypeStr without the double-board label, null included, is reported as
                    // single board.
                    if (skiTypeStr?.contains("双板") == true) {
                        bundleOf["SnowboardType"] = "双板"
                    } else {
                        bundleOf["SnowboardType"] = "单板"
                    }
                    bundleOf["UserType"] = "普通用户"
                    MyUMengUtils.onEventObject(this.mContext,
                        "Click_Follow_v3", bundleOf)
                    presenter?.postUserFollowUser(userInfo!!.id)

                }


            }


        }

        // Logs the tapped post with its author's fields, then routes by post type.
        adapter.setOnItemClickListener { adapter, view, position ->

            val vo = list[position]

            // Uses userVO only when it is present and has an id; otherwise falls back to
            // userForCommunityVO.
            val userVO =
                if (vo.vo.dataList.userVO != null && vo.vo.dataList.userVO.id != null) vo.vo.dataList.userVO else vo.vo.dataList.userForCommunityVO

            val map = MyUMengUtils.user2map(userVO) as HashMap<String, Any?>
            MyUMengUtils.communityObject2map(map, vo)

            map["PageType"] = "俱乐部主页"

            MyUMengUtils.onEventObject(this.mContext, "Click_PostCard_v3", map)


            // Types 0, 1 and 3 open the detail screen with a dynamicId. Type 2 picks a screen by
            // media, and any other type does nothing.
            when (vo.vo.type) {

                //社区美文详情
                0 ->
                    startActivity(Intent(this.mContext, EssayDetailsActivity::class.java).putExtra("dynamicId", vo.vo.dataList.id));

                //社区美文
                1 ->
                    startActivity(Intent(this.mContext, EssayDetailsActivity::class.java)
                            .putExtra("dynamicId", vo.vo.dataList.id));

                //社区动态
                2 ->
                    if (vo.vo.dataList.mediaType == 0 || vo.vo.dataList.mediaType == 1) {
                        startActivity(Intent(this.mContext, NewDynamicActivity::class.java)
                                .putExtra("dynamicId", vo.vo.dataList.id))

                    } else {
                        startActivity(
                            Intent(
                                this.mContext,
                                VideoDynamicActivity::class.java
                            )
                                .putExtra("dynamicId", vo.vo.dataList.id)
                        );
                    }

                //社区文章详情
                3 ->
                    startActivity(Intent(this.mContext, EssayDetailsActivity::class.java).putExtra("dynamicId", vo.vo.dataList.id));
            }


        }

        // Handles the like, follow and tag buttons inside a post row, using the row position to
        // find its item.
        adapter.setOnItemChildClickListener { adapter, view, position ->

            val vo = list[position]

            when (view.id) {

                //点赞
                R.id.likeLastCount -> {
                    // The position is passed along so onPostDynamicLikeSuc can update this row;
                    // the id is converted with toInt().
                    presenter?.postDynamicLike(vo.vo.dataList.id.toInt(), position)

                }

                //关注
                R.id.attentLayout -> {
                    // Here userForCommunityVO is checked before userVO, the reverse of the
                    // row-click order; a post with neither sends no request but still logs the
                    // event below.
                    if (vo.vo.dataList.userForCommunityVO != null) {
                        if (vo.vo.dataList.userForCommunityVO.follow) {
                            presenter?.deleteUserFollowUser(vo.vo.dataList.userForCommunityVO.id)
                        } else {
                            presenter?.postUserFollowUser(vo.vo.dataList.userForCommunityVO.id)
                        }
                    } else if (vo.vo.dataList.userVO != null) {
                        if (vo.vo.dataList.userVO.follow) {
                            presenter?.deleteUserFollowUser(vo.vo.dataList.userVO.id)
                        } else {
                            presenter?.postUserFollowUser(vo.vo.dataList.userVO.id)
                        }
                    }

                    // The user fields logged here come from the profile header (userInfo), not
                    // from the post's author.
                    val bundleOf = HashMap<String, Any?>()
                    bundleOf["PageType"] = "合作方主页"
                    bundleOf["UserName"] = userInfo!!.nickname
                    bundleOf["UserGender"] =
                        if (userInfo!!.gender != null && userInfo!!.gender == 1) "男" else "女"
                    bundleOf["UserAge"] =
                        if (StringUtils.isNotEmpty(userInfo!!.birthday)) userInfo!!.birthday else ""
                    val skiTypeStr = userInfo!!.skiTypeStr
                    if (skiTypeStr?.contains("双板") == true) {
                        bundleOf["SnowboardType"] = "双板"
                    } else {
                        bundleOf["SnowboardType"] = "单板"
                    }
                    bundleOf["UserType"] = "普通用户"
                    bundleOf["LikeNumber"] = "${vo.vo.dataList.likeNum}"
                    bundleOf["CommentNumber"] = "${vo.vo.dataList.discussNum}"


                    // Type 1 is logged as an article; any other type is logged as an image when
                    // mediaType is 1 and as a video otherwise.
                    bundleOf["PostType"] = if (vo.vo.type == 1) "文章" else {
                        if (vo.vo.dataList.mediaType == 1) "图片" else "视频"
                    }

                    if (ListUtils.isNotEmpty(vo.vo.dataList.tagVOList)) {
                        bundleOf["TopicName"] = vo.vo.dataList.tagVOList[0].title
                    }

                    MyUMengUtils.onEventObject(this.mContext,
                        "Click_Follow_v3", bundleOf)

                }

                //圈子新动态类型
                R.id.zoomLabeView->{
                    //查询标签
                    if(ListUtils.isNotEmpty(vo.vo.dataList.tagVOList)){
                        // Looks up the post's first tag; onTagInfoSuc then opens the tag page.
                        presenter?.getTagInfo(vo.vo.dataList.tagVOList[0].tagId)
                    }


                }
            }


        }

        // Follow button on the activity card; it reads userInfo!! without a null check, and
        // onGetFristListSuc shows it only when userInfo is loaded and belongs to another user.
        attentBtn.setOnClickListener {

            if (userInfo!!.id == null || userInfo!!.id != MMKVUtlis.getInstance().getInt("APP_USERID")) {

                if (userInfo!!.follow) {
                    //取消关注

                    if (confirmDialog == null) {
                        confirmDialog = ConfirmDialog(this)
                    }

                    confirmDialog!!.setTitle("提示").setCancle("取消").setCancle("再想想").setConfirm("确定")
                            .setCancleTextColor(R.color.color_6d6d6d)
                            .setCancleBg(R.drawable.radius_6_bg_f5f5f7)
                            .setConfirmTextColor(R.color.color_ffffff)
                            .setConfirmBg(R.drawable.radius_6_bg_gradient_red)
                            .setMessage("您确定要取消关注此陪练吗？")
                            .setClickListener(object : ConfirmDialog.MyListener {
                                override fun onConfrimClickListener() {

                                    confirmDialog!!.dismiss()

                                    presenter?.deleteUserFollowUser(userInfo!!.id)

                                }
                            }).show()

                } else {

                    val bundleOf = HashMap<String, Any?>()
                    bundleOf["PageType"] = "合作方主页"
                    bundleOf["UserName"] = userInfo!!.nickname
                    bundleOf["UserGender"] =
                        if (userInfo!!.gender != null && userInfo!!.gender == 1) "男" else "女"
                    bundleOf["UserAge"] =
                        if (StringUtils.isNotEmpty(userInfo!!.birthday)) userInfo!!.birthday else ""
                    val skiTypeStr = userInfo!!.skiTypeStr
                    if (skiTypeStr?.contains("双板") == true) {
                        bundleOf["SnowboardType"] = "双板"
                    } else {
                        bundleOf["SnowboardType"] = "单板"
                    }
                    bundleOf["PostType"] = "文章"
                    bundleOf["UserType"] = "普通用户"

                    MyUMengUtils.onEventObject(this.mContext,
                        "Click_Follow_v3", bundleOf)

                    presenter?.postUserFollowUser(userInfo!!.id)

                }


            }


        }
    }

    override fun initView() {

        // Sizes the spacer view to the status bar height.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // Load-more stays off until onFirstListSuc sees a full first page; this activity handles
        // both refresh and load-more events.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        pinkeList.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        pinkeList.adapter = pinkeAdapter


        emptEvaluteText.visibility = View.GONE
        recyclerView3.visibility = View.VISIBLE
        recyclerView3.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView3.adapter = evaluateAdapter

        recyclerView4.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView4.adapter = adapter


        // Only type 2 shows the course and evaluation sections; onGetPinkeSuc can still hide or
        // show the course section later.
        if (type == 2) {
            pinkeLayout.visibility = View.VISIBLE
            partnerEvaluteLayout.visibility = View.VISIBLE
        } else {
            pinkeLayout.visibility = View.GONE
            partnerEvaluteLayout.visibility = View.GONE
        }
    }

    /**
     * Starts the load chain from the top: page 1, then user info, whose callbacks trigger the
     * remaining requests.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.getUserInfo(clubId!!)
    }

    /**
     * Raises the page first so the request asks for the next page; onMoreListFail lowers it again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        presenter?.getUserDynamic(clubId!!, pageIndex, pageSize)
    }

    /**
     * A null profile skips all header updates, but the chain still continues below.
     */
    override fun onGetUserInfoSuc(data: UserVO?) {
        if (data != null) {

            userInfo = data
            // Creates a new no-data view on each successful load and attaches it as the post
            // list's empty view; its message is chosen below.
            val inflate =
                    LayoutInflater.from(this@OrganizationActivity).inflate(R.layout.no_data, null, false)
            val emptView = inflate.findViewById<TextView>(R.id.emptView);
            setEmpty(inflate)

            if (emptyView != null) {
                adapter.setEmptyView(emptyView!!)
            }

            // A null id counts as another user, the same test used by the click handlers; the
            // owner's page hides the bottom bar and shows the edit icon and the post button.
            if (data.id == null || data.id != MMKVUtlis.getInstance().getInt("APP_USERID")) {
                bottomLayout.visibility = View.VISIBLE
                btnReport2.setImageResource(R.drawable.icon_v1_report)
                sendDynamic.visibility = View.GONE

                emptView?.text = "TA似乎不想太多关注，你可以找TA私信聊聊！"
            } else {
                bottomLayout.visibility = View.GONE
                btnReport2.setImageResource(R.drawable.icon_v1_personal_edit)
                sendDynamic.visibility = View.VISIBLE

                emptView?.text = "快去发布精彩动态，让更多人看见你~"
            }

            //俱乐部信息
            data.communityClubVO?.apply {
                ImageLoader.getInstance().showImage(this@OrganizationActivity,
                        this.headImg, userClubHeader);
                userClubName.text = "${this.clubName}"
                // The auth badge is shown only when the club has an authIcon.
                if (this.authIcon != null) {
                    userSex.visibility = View.VISIBLE
                    ImageLoader.getInstance().showImage(this@OrganizationActivity,
                            this.authIcon.image, userSex);
                } else {
                    userSex.visibility = View.GONE
                }

                // A blank authName is shown as an empty label.
                userTypeImg.text =
                        "${if (StringUtils.isNotBlank(this.authName)) this.authName else ""}"

                userRegion.text = "${this.region}"
                moreTextView.setContent("${this.intro}");

                moreTextView.setExpandOrContractClickListener {
                    when (it) {
                        StatusType.STATUS_EXPAND -> {

                        }
                        StatusType.STATUS_CONTRACT -> {
                        }
                    }
                }


                activiteLocation.text = "${this.place}"


                //合作方
                isOnline.visibility =
                        if (null != data.partnerVO.isOnline && data.partnerVO.isOnline == 1) View.VISIBLE else View.GONE

                // Counts are written through string templates, so a null count appears as the text
                // "null".
                fansCount.text = "${data.fansNum}"
                followNum.text = "${data.followNum}"
                likeNum.text = "${data.likeNum}"

                //是否关注
                if (userInfo!!.follow) {

                    // With follow set, followed chooses the mutual label over the plain following
                    // label; without follow, followed chooses the follow-back label over "+
                    // follow".
                    if (userInfo!!.followed) {
                        attentTxt.text = "相互关注"
                    } else {
                        attentTxt.text = "已关注"
                    }

                } else {
                    if (userInfo!!.followed) {
                        attentTxt.text = "回关"
                    } else {
                        attentTxt.text = "+ 关注"
                    }

                }
            }


        }


        // Next step in the chain: clubs go straight to activities, others load the first 5
        // courses, and onGetPinkeSuc or onGetPinkeFail then requests activities.
        if (type == 1) {
            presenter?.getUserActivite(clubId!!)
        } else {
            //拼课
            presenter?.loadCourseList(null, null, null, clubId!!, 1, 5)
        }


    }

    /**
     * A failed profile load still continues the chain the same way, so the rest of the page keeps
     * loading.
     */
    override fun onGetUserInfoFail() {
        if (type == 1) {
            presenter?.getUserActivite(clubId!!)
        } else {
            //拼课
            presenter?.loadCourseList(null, null, null, clubId!!, 1, 5)
        }
    }

    /**
     * Replaces the evaluations with the new result; an empty result hides the list and shows the
     * empty-text view. Either way the chain moves on to the first page of posts.
     */
    override fun onGetEvalute(data: List<PartnerEvaluateVO>) {
        evaluateList.clear()

        if (ListUtils.isNotEmpty(data)) {
            evaluateList.addAll(data)
            evaluateAdapter.notifyDataSetChanged()

            recyclerView3.visibility = View.VISIBLE
            emptEvaluteText.visibility = View.GONE

        } else {

            recyclerView3.visibility = View.GONE
            emptEvaluteText.visibility = View.VISIBLE
        }

        presenter?.getUserDynamic(clubId!!, pageIndex, pageSize)

    }

    /**
     * On failure the empty-text view is shown and the chain still moves on to posts.
     */
    override fun onGetEvaluteFail() {
        recyclerView3.visibility = View.GONE
        emptEvaluteText.visibility = View.VISIBLE
        presenter?.getUserDynamic(clubId!!, pageIndex, pageSize)
    }

    /**
     * The course section is shown only when at least one course returns; the chain then requests
     * activities.
     */
    override fun onGetPinkeSuc(data: List<PageCourseListVO>?) {

        pinkeData.clear()
        if (ListUtils.isNotEmpty(data)) {
            pinkeData.addAll(data!!)
            pinkeAdapter.notifyDataSetChanged()

            pinkeLayout.visibility = View.VISIBLE

        } else {
            pinkeLayout.visibility = View.GONE
        }

        // Next step: onGetFristListSuc or onGetFristListFail.
        presenter?.getUserActivite(clubId!!)

    }

    override fun onGetPinkeFail() {
        pinkeLayout.visibility = View.GONE
        presenter?.getUserActivite(clubId!!)
    }

    /**
     * Only the first returned activity is shown in the card and kept in activityVo.
     */
    override fun onGetFristListSuc(data: MutableList<CommunityActivityVO>?) {
        if (ListUtils.isNotEmpty(data)) {
            noActiviteLayout.visibility = View.GONE
            activiteViewLayout.visibility = View.VISIBLE


            // Shows the first cover image if there is one, then the club avatar and name.
            val vo = data!!.get(0)

            activityVo = vo

            if (ListUtils.isNotEmpty(vo.coverImg)) {
                ImageLoader.getInstance().showImage(this, vo.coverImg[0].image, customRoundedImageView)
            }

            ImageLoader.getInstance()
                    .showImage(this, vo.clubVO.headImg, userHeader)

            userName.text = "${vo.clubVO.clubName}"

            // The card's follow button appears only when userInfo is loaded and is not the
            // signed-in user.
            if (userInfo != null && (userInfo!!.id == null || userInfo!!.id != MMKVUtlis.getInstance().getInt("APP_USERID"))) {
                attentBtn.visibility = View.VISIBLE
            } else {
                attentBtn.visibility = View.GONE
            }

            activiteTitle.text = "${vo.title}"
            activiteTime.text = "活动时间：${vo.time}"
            activitePlace.text = "${vo.placeDetail}"

            // Fee type 2 shows the price and its unit; every other fee type shows the free label.
            if (vo.feeType == 2) {

                priceUnit.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                free.visibility = View.GONE
                price.text = "${vo.fee}"
            } else {
                priceUnit.visibility = View.GONE
                price.visibility = View.GONE
                free.visibility = View.VISIBLE
            }

            // Builds the sign-up line from state and count, e.g. state 1 with 12 registered gives
            // "活动报名中|12人", and any other state uses the ended text.
            val sb = StringBuilder()

            if (vo.state == 1) {
                sb.append("活动报名中")
            } else {
                sb.append("活动报名结束")
            }
            sb.append("|").append(vo.registeredNum).append("人")

            signTxt.text = sb.toString()


        } else {
            noActiviteLayout.visibility = View.VISIBLE
            activiteViewLayout.visibility = View.GONE
        }


        // Clubs go on to posts; other pages first request 3 evaluations for the club id converted
        // with toInt().
        if (type == 1) {
            presenter?.getUserDynamic(clubId!!, pageIndex, pageSize)
        } else {
            presenter?.getPartnerEvaluate(clubId!!.toInt(), 1, 1, 3)
        }


    }

    /**
     * Shows the no-activity layout and continues the chain like the success path.
     */
    override fun onGetFristListFail() {
        noActiviteLayout.visibility = View.VISIBLE
        activiteViewLayout.visibility = View.GONE

        if (type == 1) {
            presenter?.getUserDynamic(clubId!!, pageIndex, pageSize)
        } else {
            presenter?.getPartnerEvaluate(clubId!!.toInt(), 1, 1, 3)
        }
    }

    /**
     * Ends the refresh chain: the list is cleared before it is refilled, and an empty page turns
     * off load-more and shows the no-data view.
     */
    override fun onFirstListSuc(data: List<MyCommunityObjectVo>?) {

        list.clear()
        mSmartRefreshLayout.finishRefresh()
        if (ListUtils.isEmpty(data)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)

            if (emptyView != null) {
                adapter.setEmptyView(emptyView!!)
            }

        } else {
            list.addAll(data!!)
            adapter.removeEmptyView()
            Logger.log("list  size = ${list.size}")
            // A size that is not a multiple of 10 means the page came back short, so there is no
            // more data; e.g. 7 items stop paging, while exactly 10 turn load-more on.
            if (list.size % 10 > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }

        }

        adapter.notifyDataSetChanged()


    }

    /**
     * A failed first page leaves the old items in the list but turns load-more off.
     */
    override fun onFirstListFail() {

        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)

    }

    /**
     * Appends the next page to the list.
     */
    override fun onMoreListSuc(data: List<MyCommunityObjectVo>?) {

        mSmartRefreshLayout.finishLoadMore()

        if (ListUtils.isEmpty(data)) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            list.addAll(data!!)
            Logger.log("list  size = ${list.size}")
        }

        // Paging stops on an empty page or when the total is not a multiple of 10; e.g. 20 items
        // plus 10 gives 30 and keeps load-more on, while 20 plus 4 gives 24 and stops it.
        if (ListUtils.isEmpty(data) || list.size % 10 > 0) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }

        adapter.notifyDataSetChanged()

    }

    /**
     * Steps pageIndex back so the next load-more asks for the same page again, and keeps load-more
     * enabled.
     */
    override fun onMoreListFail() {

        pageIndex--

        mSmartRefreshLayout.finishLoadMore(false)
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setNoMoreData(false)

    }

    /**
     * Marks the profile as followed and relabels the follow button; this same callback runs for
     * follows started from the header buttons and from a post's follow button.
     */
    override fun onFollowUser() {
        userInfo!!.follow = true

        if (userInfo!!.follow) {
            view_bottom_attentBtn.setCardBackgroundColor(resources.getColor(R.color.color_f4f4f4))
            attentTxt.setTextColor(resources.getColor(R.color.color_1C1C1C))

            if (userInfo!!.followed) {
                attentTxt.text = "相互关注"
            } else {
                attentTxt.text = "已关注"
            }
        } else {
            view_bottom_attentBtn.setCardBackgroundColor(resources.getColor(R.color.color_e2e4fd))
            attentTxt.setTextColor(resources.getColor(R.color.color_5946ff))

            if (userInfo!!.followed) {
                attentTxt.text = "回关"
            } else {
                attentTxt.text = "+ 关注"
            }

        }


        // Adds one to the shown fan count locally rather than reloading the profile.
        userInfo!!.fansNum = userInfo!!.fansNum + 1
        fansCount.text = "${userInfo!!.fansNum}"

        // Marks the author of every loaded post as followed and redraws the whole list.
        if (ListUtils.isNotEmpty(list)) {
            list.forEach() {
                if (it.vo.dataList.userVO != null) {
                    it.vo.dataList.userVO.follow = true
                }

                if (it.vo.dataList.userForCommunityVO != null) {
                    it.vo.dataList.userForCommunityVO.follow = true
                }

            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Type 1 opens the post composer and type 2 opens the article composer; other types do
     * nothing, and a null selection throws because of the !!.
     */
    override fun onTypeSelct(type: SendType?) {
        when (type!!.type) {
            //圈子动态
            1 -> {
                startActivity(Intent(this, SendPresonalDynamicActivity::class.java))
            }

            //动态文章
            2 -> {
                val obj = MMKVUtlis.getInstance().getObj("sendDynamic", CommunityVo::class.java)
                startActivity(Intent(this, SendArticleActivity::class.java))
            }
        }
    }

    /**
     * Checks the user's own chat permission first and then the other user's, showing a message and
     * stopping at the first one missing; when both are allowed it logs the event and starts the
     * chat.
     */
    override fun onUserBehaviorStateIMSuc(vo: UserBehaviorStateVO?) {

        if (vo != null) {

            if (!vo.isImMy) {
                showMessage("您没有该权限，请联系客服！")
                return
            }

            if (!vo.isImOther) {
                showMessage("对方没有该权限")
                return
            }

            val map = MyUMengUtils.user2map(userInfo!!) as HashMap<String, Any?>
            MyUMengUtils.onEventObject(this.mContext, "Click_Chat_v3", map)


            // The loading indicator shown here is dismissed from the toChatSuccess callback.
            showLoading()
            val toChatUtils = ToChatUtils()
            toChatUtils.setListener(object : ToChatListener {
                override fun toChatSuccess() {
                    dimissLoading()
                }
            })
            toChatUtils.addFriend(this, userInfo!!.id, false)

        }

    }

    override fun onUserBehaviorStateIMFail() {

    }

    /**
     * Flips the liked flag of the row at the position sent with the like request and moves likeNum
     * by one in the matching direction, e.g. 5 becomes 6 on like and 4 on unlike; only that row is
     * redrawn.
     */
    override fun onPostDynamicLikeSuc(position: Int) {
        val vo = list[position]
        vo.vo.dataList.isLike = !vo.vo.dataList.isLike
        if (vo.vo.dataList.isLike) {
            vo.vo.dataList.likeNum = vo.vo.dataList.likeNum + 1
        } else {
            vo.vo.dataList.likeNum = vo.vo.dataList.likeNum - 1
        }

        adapter.notifyItemChanged(position)

    }

    /**
     * Page tracking starts under a name chosen by type, and onPause ends it under the same name,
     * so the start and end calls pair up.
     */
    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(
            this,
            if (type == 1) "俱乐部主页" else "合作方主页"
        )
    }

    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(
            this,
            if (type == 1) "俱乐部主页" else "合作方主页"
        )
    }

    /**
     * Stores the no-data view so both onGetUserInfoSuc and onFirstListSuc can attach it to the
     * post adapter.
     */
    fun setEmpty(emptyView: View) {
        this.emptyView = emptyView
    }

    /**
     * Any "update" event, observed for this activity's lifecycle, triggers a refresh after 150 ms,
     * which rebuilds the page through onRefresh.
     */
    override fun start() {
        LiveEventBus.get<String>("update").observe(this) { o ->

            mSmartRefreshLayout.autoRefresh(150)

        }


        // Starts the first load after 150 ms through the same refresh path.
        mSmartRefreshLayout.autoRefresh(150)
    }

    /**
     * Mirror of onFollowUser: clears the follow flag, relabels the button, lowers the fan count by
     * one and marks every loaded post's author as not followed.
     */
    override fun onUnFollowUser() {
        userInfo!!.follow = false

        if (userInfo!!.follow) {
            view_bottom_attentBtn.setCardBackgroundColor(resources.getColor(R.color.color_f4f4f4))
            attentTxt.setTextColor(resources.getColor(R.color.color_1C1C1C))

            if (userInfo!!.followed) {
                attentTxt.text = "相互关注"
            } else {
                attentTxt.text = "已关注"
            }
        } else {
            view_bottom_attentBtn.setCardBackgroundColor(resources.getColor(R.color.color_e2e4fd))
            attentTxt.setTextColor(resources.getColor(R.color.color_5946ff))

            if (userInfo!!.followed) {
                attentTxt.text = "回关"
            } else {
                attentTxt.text = "+ 关注"
            }

        }

        userInfo!!.fansNum = userInfo!!.fansNum - 1
        fansCount.text = "${userInfo!!.fansNum}"

        if (ListUtils.isNotEmpty(list)) {
            list.forEach() {
                if (it.vo.dataList.userVO != null) {
                    it.vo.dataList.userVO.follow = false
                }

                if (it.vo.dataList.userForCommunityVO != null) {
                    it.vo.dataList.userForCommunityVO.follow = false
                }

            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Logs the share event with the profile's fields, then passes the share data on to
     * onShareUrlSuc1.
     */
    override fun onShareCallBack(data: ShareVO?) {

        val map = MyUMengUtils.user2map(userInfo) as HashMap<String, Any?>
        MyUMengUtils.onEventObject(mContext, "Click_UserShare_v3", map)

        onShareUrlSuc1(data)
    }

    /**
     * Opens the tag page, passing the looked-up tag object as the "CommunityTag" extra.
     */
    override fun onTagInfoSuc(vo: CommunityTagVO) {
        startActivity(
            Intent(mContext, CommunityTagActivity::class.java)
                .putExtra(
                    "CommunityTag",
                    vo
                )
        )
    }

    override fun onTagInfoFail() {
    }
}
