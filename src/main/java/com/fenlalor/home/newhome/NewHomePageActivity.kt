/*
 * Runs a home screen with a user avatar, a strip of operate tips, a paged grid of channels, a
 * horizontal course list and a vertical partner list with pull-to-refresh and load-more. start()
 * and initData() ask the presenter for data, and the NewHomePageView callbacks (onGet…Suc/Fail)
 * fill the lazily created lists and notify their adapters. The string map field holds the current
 * partner filters: a tip key, fieldId or screening conditions. Every refresh or load-more sends
 * that map with page and size to getpartnerList. Partner voice intros play through MediaHelper,
 * with audioStatusList kept index for index beside partnerData and reset to IDLE by
 * onAudioComplete.
 */
package com.fenlalor.home.newhome

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationFactory
import animation.AnimationType
import channelgrid.ChannelGridAdapter
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.pop.BaoZhengJinPop
import com.fenlalor.app.pop.SelectSnowFieldAdapter
import com.fenlalor.app.pop.SelectSnowFieldPopWindow
import com.fenlalor.app.ui.activity.new_home.ChannelViewPagerAdapter
import com.fenlalor.app.ui.activity.search.SearchActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.bean.FieldSelSelector
import com.fenlalor.community.ui.activity.consult.ConsultListActivity
import com.fenlalor.culb.real_name.CertificationActivity
import com.fenlalor.home.actvite.AllActiviteActivity
import com.fenlalor.home.channel.NewChannelListActivity
import com.fenlalor.home.club.AllClubActivity
import com.fenlalor.home.course.CourseDetailsActivity
import com.fenlalor.home.spell_lessons.SpellLessonsActivity
import com.fenlalor.mapsdk.ui.LocationTask
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import logging.Logger
import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.IOException
import kotlinx.android.synthetic.main.activity_new_home_page.*
import listener.DynamicListView
import me.jessyan.autosize.utils.AutoSizeUtils
import logging.Logger as LogUtils
import permission.Permissions

class NewHomePageActivity :
    BaseHomeActivity<NewHomePageView, NewHomePagePresenter>(),
    NewHomePageView,
    DynamicListView,
    MediaHelper.Listener {

    /**
     * Id of the snow field picked in the field popup, or null for all fields; the popup receives
     * it as its default, with -1 standing for null.
     */
    var fieldid: Int? = null

    var fieldId: Int? = null

    /**
     * One inflated GridView per channel page, rebuilt on each onGetChannelSuc and handed to
     * ChannelViewPagerAdapter.
     */
    private val views: ArrayList<View> by lazy {
        ArrayList()
    }

    /**
     * Assigned in initView; initEvent and the partner callbacks use it, so initView must run
     * first.
     */
    lateinit var adapter: PartnerAdapter

    /**
     * Courses shown in pinkeList; onGetPinkeSuc appends to this list and never clears it.
     */
    val pinkeData: ArrayList<PageCourseListVO> by lazy {
        ArrayList<PageCourseListVO>()
    }

    /**
     * Created on first use, with 285 + 46 = 331 dp, converted to pixels by AutoSizeUtils, as its
     * second argument.
     */
    val pinkeAdapter: PinkeAdapter by lazy {
          PinkeAdapter(
            pinkeData,
            AutoSizeUtils.dp2px(this, 285F + 46F),
            false
        )
    }
    /**
     * Partner rows for partnerListView; audioStatusList must keep the same size and order, since
     * the play handler indexes both with one position.
     */
    val partnerData: ArrayList<PartnerVO> by lazy {
        ArrayList()
    }

    /**
     * Assigned in initView before initEvent sets its click listener.
     */
    lateinit var tipAdapter: NewTipAdapter

    /**
     * Both tip callbacks put a synthetic 全部 entry with a null id at index 0, so server tips start
     * at index 1.
     */
    val tipsList: ArrayList<OperateVO> by lazy {
        ArrayList()
    }

    /**
     * Flattened snow fields built by makeFieldListData; positions reported by the field popup
     * index straight into this list.
     */
    val feildList: ArrayList<FieldSelSelector> by lazy {
        ArrayList()
    }

    /**
     * Screening groups, each with a key, a selectType and options (contentVOS) whose isSelector
     * flags record the user's picks until searchConditionBtn turns them into filters.
     */
    val conditionData: ArrayList<PageScreeningVO> by lazy {
        ArrayList()
    }

    val adapterCondition: ConditionAdapter by lazy {
        ConditionAdapter(conditionData)
    }

    /**
     * Time of the last back press that showed the exit hint; onBackPressed compares against it.
     */
    private var firstTime: Long = 0

    override fun setLayout(): Int {
        return R.layout.activity_new_home_page
    }

    /**
     * Only the tips are requested here; both tip callbacks call autoRefresh, which is what first
     * loads the partner list.
     */
    override fun start() {
        getPresenter()?.getTips()
    }

    override fun createPresenter(): NewHomePagePresenter = NewHomePagePresenter(this)

    /**
     * Wires the three lists and the tips strip, hides the condition panel and registers the
     * activity as refresh and load-more listener, so onRefresh and onLoadMore below drive partner
     * paging. Tapping the avatar posts "1" on the toMine LiveEventBus channel.
     */
    @Permissions("android.permission.ACCESS_FINE_LOCATION")
    override fun initView() {
        userHeader.setOnClickListener {
            LiveEventBus.get<String>("toMine").post("1")
        }
        pinkeList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Makes the horizontal course list settle with an item snapped to the center after a
        // fling.
        LinearSnapHelper().attachToRecyclerView(pinkeList)
        pinkeList.adapter = pinkeAdapter

        partnerListView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = PartnerAdapter(this, partnerData)
        partnerListView.adapter = adapter

        tipAdapter = NewTipAdapter(tipsList)
        recyclerView.adapter = tipAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        locationCity.text = "全部滑雪场"
        // Stays hidden until imageView10 is tapped.
        conditionLayout.visibility = View.GONE
        conditionList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        conditionList.adapter = adapterCondition

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        // Asks for one location fix at startup; the result is not read in this class.
        startLockTaskOnec()

    }

    @Permissions("android.permission.ACCESS_FINE_LOCATION")
    private fun startLockTaskOnec() {
        startLocationOne()
    }

    private fun startLocationOne() {
        // Uses the LocationTask singleton, built from the application context, for a single locate
        // request.
        LocationTask.getInstance(application).startSingleLocate()
    }

    override fun initEvent() {

        // Single-select: every tip is cleared, the tapped one is marked and operateId takes its
        // id. Other filters in map, such as fieldId or screening keys, are kept. autoRefresh(150)
        // then triggers onRefresh, which reloads page 1 with the new map.
        tipAdapter.setOnItemClickListener { adapter, view, position ->
            conditionLayout.visibility = View.GONE
            for (info in tipsList) {
                info.isSelector = false
            }
            tipsList[position].isSelector = true
            tipAdapter.notifyDataSetChanged()
            operateId = tipsList[position].id
            // This is the activity's filter map. Earlier tip keys are removed before the chosen
            // tip's key, if it has one, is added.
            for (info in tipsList) map.remove(info.key)
            tipsList[position].key?.let { map.put(it, tipsList[position].value) }
            mSmartRefreshLayout.autoRefresh(150)

            // This local map shadows the filter map for the rest of the lambda and only carries
            // event properties.
            var map = HashMap<String, Any>()
            map["OperateButtonName"] = tipsList[position].name
            // A tip type of 1 is reported as 活动位; any other type, null included, as 排序位.
            map["OperateButtonType"] = if(tipsList[position].type == 1 ) "活动位" else "排序位"
            MyUMengUtils.onEventObject(this, "Click_ServiceOperateButton_v3", map)
        }

        // Reports the tapped course, then opens its details by CourseId; the local map only
        // carries event properties.
        pinkeAdapter.setOnItemClickListener { adapter, view, position ->
            var info = pinkeData[position]
            var map = HashMap<String, Any>()
            map["PageType"] = "首页"
            map["LessonName"] = "${info.title}"
            map["Place"] = "${info.fieldname}"
            map["DisplayPrice"] = "${info.lowestPrice}"
            map["ClubName"] = "${info.supplierName}"
            // Only skiType 2 is reported as 双板; null or any other value counts as 单板.
            map["SnowboardType"] = if(info.skiType != null && info.skiType == 2) "双板" else "单板"
            MyUMengUtils.onEventObject(mContext, "Click_Lesson_v3", map)
            startActivity(Intent(this, CourseDetailsActivity::class.java).putExtra("CourseId",pinkeData[position].id))
        }

        // Reports the search tap with the page name, then opens SearchActivity.
        searchBtn.setOnClickListener {

            var map = HashMap<String, Any>()
            map["PageName"] = "首页"
            MyUMengUtils.onEventObject(this, "Click_Search_v3", map)
            startActivity(Intent(this, SearchActivity::class.java))
        }

        kongbaiView.setOnClickListener {

        }

        linearLayout2.setOnClickListener {
            
        }

        // Reports the tap and opens the full course list.
        linearLayout4.setOnClickListener {
            var map = HashMap<String, Any>()
            map["PageType"] = "首页"
            MyUMengUtils.onEventObject(mContext, "Click_MoreLesson_v3", map)
            startActivity(Intent(this, SpellLessonsActivity::class.java))
        }

        // Opens the partner page for the tapped row, passing partnerid converted to Int.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, PartnerPageV2Activity::class.java).putExtra("partnerId", partnerData[position].partnerid.toInt()))
        }

        // Only the servieItemInfo child reacts. gravity is a field so that showPop, which reads
        // it, positions the popup at the top, centered horizontally.
        adapter.setOnItemChildClickListener { adapter, view, position ->

            if(view.id == R.id.servieItemInfo) {
                gravity = 48
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                showPop(view)
            }

        }

        // Hides the condition panel and collapses the app bar before showing the field popup. The
        // popup is built and given feildList only on first use, then reused. Its default and
        // listener are set again on every open.
        selectLcationLayout.setOnClickListener {
           
            conditionLayout.visibility = View.GONE
            appbar.setExpanded(false)
            if(mSelectSnowFieldPopWindow == null) {
                mSelectSnowFieldPopWindow = SelectSnowFieldPopWindow(this)
                mSelectSnowFieldPopWindow?.setData(feildList)
            }
            // -1 is the popup default for no field, the same value the listener receives for the
            // all-fields choice.
            mSelectSnowFieldPopWindow?.setDefault(fieldid ?: -1)
            mSelectSnowFieldPopWindow?.initListener(onSelectSnowFieldListener)

            mSelectSnowFieldPopWindow?.show(it)
        }

        // Ignores taps while the panel is already open; otherwise collapses the app bar and shows
        // it.
        imageView10.setOnClickListener {
            if(conditionLayout.visibility == View.VISIBLE ) return@setOnClickListener
            appbar.setExpanded(false)
            conditionLayout.visibility = View.VISIBLE
        }

        // Deselects every option, hides the panel and reloads. map.clear() drops every filter,
        // including fieldId and any tip key, not only the screening keys.
        clearConditionBtn.setOnClickListener {
            for (info in conditionData) {
                for (info_1 in info.contentVOS) {
                    info_1.isSelector = false
                }
            }
            adapterCondition.notifyDataSetChanged()
            conditionLayout.visibility = View.GONE

            map.clear()

            mSmartRefreshLayout.autoRefresh(150)

        }

        // Rebuilds map only from the selected options, so fieldId and tip keys already in map are
        // dropped. In a group with selectType 1, a later pick overwrites the key. In any other
        // group the values are joined with commas, e.g. picks with values 2 and 5 under one key
        // give "2,5". The picked titles are collected in builder for the event.
        searchConditionBtn.setOnClickListener {
            conditionLayout.visibility = View.GONE

            map.clear()
            val builder = StringBuilder()
            for (info in conditionData) {
                for (info_1 in info.contentVOS) {
                    if(info_1.isSelector) {
                        val s = map.get(info.key)
                        // A missing key gives null, which counts as blank, so the first selected
                        // value of a group is put as is.
                        if (StringUtils.isNotBlank(s)) {
                            if(info.selectType == 1) {
                                map.put(info.key, info_1.value)
                                builder.append("${info_1.title}")
                                builder.append(",")
                            } else {
                                map.put(info.key, s +","+ info_1.value)
                                builder.append("${info_1.title}")
                                builder.append(",")
                            }
                        } else {
                            map.put(info.key, info_1.value)
                            builder.append("${info_1.title}")
                            builder.append(",")
                        }
                    }
                }
            }

            // Shadows the filter map; from here on map means the event properties.
            var map = HashMap<String, Any>()
            map["PageName"] = "首页"
            // builder ends with a trailing comma, so titles A and B give "A,B," and the substring
            // reports "A,B"; with nothing selected no ClickValue is sent.
            if(builder.length > 1 && builder.contains(","))
                map["ClickValue"] = "${builder.substring(0,builder.length -1)}"
            MyUMengUtils.onEventObject(mContext, "Choice_MoreSelect_v3", map)
            mSmartRefreshLayout.autoRefresh(150)
        }

        // pos is the group index and position the option index. selectType 1 behaves like radio
        // buttons; other groups toggle the tapped option. Nothing is filtered until
        // searchConditionBtn is pressed.
        adapterCondition.listener = object :MyListener{
            override fun onItemClickListener(pos: Int, position: Int) {
                var partentInfo = conditionData.get(pos)
                var list = partentInfo.contentVOS
                if(partentInfo.selectType == 1 ) {
                    for (selInfo in list) {
                        selInfo.isSelector = false
                    }
                    list[position].isSelector = true
                } else {
                    list[position].isSelector = !list[position].isSelector
                }
                adapterCondition.notifyDataSetChanged()
            }
        }

        // Toggles the voice intro of row pos. Rows without introVoice or with an empty audio URL
        // do nothing. A PLAYING row is paused and all rows are reset. Otherwise all rows are
        // reset, this row is marked PLAYING, and the URL is probed before playback.
        adapter.setMyListener(object : PartnerAdapter.MyListener {
            override fun onPlayClickener(pos: Int) {
               if(partnerData[pos].introVoice == null) return
                if(StringUtils.isEmpty(partnerData[pos].introVoice.audio)) return
                var audioPath = partnerData[pos].introVoice.audio

                // Read before onAudioComplete rebuilds the list with fresh IDLE objects.
                var audioStatus = audioStatusList[pos]

                if(audioStatus.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                    try {
                        MediaHelper.pauseMediaPlayer()
                    } catch (e: Exception) {

                    }
                    onAudioComplete()
                } else {
                    var partnerInfo = partnerData[pos]
                    var map = MyUMengUtils.partner2map(partnerInfo)
                    map["PageType"] = "首页"
                    MyUMengUtils.onEventObject(mContext, "Click_PlayVoice_v3", map)
                    onAudioComplete()
                    audioStatus.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                    // Puts the earlier object, now PLAYING, back at pos in the list
                    // onAudioComplete just rebuilt, so exactly this row is marked playing.
                    audioStatusList[pos] = audioStatus

                    try {
                        // getUrlConnectionState yields an HTTP status. Playback starts only on
                        // 200, with this activity as MediaHelper listener. Any other status, or an
                        // error, resets the rows and shows a message.
                        VoiceUtils.getUrlConnectionState(audioPath).subscribe(
                            {
                                if(it != null && it == 200) {
                                    Log.e("MediaHelper", "audioPath = ${audioPath}")
                                    MediaHelper.startAndPlayMediaPlayer(audioPath, this@NewHomePageActivity)
                                } else {
                                    MediaHelper.pauseMediaPlayer()
                                    onAudioComplete()
                                    showMessage("此音频文件已损坏")
                                }
                            },
                            {
                                Log.e("Exception", "IOException = ${it.localizedMessage}")
                                onAudioComplete()
                                showMessage("网络异常，请稍后重试")
                            }
                        )

                        audioStatus.totalDuration = MediaHelper.getTotalDuration()
                        audioStatusList[pos] = audioStatus

                    }catch (e: IOException){
                        Log.e("IOException", "IOException = ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

    }

    /**
     * Built on the first showPop call and reused afterwards.
     */
    var demoPopup: BaoZhengJinPop ?= null

    /**
     * The popup and its show and dismiss animations are set up once. Gravity is applied on every
     * call because the gravity field may change between shows.
     */
    private fun showPop(view: View) {
        if(demoPopup == null) {
            demoPopup = BaoZhengJinPop(this)
            demoPopup?.setAutoMirrorEnable(true)
            demoPopup?.setShowAnimation(AnimationFactory.create().with(AnimationType.SHOW).toShow())
            demoPopup?.setDismissAnimation(AnimationFactory.create().with(AnimationType.DISMISS).toDismiss())
        }
        demoPopup?.setPopupGravity(gravity)
        demoPopup?.showPopupWindow(view)
    }

    /**
     * Shows the cached avatar from MMKV key MyUserInfo and reloads it whenever changeUserInfo is
     * posted. Loads the snow fields from the application cache or the server, then requests
     * channels, courses and, when none are held yet, screening conditions.
     */
    override fun initData() {
        var userinfo = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)
        if(userinfo != null) {
            ImageLoader.getInstance().showImage(this, userinfo.avataUrl, userHeader)
        }

        LiveEventBus.get<Any>("changeUserInfo").observe(this) {
            var userinfo = MMKVUtlis.getInstance().getObj("MyUserInfo", UserVO::class.java)
            LogUtils.d("userinfo.avataUrl = "+userinfo.avataUrl)
            ImageLoader.getInstance().showImage(this, userinfo.avataUrl, userHeader)
        }

        // Unread badge: 0 or less hides it, 1 to 99 show the number, and 100 or more show "99+".
        LiveEventBus.get<Long>("AppNewMessage").observe(this) {
            if(it > 0) {
                textView13.visibility = View.VISIBLE
                if(it > 99) {
                    textView13.text = "99+"
                } else {
                    textView13.text = "${it}"
                }
            } else {
                textView13.visibility = View.GONE
            }
        }
        // Field data lives on MyApplication, so only the first home page to open requests it;
        // later instances build feildList from that cache.
        val ll = ListUtils.isEmpty((applicationContext as MyApplication).feildList)
        if(ll) {
            getPresenter()?.getFieldPartnerTree()
        } else {
            val feildList1 = (applicationContext as MyApplication).feildList
            makeFieldListData(feildList1!!)
        }
        getPresenter()?.getChannelList()
        Log.e("getPinkeList", "-------------")
        getPresenter()?.getPinkeList()
        Log.e("getPinkeList", "-------------")
        if (conditionData == null || ListUtils.isEmpty(conditionData)) {
            getPresenter()?.getCondition()
        }
    }

    /**
     * Stores the tree on MyApplication for later instances; an empty result is ignored and
     * feildList stays as it was.
     */
    override fun onGetFieldPartnerTree(field: List<FieldSelectVO>) {
        if(ListUtils.isNotEmpty(field)) {
            (applicationContext as MyApplication).feildList = field
            makeFieldListData(field)
        }
    }

    /**
     * Flattens regions into one entry per field, each carrying its region name and starting
     * unselected. Two regions with 3 and 2 fields give 5 entries. The method appends without
     * clearing, so each call adds entries again.
     */
    private fun makeFieldListData(list: List<FieldSelectVO>) {
        for (info in list) {
            var fieldVOs = info.fieldVOs
            if(ListUtils.isNotEmpty(fieldVOs)) {
                for (info_1 in fieldVOs) {
                    var obj = FieldSelSelector()
                    obj.isSelector = false
                    obj.id = info_1.id
                    obj.fieldName = info_1.fieldName
                    obj.region = info.region
                    feildList.add(obj)
                }
            }
        }
        Logger.d("feildList.size = ${feildList.size}")
    }

    /**
     * Id of the selected tip; the tip callbacks reset it to null, matching the 全部 entry.
     */
    var operateId: Int ?= null
    var gravity:Int = 0
    /**
     * Page size sent to getpartnerList; the partner callbacks compare against the literal 10 to
     * decide whether more pages exist.
     */
    val size: Int = 10
    /**
     * 1-based page number: onRefresh resets it and onLoadMore increments it.
     */
    var page: Int = 1
    /**
     * Shared filter map sent with every partner request; the tip click, field popup and condition
     * buttons all write to it.
     */
    val map by lazy {
        HashMap<String, String>()
    }

    /**
     * Splits channels into pages of 8. For 11 channels: 2 pages (8 + 3), indicator shown, pager
     * 157 dp tall because there are more than 4 channels. An empty list hides the section.
     * requestLayout lets the app bar measure again after a visibility change.
     */
    override fun onGetChannelSuc(list: List<ChannelInfoVO>) {
        views.clear()
        if(ListUtils.isEmpty(list)) {
            channelLayout.visibility = View.GONE
            appbar.requestLayout()
            return
        } else {
            channelLayout.visibility = View.VISIBLE
        }
        val pagerCount = getPagerCount(list!!)
        LogUtils.d("pagerCount = $pagerCount")
        if(pagerCount < 2) {
            indicatorView.visibility = View.GONE
        } else {
            indicatorView.visibility = View.VISIBLE
        }
        for (innerItemId in 0 until pagerCount) {
            if (this.getViewPagerItem(innerItemId, list) != null) {
                val viewPagerItem = this.getViewPagerItem(innerItemId, list)
                views.add(viewPagerItem!!)
            }
        }

        channelViewPager.layoutParams.height = if(list.size > 4) AutoSizeUtils.dp2px(this, 157F) else AutoSizeUtils.dp2px(this, 80F)
        channelViewPager.visibility = View.VISIBLE
        appbar.requestLayout()
       val adapter = ChannelViewPagerAdapter(views)
        channelViewPager.setAdapter(adapter)
        setupRoundRectIndicator()
    }

    /**
     * Hides the channel section and has the app bar measure again.
     */
    override fun onGetChannelFail() {
        channelLayout.visibility = View.GONE
        appbar.requestLayout()
    }

    /**
     * An empty result is handled like a failure and hides the section. Otherwise the new courses
     * are appended to those already held.
     */
    override fun onGetPinkeSuc(list: List<PageCourseListVO>) {
        if(ListUtils.isEmpty(list)) {
            onGetPinkeFail()
        } else {
            activiteLayout.visibility = View.VISIBLE
            appbar.requestLayout()
            pinkeData.addAll(list!!)
            pinkeAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetPinkeFail() {
        activiteLayout.visibility = View.GONE
        appbar.requestLayout()
    }

    /**
     * First page replaces the rows and gives every row a fresh IDLE status. Fewer than 10 rows
     * turns load-more off. For example, 7 rows means no more data and 10 rows allows another page.
     */
    override fun onGetPartnerFristListSuc(list: List<PartnerVO>) {
        mSmartRefreshLayout.finishRefresh()
        LogUtils.d("data = ${list}")
        partnerData.clear()
        audioStatusList.clear()
        if(ListUtils.isNotEmpty(list)) {
            partnerData.addAll(list!!)
            for (info in list) {
                audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
        if(partnerData.size < 10 ) {//不足分页条数
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Ends the refresh spinner and blocks load-more until the next refresh.
     */
    override fun onGetPartnerFristListFail() {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    /**
     * Appends a page and its IDLE statuses. Paging stops on an empty page or when the total is no
     * multiple of 10: 20 rows allow another load, while 23 rows stop it.
     */
    override fun onGetPartnerMoreListSuc(list: List<PartnerVO>) {
        mSmartRefreshLayout.finishLoadMore()
        if(ListUtils.isNotEmpty(list)) {
            partnerData.addAll(list!!)
            for (info in list) {
                audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }

        if(ListUtils.isEmpty(list) || partnerData.size % 10 != 0) {//不足分页条数
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Ends the load-more spinner and blocks further loads; page keeps its incremented value until
     * onRefresh resets it to 1.
     */
    override fun onGetPartnerMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    /**
     * Puts 全部 first and selected, then the server tips. Clears operateId and reloads partners.
     * This reload is what fills the partner list after start().
     */
    override fun onGetTipsSuc(list: List<OperateVO>) {
        tipsList.clear()
        tipsList.add(OperateVO().apply {
            name = "全部"
            id = null
            isSelector = true
        })
        tipsList.addAll(list)
        tipAdapter.notifyDataSetChanged()
        operateId = null
        mSmartRefreshLayout.autoRefresh(150)
    }

    /**
     * Without server tips only 全部 is shown, and partners are still loaded.
     */
    override fun onGetTipsFail() {
        tipsList.clear()
        tipsList.add(OperateVO().apply {
            name = "全部"
            id = null
            isSelector = true
        })
        tipAdapter.notifyDataSetChanged()
        operateId = null
        mSmartRefreshLayout.autoRefresh(150)
    }

    /**
     * Replaces the groups with the new data, leaving the list empty when the result is empty.
     */
    override fun onGetConditionSuc(data: List<PageScreeningVO>) {
        conditionData.clear()

        if(ListUtils.isNotEmpty(data)) {
            conditionData.addAll(data!!)
        }
        adapterCondition.notifyDataSetChanged()
    }

    override fun onGetConditionFail() {
    }

    /**
     * Reloads from page 1 with the current filters; onGetPartnerFristListSuc or its fail callback
     * receives the answer.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getPresenter()?.getpartnerList(map, page, size)

    }

    /**
     * Asks for the next page; onGetPartnerMoreListSuc or onGetPartnerMoreListFail receives the
     * answer.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        getPresenter()?.getpartnerList(map, page, size)
    }

    /**
     * Rounds up to whole pages of 8: 16 channels give 2 pages, 17 give 3. The list must not be
     * null.
     */
    private fun getPagerCount(list: List<ChannelInfoVO>?): Int {
        var result: Int = list!!.size

        return if (list.size % 8 == 0) {
            result / 8
        } else {
            result / 8 + 1
        }
    }

    /**
     * Inflates one grid for page position, holding indices position*8 up to min((position+1)*8,
     * size). Page 1 of 11 channels holds indices 8 to 10. Inside the click lambda, position is the
     * item index within this page's dataList.
     */
    private fun getViewPagerItem(position: Int, list: List<ChannelInfoVO>): View? {
        val layoutInflater =
            this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as android.view.LayoutInflater
        val gridView = layoutInflater.inflate(
            R.layout.home_channel_grid_layout,
            null
        ).findViewById<GridView>(R.id.gridView)
        // 将一页数据保存
        val dataList: ArrayList<ChannelInfoVO> = ArrayList<ChannelInfoVO>()
        dataList.addAll(
            list.subList(position * 8, if ((position + 1) * 8 > list.size) list.size else (position + 1) * 8)
        )

        // 创建适配器填充每一页
        val adapter = ChannelGridAdapter(dataList, this)
        gridView.setAdapter(adapter)
        gridView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                var info = dataList.get(position)

                // The local map only carries event properties: the channel name and, when type is
                // set, a label chosen from type, typeSub and identity.
                var map = HashMap<String, Any>()
                map["ChennelName"] = info.name
                info.type?.let {
                    map["ChennelType"] = when(it) {
                        1 -> "陪练列表"
                        2 -> "教练列表"
                        3 -> "H5连接"
                        4 -> "啥都不跳"
                        10 -> "指导员列表"
                        11 -> "合作方列表"
                        12 -> "文章列表"
                        13 -> "活动列表"
                        14 -> when (info.typeSub) {
                            33 -> "拼课列表"
                            31 ->
                                when(info.identity) {
                                    1 -> "指导员主页"
                                    2 -> "俱乐部主页"
                                    3 -> "合作方主页"
                                    else -> "用户主页"
                                }
                            else -> {}
                        }
                        15 -> "小程序"
                        else -> {}
                    }
                }
                MyUMengUtils.onEventObject(this@NewHomePageActivity, "Click_Chennel_v3", map)

                // Types 1, 2 and 10 open the channel list and 3 opens a web page. Types 11 and 13
                // open the club and activity lists. Type 12 opens articles only for typeSub 20, 14
                // picks a page by typeSub, and 15 launches a mini program. Any other type does
                // nothing.
                when (info.type) {
                    10, 1, 2 -> startActivity(Intent(this@NewHomePageActivity, NewChannelListActivity::class.java).putExtra("channel", info))
                    3 -> {//h5
                        startActivity(Intent(this@NewHomePageActivity, WebViewActivity::class.java)
                            .putExtra("activity_title", info.name)
                            .putExtra("activity_url", info.typeValue)
                        )
                    }
                    11 -> {
                        startActivity(Intent(this@NewHomePageActivity, AllClubActivity::class.java).putExtra("channel", info))
                    }
                    12 -> {//文章列表
                        if(info.typeSub == 20 ) {
                            startActivity(Intent(this@NewHomePageActivity, ConsultListActivity::class.java)
                                .putExtra("SpecialVO", info.typeValue))
                        }
                    }
                    13 -> {
                        startActivity(Intent(this@NewHomePageActivity, AllActiviteActivity::class.java).putExtra("channel", info))
                    }
                    14 -> {
                        when (info.typeSub) {
                            // typeValue holds the target id. Identity 1 needs it as an Int.
                            // Identities 2 and 3 share OrganizationActivity with type 1 or 2, and
                            // anything else opens the personal page.
                            31 -> {//主页
                                var id = info.typeValue
                                if(info.identity == 1) {//指导员主页
                                    startActivity(Intent(this@NewHomePageActivity, PartnerPageV2Activity::class.java).putExtra("partnerId", id.toInt()))
                                } else if(info.identity == 2) {//俱乐部主页
                                    startActivity(Intent(this@NewHomePageActivity, OrganizationActivity::class.java).putExtra("clubID", id).putExtra("type", 1))
                                }else if(info.identity == 3) {//合作方主页
                                    startActivity(Intent(this@NewHomePageActivity, OrganizationActivity::class.java).putExtra("type", 2).putExtra("clubID", id))
                                } else {
                                    startActivity(Intent(this@NewHomePageActivity, PersonalPageNewActivity::class.java).putExtra("partnerId", id))
                                }
                            }
                            33 -> {//拼课
                                startActivity(Intent(this@NewHomePageActivity, SpellLessonsActivity::class.java))
                            }
                            34 -> {//实名认证
                                startActivity(Intent(this@NewHomePageActivity, CertificationActivity::class.java))
                            }
                        }
                    }
                    15 -> {//小程序

                        // typeValue is split on "&" into userName= and path= parts.
                        // "userName=u1&path=p/x" gives user u1 and path p/x. Without "&", or
                        // without a userName, nothing is launched.
                        val path = info.typeValue
                        if(path.contains("&")) {
                            var split = path.split("&")
                            var userId = ""
                            // This path shadows the outer val, which still holds the whole
                            // typeValue.
                            var path = ""
                            for (info in split) {
                                if(info.startsWith("userName=")) {
                                    userId = info.replace("userName=", "")
                                }else if(info.startsWith("path=")) {
                                    path = info.replace("path=", "")
                                }
                            }
                            if(StringUtils.isEmpty(userId)) return@OnItemClickListener
                            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this@NewHomePageActivity, "YOUR_WECHAT_APP_ID")
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = userId ?: "" //小程序原始id
                            if(StringUtils.isNotEmpty(path)) {
                                req.path = path //小程序路径
                            }
                            // 0 is the SDK's release mini program type.
                            req.miniprogramType = 0
                            iwxapi.sendReq(req)

                        }
                    }
                }
            }

        return gridView
    }

    /**
     * 配置圆角 IndicatorView
     */
    private fun setupRoundRectIndicator() {
        // Called at the end of onGetChannelSuc, after channelViewPager has its adapter. Slider
        // height and gap are 4 dp, widths are 4 dp and 8 dp, and the colors are color_d8d8d8 and
        // color_ff6700.
        indicatorView.setIndicatorStyle(4)
        indicatorView.setSliderGap(AutoSizeUtils.dp2px(indicatorView.getContext(), 4F).toFloat())
        indicatorView.setSlideMode(4)
        indicatorView.setSliderHeight(AutoSizeUtils.dp2px(indicatorView.getContext(), 4F).toFloat())
        indicatorView.setSliderColor(
            indicatorView.getResources().getColor(R.color.color_d8d8d8),
            indicatorView.getResources().getColor(R.color.color_ff6700)
        )
        indicatorView.setSliderWidth(AutoSizeUtils.dp2px(mContext, 4F).toFloat(), AutoSizeUtils.dp2px(mContext, 8F).toFloat())
        indicatorView.setOrientation(0)
        indicatorView.notifyDataChanged()
        indicatorView.setupWithViewPager(channelViewPager)
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "首页")
        // Returning to the page stops any voice left playing and resets all rows. Pause errors are
        // ignored so the page still resumes.
        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        }catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "首页")
    }

    /**
     * A second press within 2000 ms of the hint finishes the activity. A press at t+1500 ms exits;
     * one at t+2500 ms shows the hint again and starts a new window.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - this.firstTime > 2000L) {
            showMessage("再按一次退出程序")
            this.firstTime = currentTimeMillis
        } else {
            finish()
        }
    }

    /**
     * Built on the first tap of selectLcationLayout and reused afterwards.
     */
    var mSelectSnowFieldPopWindow: SelectSnowFieldPopWindow?= null

    /**
     * pos -1 means all fields: fieldid is null and no fieldId filter is set. Any other pos indexes
     * feildList. map.clear() also drops tip and screening filters before the reload.
     */
    var onSelectSnowFieldListener = object : SelectSnowFieldAdapter.onItemClickListener{
        override fun onItemListener(pos: Int) {
            fieldid = if(pos == -1) null else feildList.get(pos).id
            locationCity.text = if(pos == -1) "全部雪场" else feildList.get(pos).fieldName
            map.clear()
            if(pos != -1) map["fieldId"] = "${feildList.get(pos).id}"

            // Shadows the filter map and only carries event properties.
            var map = HashMap<String, Any>()
            map["PageName"] = "首页"
            map["PlaceName"] = locationCity.text.toString()
            MyUMengUtils.onEventObject(mContext, "Choice_CoachPlace_v3", map)
            mSmartRefreshLayout.autoRefresh(150)
        }
    }

    /**
     * Scroll state of partnerListView, saved on every onAudioComplete.
     */
    private var state: Parcelable ?= null

    /**
     * Also called by MediaHelper when playback ends. It rebuilds one IDLE status per partner, so
     * the list again matches partnerData in size, and redraws every row.
     */
    override fun onAudioComplete() {
        // 记住RecyclerView滚动的状态
        var layoutManager = partnerListView.getLayoutManager()
        state = layoutManager!!.onSaveInstanceState()

        audioStatusList.clear()
        for (info in partnerData) {
            audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Finds the first PLAYING row. If that row is on screen with a PracticeViewHolder, it shows
     * the pause icon and starts the voice animation. Off-screen rows are left alone.
     */
    override fun onAudioUpdate(currentPosition: Int) {
        var index = -1
        var objIndex = 0
        for (element in audioStatusList) {
            if(element.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                index = objIndex
                break
            }
            objIndex++
        }
        if(index != -1) {
            var holder = partnerListView.findViewHolderForAdapterPosition(index) as? PracticeViewHolder ?: return
            holder.playIcon.setImageResource(R.drawable.icon_v1_list_pause)
            initAnim(holder.audioBackground)

        }
    }

    /**
     * One status per partner row, in the same order as partnerData.
     */
    val audioStatusList: ArrayList<AudioStatus> by lazy {
        ArrayList<AudioStatus>()
    }

    /**
     * 30 frames for the playing-voice animation, in display order.
     */
    val resIds = arrayOf(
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
     * One drawable shared by every row that shows the animation.
     */
    private val anim: AnimationDrawable by lazy {
        AnimationDrawable()
    }

    /**
     * Frames are added only while the drawable is empty, so repeated calls do not add them twice.
     * 30 frames at 33 ms each loop about every 990 ms.
     */
    fun initAnim(imgage: ImageView) {
        if (anim.numberOfFrames == 0) for (resId in resIds) {
            anim.addFrame(
                resources.getDrawable(resId),
                33
            )
        }
        anim.isOneShot = false
        imgage.background = anim
        anim.start()
    }

}
