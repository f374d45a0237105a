/*
 * Drives a home screen that shows a banner carousel, a paged grid of channel shortcuts, a row of
 * toggleable tip chips, and a paged list of partners whose voice intros can be played. initData
 * starts a delayed pull-to-refresh, and onRefresh asks the presenter for banners, channels and the
 * first partner page. Results return through the ChannelHomeView callbacks. Each filter or sort
 * popup stores its choice in a field and triggers another refresh, which rebuilds queryParams;
 * load-more then reuses those params for later pages. listPartner and audioStatusList are kept
 * index-aligned so that each partner row has one playback status.
 */
package com.fenlalor.app.ui.activity.new_home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import channelgrid.ChannelGridAdapter
import app.channel.view.ChannelHomeView
import app.channel.view.PaiXuVo
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import cn.bingoogolapple.bgabanner.BGABanner

import com.google.android.material.appbar.AppBarLayout
import com.king.indicator.IndicatorView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.pop.SelectFenLeiPopWindow
import com.fenlalor.app.pop.SelectPaiXuPopWindow
import com.fenlalor.app.pop.SelectSexPopWindow
import com.fenlalor.app.pop.SelectSnowFieldAdapter
import com.fenlalor.app.pop.SelectSnowFieldPopWindow
import com.fenlalor.app.ui.activity.channel.ChannelListActivity
import com.fenlalor.app.ui.activity.search.SearchActivity
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.ui.fragment.practice.TipsAdapter
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.app.view.roundimageview.RoundImageView
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.bean.FieldSelSelector
import com.fenlalor.partner.partner_page.PartnerPageV2Activity

import logging.Logger

import io.swagger.client.BannerVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO

import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.IOException

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.jessyan.autosize.utils.AutoSizeUtils

import io.reactivex.functions.Consumer
import statusbar.StatusBarUtils

import logging.Logger as LogUtils

class NewHomeActivity : BaseActivity<ChannelHomeView, NewHomePresenter>(), ChannelHomeView, OnRefreshLoadMoreListener,
    MediaHelper.Listener {
    /**
     * Layout inflated for this screen; every findViewById lookup below resolves against it.
     */
    override fun setLayout(): Int = R.layout.fragment_home_new_layout


    override fun start() {
    }



    /**
     * The presenter receives this activity as its ChannelHomeView and reports results back through
     * the show/on*Fail callbacks below.
     */
    override fun createPresenter(): NewHomePresenter {
        return NewHomePresenter(this)
    }

    /**
     * Resolved in initView and used by setupRoundRectIndicator as the indicator's selected slider
     * colour, so initView must run before any channel result arrives.
     */
    @ColorInt
    var selectedColor: Int = 0
    /**
     * Unselected slider colour, resolved in initView alongside selectedColor.
     */
    @ColorInt
    var normalColor: Int = 0
    /**
     * Indicator slider gap in pixels, converted from 4dp in initView.
     */
    private var indicatorGap: Int = 0
    /**
     * Indicator slider width in pixels, converted from 8dp in initView.
     */
    private var indicatorWidth: Int = 0

    /**
     * Created on the first click of an unhandled channel type and reused for later clicks.
     */
    private var tipDialog: LongTxtDialog? = null

    /*** 保存位置信息的state */
    private var recyclerState: Parcelable? = null

    /**
     * Holds the last non-empty banner list passed to showBanners; an empty result leaves the
     * previous value in place.
     */
    private var banners: List<BannerVO>? = null
    /**
     * Rebuilt from the current filters on every refresh and reused unchanged by onLoadMore, so
     * later pages use the same query as page 1.
     */
    private var queryParams: HashMap<String, Any?>? = null
    /**
     * Filled once by initPaiXuList; index 0 is the default option that sends no sort key.
     */
    private var paiXuList: ArrayList<PaiXuVo> = arrayListOf()
    /**
     * Sort option currently applied; its key/value pair is copied into queryParams on refresh
     * unless its index is 0.
     */
    private var selectedPaiXu: PaiXuVo? = null
    /**
     * Popup callback that receives an index into feildList, or -1 for all fields, then updates the
     * label and refreshes.
     */
    private val fieldListener = object : SelectSnowFieldAdapter.onItemClickListener {
        override fun onItemListener(i: Int) {
            fieldid = if (i == -1) null else feildList[i].id
            findViewById<TextView>(R.id.selectSCTxt).text =
                if (i == -1) "全部雪场" else feildList[i].fieldName
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }
    /**
     * Built on the first tap of the field button and then reused, so it keeps the feildList
     * contents it was given at creation.
     */
    private var fieldPopWindow: SelectSnowFieldPopWindow? = null
    /**
     * Currently filtered field id; null (or -1) means no field filter is sent.
     */
    var fieldid: Int? = null
    /**
     * Gender filter: 1 or 2 once chosen, null for any.
     */
    private var gender: Int? = null
    /**
     * Board-type filter text set by fenLeiListener; a non-empty value is sent as projectAttr.
     */
    private var boardType: String? = null
    private var sexPopWindow: SelectSexPopWindow? = null
    private var paiXuPopWindow: SelectPaiXuPopWindow? = null
    private var fenLeiPopWindow: SelectFenLeiPopWindow? = null
    /**
     * Pages of the channel ViewPager, one grid per eight channels, cleared and rebuilt on each
     * channel result.
     */
    val views = arrayListOf<View>()
    /**
     * Backing list shared with partnerAdapter; it is changed in place and then the adapter is
     * notified.
     */
    private var listPartner = arrayListOf<PartnerVO>()
    private val partnerAdapter by lazy { NewPartnerAdapter(this, listPartner) }
    /**
     * Tip chips shown in tipsList; each chip's selector flag decides whether its key/value joins
     * the partner query.
     */
    private val tips = arrayListOf<OperateVO>()
    private val tipsAdapter by lazy { TipsAdapter(tips) }
    /**
     * One playback status per partner row, at the same index as listPartner; the play handler
     * reads it by adapter position.
     */
    val audioStatusList = arrayListOf<AudioStatus>()

    /**
     * One-based page number: reset to 1 on refresh and incremented on load-more.
     */
    private var page = 1
    private val pageSize = 10

    /**
     * Records the chosen sort option, shows its name on the sort label and refreshes the list.
     */
    private val paiXuListener = object : SelectPaiXuPopWindow.onItemClickListener {
        override fun onItemListener(mPaiXuVo: PaiXuVo) {
            selectedPaiXu = mPaiXuVo
            findViewById<TextView>(R.id.selectPXTxt).text = "${mPaiXuVo.getName()}"
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    /**
     * Pushes the search bar below the status bar; the cast assumes its parent is a RelativeLayout.
     */
    override fun initView() {
        (findViewById<LinearLayout>(R.id.topSearchLayout).layoutParams as RelativeLayout.LayoutParams).topMargin =
            StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.tipsList).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.tipsList).adapter = tipsAdapter

        selectedColor = ContextCompat.getColor(this, com.tencent.qcloud.tim.uikit.R.color.app_color_black)
        normalColor = ContextCompat.getColor(
            this,
            com.tencent.qcloud.tim.uikit.R.color.color_d8d8d8
        )
        indicatorGap = AutoSizeUtils.dp2px(this, 4f)
        indicatorWidth = AutoSizeUtils.dp2px(this, 8f)

        // Starts with the app bar fully expanded.
        expandAppBar()

        findViewById<RecyclerView>(R.id.partnerListView).adapter = partnerAdapter
    }

    /**
     * Loads each banner model's fimg into its RoundImageView using the banner's own context.
     */
    class BannerImageLoader(private val banner: BGABanner) : BGABanner.Adapter<RoundImageView, BannerVO> {
        override fun fillBannerItem(bannerView: BGABanner?, v: RoundImageView?, model: BannerVO?, position: Int) {
            ImageLoader.getInstance().showImage(banner.context!!, model?.fimg, v!!)
        }
    }

    /**
     * Hides the banner entirely when the request fails.
     */
    override fun onGetBannerFail() {
        findViewById<BGABanner>(R.id.banner)?.visibility = View.GONE
    }

    /**
     * Shows the banner only for a non-empty list; an empty list hides it and leaves the old data
     * bound.
     */
    override fun showBanners(b1: List<BannerVO>) {
        findViewById<BGABanner>(R.id.banner)?.visibility = if (ListUtils.isNotEmpty(b1)) View.VISIBLE else View.GONE

        if (ListUtils.isNotEmpty(b1)) {
            this.banners = b1
            findViewById<BGABanner>(R.id.banner)?.let {
                // Auto-play is enabled only when there is more than one banner, so a single image
                // stays still.
                it.setAutoPlayAble(b1!!.size > 1)
                it.setData(R.layout.item_basic_banner, b1, null)
                it.setAdapter(BannerImageLoader(it))

            }
        }
    }

    /**
     * Thirty frame drawables played in order by initAnim for the voice-playing animation.
     */
    private val voiceIcons = arrayOf(
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_0,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_1,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_2,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_3,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_4,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_5,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_6,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_7,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_8,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_9,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_10,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_11,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_12,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_13,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_14,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_15,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_16,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_17,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_18,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_19,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_20,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_21,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_22,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_23,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_24,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_25,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_26,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_27,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_28,
        com.tencent.qcloud.tim.uikit.R.drawable.icon_voice_big_29
    )

    /**
     * A single animation shared by every row; whichever row is playing gets it as its background.
     */
    val anim by lazy { AnimationDrawable() }

    /**
     * Frames are added only on the first call (when the animation is still empty): 30 frames at 33
     * ms each make one loop of about 990 ms, and the loop repeats because isOneShot is false.
     */
    fun initAnim(imgage: ImageView) {
        if (anim.numberOfFrames == 0) for (i in voiceIcons) {
            anim.addFrame(resources.getDrawable(i), 33)
        }
        anim.isOneShot = false
        imgage.background = anim
        //开始动画
        anim.start()
    }

    /**
     * Builds the five sort options in display order. Index 0 carries no key, and each other option
     * adds its key/value to the query, e.g. option 1 sends sort=1. It appends without clearing and
     * is called once from initData.
     */
    private fun initPaiXuList() {
        val vo0 = PaiXuVo()
        vo0.setIndex(0)
        vo0.setName("综合排序")
        vo0.setKey(null)
        vo0.setValue(null)
        vo0.setSelected(true)
        paiXuList.add(vo0)
        val vo1 = PaiXuVo()
        vo1.setIndex(1)
        vo1.setName("价格最低")
        vo1.setKey("sort")
        vo1.setValue("1")
        vo1.setSelected(false)
        paiXuList.add(vo1)
        val vo2 = PaiXuVo()
        vo2.setIndex(2)
        vo2.setName("价格最高")
        vo2.setKey("sort")
        vo2.setValue("2")
        vo2.setSelected(false)
        paiXuList.add(vo2)
        val vo3 = PaiXuVo()
        vo3.setIndex(3)
        vo3.setName("评分优先")
        vo3.setKey("evaluateSort")
        vo3.setValue("2")
        vo3.setSelected(false)
        paiXuList.add(vo3)
        val vo4 = PaiXuVo()
        vo4.setIndex(4)
        vo4.setName("订单量优先")
        vo4.setKey("orderNumSort")
        vo4.setValue("2")
        vo4.setSelected(false)
        paiXuList.add(vo4)
    }

    /**
     * The field list is cached on MyApplication and fetched only when that cache is empty.
     * onGetFieldPartnerTree stores a non-empty result back into the cache.
     */
    override fun initData() {
        // First load: the refresh starts after a 300 ms delay and runs onRefresh through the
        // listener set in initEvent.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(300)

        if (ListUtils.isEmpty((applicationContext as MyApplication).feildList))
            presenter?.getFieldPartnerTree()
        else
            makeFieldListData((applicationContext as MyApplication).feildList!!)
        initPaiXuList()
        // The default sort is the first option, which adds nothing to the query.
        selectedPaiXu = paiXuList[0]

        // Tip chips are loaded once here, not on every refresh, so a refresh keeps the user's chip
        // selections.
        presenter?.loadOperates()
    }

    override fun initEvent() {
        // Tapping a chip flips its selection and refreshes, so onRefresh adds or drops that chip's
        // key in the query.
        tipsAdapter.setOnItemClickListener { _, _, position ->
            tips[position].selector = !tips[position].selector
            tipsAdapter.notifyDataSetChanged()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

        findViewById<LinearLayout>(R.id.toSearch).setOnClickListener {
            startActivity(Intent(this@NewHomeActivity,SearchActivity::class.java))
        }

        // Routes pull-to-refresh and load-more to onRefresh and onLoadMore on this activity.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)

        // Play handler for a partner's voice intro. Tapping the row that is already playing pauses
        // and resets every row to idle. Tapping another row resets all rows, marks this one as
        // playing and then checks the audio URL before starting playback.
        partnerAdapter.setOnPlayClickListener(object : NewPartnerAdapter.OnPlayClickListener {
            override fun onPlayClickener(position: Int) {
                // Rows with no intro voice or no audio URL ignore the tap.
                listPartner[position].introVoice ?: return

                if (StringUtils.isEmpty(listPartner[position].introVoice.audio)) return
                val audio = listPartner[position].introVoice.audio
                // The status object is taken by the same position, which relies on audioStatusList
                // matching listPartner index for index.
                val status = audioStatusList[position]
                if (status.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                    try {
                        MediaHelper.pauseMediaPlayer()
                    } catch (e: Exception) {

                    }

                    // Rebuilds all statuses as idle and redraws the list, clearing the playing
                    // state of the tapped row.
                    onAudioComplete()
                } else {
                    // Clears any other row's playing state before this row is marked as playing.
                    onAudioComplete()
                    status.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                    audioStatusList[position] = status
                    try {
                        // Playback starts only on status 200. A null or other code pauses, resets
                        // all rows and shows a damaged-file message. An error from the check is
                        // logged and resets all rows.
                        VoiceUtils.getUrlConnectionState(audio).subscribe(Consumer<Int?> { code ->
                            if (code == null || code != 200) {
                                MediaHelper.pauseMediaPlayer()
                                onAudioComplete()
                                showMessage("此音频文件已损坏")
                            } else {
                                Log.e("MediaHelper", "audioPath = $audio")
                                MediaHelper.startAndPlayMediaPlayer(audio, this@NewHomeActivity)
                            }
                        }, Consumer<Throwable> { e ->
                            Log.e("Exception", "IOException = ${e.localizedMessage}")
                            onAudioComplete()
                        })
                        // Duration is read right after subscribing to the URL check and stored on
                        // this row's status.
                        status.totalDuration = MediaHelper.getTotalDuration()
                        audioStatusList[position] = status
                    } catch (e: IOException) {
                        Log.e("IOException", "IOException = ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
        // Logs an analytics event with the partner's fields plus PageType, then opens the partner
        // page with the partner id converted to Int.
        partnerAdapter.setOnItemClickListener { adapter, v, i ->
            val partnerVO = listPartner[i]
            val map = MyUMengUtils.partner2map(partnerVO)
            map["PageType"] = "首页"
            MyUMengUtils.onEventObject(mContext, "Click_UserCard_v3", map)

            val intent = Intent(
                this@NewHomeActivity,
                PartnerPageV2Activity::class.java
            )
            intent.putExtra("PID", listPartner[i].partnerid.toInt())
            startActivity(intent)
        }

        // The sort popup is created and filled with paiXuList once; each later tap only re-marks
        // the current option and reattaches the listener.
        findViewById<LinearLayout>(R.id.selectPXlayout).setOnClickListener { v ->
            if (paiXuPopWindow == null) {
                paiXuPopWindow = SelectPaiXuPopWindow(this)
                paiXuPopWindow!!.setData(paiXuList)
            }
            if (selectedPaiXu != null) {
                paiXuPopWindow!!.setDefault(selectedPaiXu!!)
            }
            paiXuPopWindow!!.listener = paiXuListener
            paiXuPopWindow!!.show(v)
        }

        findViewById<LinearLayout>(R.id.selectSCBtn).setOnClickListener { v ->
            if (fieldPopWindow == null) {
                fieldPopWindow = SelectSnowFieldPopWindow(this)
                fieldPopWindow!!.setData(feildList)
            }
            // Passes the current field id to the popup, or -1 when no field is selected.
            fieldPopWindow!!.setDefault(if (null == fieldid) -1 else fieldid!!)
            fieldPopWindow!!.initListener(fieldListener)
            fieldPopWindow!!.show(v)
        }

        // Sex popup is created once and is pre-set to the current gender, which may be null.
        findViewById<LinearLayout>(R.id.selectSexBtn).setOnClickListener { v ->
            if (sexPopWindow == null)
                sexPopWindow = SelectSexPopWindow(this)
            sexPopWindow!!.setDefault(gender)
            sexPopWindow!!.mSexListener = sexListener
            sexPopWindow!!.show(v)
        }

        findViewById<LinearLayout>(R.id.selectFLBtn).setOnClickListener { v ->
            if (fenLeiPopWindow == null)
                fenLeiPopWindow = SelectFenLeiPopWindow(this)
            // Maps the stored board-type text back to the popup's option numbers, 1 or 2, using
            // the same values fenLeiListener writes; any other value selects -1.
            fenLeiPopWindow!!.setDefault(if (boardType == "单板") 1 else if (boardType == "双板") 2 else -1)
            fenLeiPopWindow!!.mSexListener = fenLeiListener
            fenLeiPopWindow!!.show(v)
        }

    }

    /**
     * Stores the chosen gender (1, 2, or anything else for any), updates the label and refreshes.
     */
    private val sexListener = object : SelectSexPopWindow.SexListener {
        override fun onSexSelectListener(integer: Int?) {
            gender = integer
            val view1 = findViewById<TextView>(R.id.selectSexTxt)
            view1.text = when (gender) {
                1 -> "男"
                2 -> "女"
                else -> "不限性别"
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    /**
     * Turns option 1 or 2 into the matching label and boardType text; any other option resets both
     * to the all-types state before refreshing.
     */
    private val fenLeiListener = object : SelectFenLeiPopWindow.FenLeiListener {
        override fun onSexSelectListener(i: Int) {
            findViewById<TextView>(R.id.selectFLTxt).text = when(i){
                1 -> "单板滑雪"
                2 -> "双板滑雪"
                else -> "全部滑雪"
            }
            boardType = when (i) {
                1 -> "单板"
                2 -> "双板"
                else -> ""
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        }

    }

    /**
     * Resets to page 1, reloads banners and channels, then rebuilds queryParams from scratch out
     * of the field, gender, board type, sort and selected chips, so that only current choices are
     * sent.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.loadBanners()
        presenter?.getChannelList()

        if (queryParams == null)
            queryParams = hashMapOf()
        else
            queryParams!!.clear()

        // A field id of -1 is treated the same as null and adds no field filter.
        if (null != fieldid && fieldid != -1) {
            queryParams!!["fieldid"] = fieldid!!
        }
        if (null != gender) {
            queryParams!!["gender"] = gender!!
        }
        if (StringUtils.isNotEmpty(boardType)) {
            queryParams!!["projectAttr"] = boardType!!
        }

        // Sort index 0 adds nothing; any other option adds its own key, e.g. index 3 adds
        // evaluateSort=2.
        if (null != selectedPaiXu && selectedPaiXu!!.getIndex() != 0)
            queryParams!![selectedPaiXu!!.getKey()] = selectedPaiXu!!.getValue()

        // Each selected chip adds its own key/value; a chip whose key is already in the map
        // replaces that entry.
        tips.forEach {
            if (it.selector)
                queryParams!![it.key] = it.value
        }

        presenter?.loadPartners(page, pageSize, queryParams)
    }

    /**
     * Requests the next page with the params built by the last refresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.loadPartners(page, pageSize, queryParams)
    }

    /**
     * Refresh result: replaces the whole list and gives every row a new idle status. Fewer than
     * pageSize rows means there is no next page, e.g. 7 results turn load-more off.
     */
    override fun showFieldPartners(list: List<PartnerVO>) {
        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.finishRefresh()
        listPartner.clear()
        audioStatusList.clear()

        if (ListUtils.isNotEmpty(list)) {
            listPartner.addAll(list!!)
            for (i in list.indices) {
                val status = AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0)
                audioStatusList.add(status)
            }
        }

        if (listPartner.size < pageSize) {
            refreshLayout.setNoMoreData(true)
            refreshLayout.setEnableLoadMore(false)
        } else {
            refreshLayout.setNoMoreData(false)
            refreshLayout.setEnableLoadMore(true)
        }

        partnerAdapter.notifyDataSetChanged()
    }

    /**
     * Load-more result: appends rows together with matching idle statuses.
     */
    override fun showPartners(list: List<PartnerVO>) {
        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            listPartner.addAll(list!!)
            for (i in list.indices) {
                val status = AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0)
                audioStatusList.add(status)
            }
        }

        partnerAdapter.notifyDataSetChanged()

        // Load-more stays on only while the total is a whole multiple of pageSize and the page was
        // non-empty. For example, 20 rows keeps it on, but 25 rows (remainder 5) or an empty page
        // turns it off.
        if (ListUtils.isEmpty(list) || listPartner.size % pageSize > 0) {
            refreshLayout.setNoMoreData(true)
            refreshLayout.setEnableLoadMore(false)
        } else {
            refreshLayout.setNoMoreData(false)
            refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Stops the refresh spinner and leaves the current list unchanged.
     */
    override fun onGetPartnerFail() {
        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.finishRefresh()
    }

    /**
     * Ends the load-more spinner and steps page back by one, so the next load-more asks for the
     * same page number again.
     */
    override fun onGetOperateFail() {
        val refreshLayout: SmartRefreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.finishLoadMore()
        page--
    }

    /**
     * Replaces the chips with the new list; an empty result hides the chip row.
     */
    override fun showOperates(operateList: List<OperateVO>) {
        tips.clear()
        if (ListUtils.isNotEmpty(operateList)) {
            tips.addAll(operateList!!)
            tipsAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.tipsList).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.tipsList).visibility = View.GONE
        }
    }

    /**
     * The notice text is not shown; the chip row is hidden whenever a notice arrives.
     */
    override fun showNotice(notice: String?) {
        findViewById<RecyclerView>(R.id.tipsList).visibility = View.GONE
    }

    /**
     * On failure the pager, its indicator and the whole channel block are hidden and the old pages
     * are dropped.
     */
    override fun onGetChannelFail() {
        views.clear()
        findViewById<ViewPager>(R.id.channelViewPager).visibility = View.GONE
        findViewById<IndicatorView>(R.id.indicatorView).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.channelLayout).visibility = View.GONE
    }

    /**
     * Builds one grid page per eight channels, sizes the pager and attaches a new adapter each
     * time; an empty list hides the channel block.
     */
    override fun onGetChannelSuc(data: List<ChannelInfoVO>) {
        views.clear()

        if (ListUtils.isEmpty(data)) {
            findViewById<RelativeLayout>(R.id.channelLayout).visibility = View.GONE
            return
        } else {
            findViewById<RelativeLayout>(R.id.channelLayout).visibility = View.VISIBLE
        }

        val pagerCount = getPagerCount(data)
        LogUtils.log("pagerCount = $pagerCount")
        // The page indicator appears only when there are at least two pages.
        if (pagerCount < 2) {
            findViewById<IndicatorView>(R.id.indicatorView).visibility = View.GONE
        } else {
            findViewById<IndicatorView>(R.id.indicatorView).visibility = View.VISIBLE
        }
        for (i in 0 until pagerCount) {
            if (null != getViewPagerItem(i, data))
                views.add(getViewPagerItem(i, data))
        }
        // The pager is 131dp tall when there are more than four channels, otherwise 58dp.
        findViewById<ViewPager>(R.id.channelViewPager).layoutParams.height = if (data.size > 4)
            AutoSizeUtils.dp2px(this, 131f) else AutoSizeUtils.dp2px(this, 58f)
        findViewById<ViewPager>(R.id.channelViewPager).visibility = View.VISIBLE
        findViewById<ViewPager>(R.id.channelViewPager).adapter = ChannelViewPagerAdapter(views)

        // Called after the pager adapter is set and relies on the colours and sizes from initView.
        setupRoundRectIndicator()
    }

    /**
     * Caches a non-empty tree on the application so later launches skip the request; an empty tree
     * is ignored.
     */
    override fun onGetFieldPartnerTree(field: List<FieldSelectVO>) {
        if (ListUtils.isNotEmpty(field)) {
            (applicationContext as MyApplication).feildList = field
            makeFieldListData(field)
        }
    }


    /**
     * Ceiling division by eight: 16 channels give 2 pages, 17 give 17/8 + 1 = 3.
     */
    fun getPagerCount(list: List<ChannelInfoVO>): Int {
        return if ((list.size % 8) != 0) (list.size / 8) + 1 else (list.size / 8)
    }


    private fun openChannel(vo: ChannelInfoVO) {
        startActivity(
            Intent(this@NewHomeActivity, ChannelListActivity::class.java)
                .putExtra("CHANNELID", vo.id)
                .putExtra("CHANNELNAME", vo.name)
        )
    }

    /**
     * Builds the grid for page i from channels i*8 up to (i+1)*8, capped at the list size; e.g.
     * page 2 of 17 channels holds only subList(16, 17). The returned view is the grid found inside
     * the inflated layout.
     */
    fun getViewPagerItem(i: Int, list: List<ChannelInfoVO>): View {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView: View = layoutInflater.inflate(R.layout.item_channel_item_view, null)
        val gridView: GridView = itemView.findViewById(R.id.gv)

        val gridList = ArrayList<ChannelInfoVO>()

        //获取每个页面的8个数据
        gridList.addAll(list.subList(i * 8, if ((i + 1) * 8 > list.size) list.size else (i + 1) * 8))

        //创建适配器
        val adapter = ChannelGridAdapter(gridList, this)
        gridView.adapter = adapter

        // Clicks are resolved against this page's own slice, so position is local to the page.
        gridView.setOnItemClickListener { parent, view, position, id ->
            val vo = gridList[position]

            // Types 1 and 2 open the channel list, type 3 opens typeValue as a web page titled
            // with the channel name, and any other type shows the upgrade prompt dialog.
            when (vo.type) {
                1, 2 -> openChannel(vo)
                3 -> {
                    startActivity(
                        Intent(this@NewHomeActivity, WebViewActivity::class.java)
                            .putExtra("activity_title", vo.name)
                            .putExtra("activity_url", vo.typeValue)
                    )
                }
                else -> {
                    if (null == tipDialog)
                        tipDialog = LongTxtDialog(this)
                    tipDialog?.setBtnTxt("确定")
                        ?.setMessage("请升级最新版本")
                        ?.setTitle("提示")
                        ?.setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    tipDialog?.show()
                }
            }

        }
        return gridView
    }

    /**
     * Flattens the grouped field tree into feildList, one unselected entry per field that carries
     * its group's region. It appends without clearing, and groups with no fields add nothing.
     */
    fun makeFieldListData(list: List<FieldSelectVO>) {
        list.forEach {
            if (ListUtils.isNotEmpty(it.fieldVOs)) {

                it.fieldVOs.forEach { f ->
                    val vo = FieldSelSelector()
                    vo.selector = false
                    vo.id = f.id
                    vo.fieldName = f.fieldName
                    vo.region = it.region
                    feildList.add(vo)
                }
            }
        }
        Logger.log("feildList.size = ${feildList.size}")
    }

    private var selectedFieldIndex = -1
    /**
     * Flat field list used by the field popup and indexed by fieldListener.
     */
    val feildList: ArrayList<FieldSelSelector> = arrayListOf()

    /**
     * Expands the app bar so the screen opens with its header fully visible.
     */
    private fun expandAppBar() {
        val appBarLayout: AppBarLayout = findViewById(R.id.appbar)
        appBarLayout.setExpanded(true)
    }

    /**
     * Saves the list's scroll state, then rebuilds every status as idle (one per partner) and
     * redraws, which clears any playing indicator.
     */
    override fun onAudioComplete() {
        recyclerState = findViewById<RecyclerView>(R.id.partnerListView).layoutManager!!.onSaveInstanceState()
        audioStatusList.clear()
        listPartner.forEach {
            audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
        }
        partnerAdapter.notifyDataSetChanged()

    }

    /**
     * Ignores position and finds the first row marked as playing. If that row is on screen as a
     * PracticeViewHolder, it sets the pause icon and starts the shared frame animation on its
     * background.
     */
    override fun onAudioUpdate(position: Int) {
        val index = audioStatusList.indexOfFirst {
            it.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal
        }
        if (index != -1) {
            val holder = findViewById<RecyclerView>(R.id.partnerListView).findViewHolderForAdapterPosition(index) as? PracticeViewHolder ?: return
            holder.playIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_list_pause)
            initAnim(holder.audioBackground)
        }
    }

    /**
     * Styles the channel indicator with sizes in pixels converted from 4dp and the colours and
     * slider sizes from initView. It then notifies the indicator and binds it to the channel
     * pager.
     */
    fun setupRoundRectIndicator() {
        val indicator = findViewById<IndicatorView>(R.id.indicatorView)
        indicator.setIndicatorStyle(4)
        indicator.setSliderGap(AutoSizeUtils.dp2px(indicator.context, 4f).toFloat())
        indicator.setSlideMode(4)
        indicator.setSliderHeight(AutoSizeUtils.dp2px(indicator.context, 4f).toFloat())
        indicator.setSliderColor(normalColor, selectedColor)
        indicator.setSliderWidth(indicatorGap.toFloat(), indicatorWidth.toFloat())
        indicator.setOrientation(LinearLayout.HORIZONTAL)
        indicator.notifyDataChanged()

        val pager = findViewById<ViewPager>(R.id.channelViewPager)
        indicator.setupWithViewPager(pager)
    }
}
