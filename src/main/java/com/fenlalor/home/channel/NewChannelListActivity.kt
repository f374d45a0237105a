/*
 * Shows a paged, filterable list of partners for the one channel passed in the launching intent,
 * with a snow-field picker, a condition panel and voice-intro playback on each row. Requests go to
 * the presenter through getpartnerList, getCondition and getFieldPartnerTree, and results return
 * through the onGet callbacks, which fill partnerData, conditionData and feildList and then notify
 * the adapters. The shared map holds the request filters: the field picker and the condition
 * buttons rewrite it and call autoRefresh, and onRefresh adds channelId before asking for page 1.
 * audioStatusList holds one playback status per row of partnerData at the same index, and is
 * rebuilt whenever a page is replaced or playback stops.
 */
package com.fenlalor.home.channel

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.pop.SelectSnowFieldAdapter
import com.fenlalor.app.pop.SelectSnowFieldPopWindow
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.AudioStatus.AUDIO_STATE
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.bean.FieldSelSelector
import com.fenlalor.home.newhome.ConditionAdapter
import com.fenlalor.home.newhome.MyListener
import com.fenlalor.home.newhome.PartnerAdapter
import com.fenlalor.home.spell_lessons.SpellLessonsActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity

import logging.Logger

import io.swagger.client.FieldSelectVO
import io.swagger.client.PageScreeningVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO

import java.io.IOException
import java.net.HttpURLConnection

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_down_partner_list_layout2.*

import listener.DynamicListView

import io.reactivex.functions.Consumer
/**
 * Serves as the presenter's view, as the refresh and load-more listener of mSmartRefreshLayout,
 * and as the MediaHelper listener that receives playback updates and completion.
 */
class NewChannelListActivity : BaseActivity<NewChannelListView, NewChannelListPresenter>(), NewChannelListView, DynamicListView, MediaHelper.Listener {

    lateinit var adapter: PartnerAdapter
    lateinit var channel: ChannelInfoVO
    lateinit var conditionData: ArrayList<PageScreeningVO>
    lateinit var adapterCondition: ConditionAdapter
    /**
     * Flat list of selectable snow fields built by makeFieldListData; positions reported by the
     * picker index into this list.
     */
    val feildList: ArrayList<FieldSelSelector> by lazy { ArrayList<FieldSelSelector>(0) }
    /**
     * Rows shown by PartnerAdapter, which is built on this same list, so the list is changed in
     * place and each change is followed by notifyDataSetChanged.
     */
    val partnerData: ArrayList<PartnerVO> by lazy { ArrayList<PartnerVO>(0) }
    /**
     * Scroll state of the partner list's layout manager, captured in onAudioComplete before the
     * adapter is refreshed.
     */
    private var state: Parcelable? = null

    override fun setLayout(): Int {
        return R.layout.activity_down_partner_list_layout2
    }

    override fun createPresenter(): NewChannelListPresenter {
        return NewChannelListPresenter(this)
    }

    /**
     * Flattens each region group into one FieldSelSelector per field, copying the group's region
     * onto it and starting it unselected; groups with no fields add nothing. It appends without
     * clearing, so two regions with 3 and 2 fields add 5 entries.
     */
    private fun makeFieldListData(list: List<FieldSelectVO>) {
        for (fieldSelectVO in list) {
            val fieldVOs = fieldSelectVO.fieldVOs
            if (ListUtils.isNotEmpty(fieldVOs)) {
                for (filedVO in fieldVOs) {
                    val vo = FieldSelSelector()
                    vo.isSelector = false
                    vo.id = filedVO.id
                    vo.fieldName = filedVO.fieldName
                    vo.region = fieldSelectVO.region
                    feildList.add(vo)
                }
            }
        }
        Logger.log("feildList.size = ${feildList.size}")
    }

    /**
     * Id of the chosen snow field, or null when all fields are shown; the picker receives -1 in
     * place of null as its default.
     */
    var fieldid: Int? = null
    /**
     * Request parameters sent with every getpartnerList call: channelId, plus either fieldId or
     * the condition keys, because each selection handler clears the map before refilling it.
     */
    val map: HashMap<String, String> by lazy { HashMap<String, String>() }
    /*选择雪场的popunwindow*/
    var mSelectSnowFieldPopWindow: SelectSnowFieldPopWindow? = null
    /**
     * Position -1 means "all fields": fieldid becomes null and no fieldId goes into the map. Any
     * other position selects that entry of feildList.
     */
    var onSelectSnowFieldListener: SelectSnowFieldAdapter.onItemClickListener = object : SelectSnowFieldAdapter.onItemClickListener {
        override fun onItemListener(position: Int) {
            fieldid = if (position == -1) null else feildList[position].id
            locationCity.text = if (position == -1) "全部雪场" else feildList[position].fieldName
            // Clearing drops condition filters and channelId as well; onRefresh adds channelId
            // back before the request.
            map.clear()
            if (position != -1)
                map["fieldId"] = feildList[position].id.toString()
            // This local map shadows the request map and only carries analytics values, so it does
            // not affect the query.
            val map = HashMap<String, String>()
            map["PageName"] = "指导员列表"
            map["PlaceName"] = locationCity.text.toString()
            MyUMengUtils.onEventObject(mContext, "Choice_CoachPlace_v3", map)
            // Starts the refresh after a 150 ms delay, which runs onRefresh and reloads page 1
            // with the new filters.
            mSmartRefreshLayout.autoRefresh(150)
        }
    }

    /**
     * The empty layout is shown and the list hidden until a first page with rows arrives.
     */
    override fun initView() {
        conditionLayout.visibility = View.GONE
        conditionData = ArrayList(0)
        conditionList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapterCondition = ConditionAdapter(conditionData)
        conditionList.adapter = adapterCondition
        partnerListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = PartnerAdapter(this, partnerData)
        partnerListView.adapter = adapter
        emptyLayout.visibility = View.VISIBLE
        partnerListView.visibility = View.GONE
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 1, and channelId is written again because the filter
        // handlers may have cleared the map.
        page = 1
        map["channelId"] = channel.id.toString() + ""
        presenter?.getpartnerList(map, page, size)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is advanced before the request, and the filters from the last refresh
        // are reused, channelId included.
        page++
        presenter?.getpartnerList(map, page, size)
    }

    var page = 1
    /**
     * Page size sent to the presenter; a first page with fewer rows than this turns off load-more.
     */
    val size = 10//一页显示多少

    override fun initData() {
        // Without a ChannelInfoVO under "channel", the screen closes through closeOpration and
        // nothing else is set up, since channel is needed by refresh and analytics.
        val intent = intent.getSerializableExtra("channel")
        if (intent == null || intent !is ChannelInfoVO) {
            closeOpration()
            return
        }
        channel = intent
        // The field list is cached on the application; only when the cache is empty is it
        // requested, and onGetFieldPartnerTree fills both.
        if (ListUtils.isEmpty((applicationContext as MyApplication).feildList)) {
            presenter?.getFieldPartnerTree()
        } else {
            val list = (applicationContext as MyApplication).feildList
            makeFieldListData(list!!)
        }
        ImageLoader.getInstance().showImage(this, channel.img, imageView15)
        textView15.text = channel.name.toString()
    }

    override fun initEvent() {
        /*拼课专区*/
        topImageView.setOnClickListener {
            MyUMengUtils.onEvent(this, "Click_LessonAdvertisement")
            startActivity(Intent(this, SpellLessonsActivity::class.java))
        }
        /*搜索按钮点击事件*/
        searchBtn.setOnClickListener {
            val map = HashMap<String, String>()
            map["PageName"] = channel.name
            MyUMengUtils.onEventObject(this, "Click_Search_v3", map)
            startActivity(Intent(this, ChannelSearchActivity::class.java).putExtra("channel", channel))
        }
        /*清除筛选*/
        clearConditionBtn.setOnClickListener {
            // Deselects every option in every condition group, hides the panel and empties the
            // filters, then reloads.
            for (vo in conditionData) {
                val contentVOS = vo.contentVOS
                for (contentvo in contentVOS) {
                    contentvo.isSelector = false
                }
            }
            adapterCondition.notifyDataSetChanged()
            conditionLayout.visibility = View.GONE
            map.clear()
            mSmartRefreshLayout.autoRefresh(150)
        }
        /*按筛选条件查询*/
        searchConditionBtn.setOnClickListener {
            showMessage("按条件查询")
            conditionLayout.visibility = View.GONE
            map.clear()
            // Collects the titles of the selected options for the analytics event, each followed
            // by a comma.
            val builder = StringBuilder()
            for (vo in conditionData) {
                val contentVOS = vo.contentVOS
                for (contentvo in contentVOS) {
                    if (contentvo.isSelector) {
                        // Builds one map value per condition key. In a multi-select group with
                        // options A and B selected, the value goes from "A" to "A,B"; in a
                        // single-select group a later selection replaces the earlier value.
                        var value = map[vo.key]
                        if (StringUtils.isNotEmpty(value)) {
                            if (vo.selectType == 1) {
                                map[vo.key] = contentvo.value
                                builder.append(contentvo.title.toString()).append(",")
                            } else {
                                map.put(vo.key, value + "," + contentvo.value)
                                builder.append(contentvo.title.toString()).append(",")
                            }
                        } else {
                            map.put(vo.key, contentvo.value)
                            builder.append(contentvo.title.toString()).append(",")
                        }
                    }
                }
            }
            val umMap = HashMap<String, String>()
            umMap["PageName"] = channel.name
            // Removes the trailing comma, so "x,y," is reported as "x,y"; when nothing is
            // selected, no ClickValue is sent.
            if (builder.length > 1 && builder.contains(",")) {
                val substring = builder.substring(0, builder.length - 1)
                umMap["ClickValue"] = substring
            }
            MyUMengUtils.onEventObject(mContext, "Choice_MoreSelect_v3", umMap)
            mSmartRefreshLayout.autoRefresh(150)
        }
        /*筛选按钮点击*/
        imageView10.setOnClickListener {
            // This button only opens the panel; the clear and search buttons are what hide it.
            if (conditionLayout.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            conditionLayout.visibility = View.VISIBLE
        }
        /*雪场选择*/
        selectLcationLayout.setOnClickListener {
            // The picker is created once and given the feildList reference; each later opening
            // only updates the default selection and the listener.
            if (mSelectSnowFieldPopWindow == null) {
                mSelectSnowFieldPopWindow = SelectSnowFieldPopWindow(this)
                mSelectSnowFieldPopWindow!!.setData(feildList)
            }
            mSelectSnowFieldPopWindow!!.setDefault(fieldid ?: -1)
            mSelectSnowFieldPopWindow!!.initListener(onSelectSnowFieldListener)
            mSelectSnowFieldPopWindow!!.show(it)
        }
        /*条件适配器点击*/
        adapterCondition.listener = object : MyListener {
            // In a single-select group (selectType 1), every sibling is cleared before the tapped
            // option is set; in other groups the tapped option is toggled.
            override fun onItemClickListener(fatherPositon: Int, postion: Int) {
                val conditionVO = conditionData[fatherPositon]
                val contentVOS = conditionVO.contentVOS
                if (conditionVO.selectType == 1) {
                    for (vo in contentVOS) {
                        vo.setSelector(false)
                    }
                    contentVOS[postion].setSelector(true)
                } else {
                    contentVOS[postion].setSelector(!contentVOS[postion].isSelector)
                }
                adapterCondition.notifyDataSetChanged()
            }
        }
        adapter.listener = object : PartnerAdapter.MyListener {
            override fun onPlayClickener(position: Int) {
                // Rows without a voice intro or with an empty audio path ignore the tap.
                if (partnerData[position].introVoice == null) return
                if (StringUtils.isEmpty(partnerData[position].introVoice.audio)) return
                val audio = partnerData[position].introVoice.audio
                val audioStatus = audioStatusList[position]
                // Tapping the row that is playing pauses the player and resets every row to idle.
                if (audioStatus.audioState == AUDIO_STATE.PLAYING.ordinal) {
                    try {
                        MediaHelper.pauseMediaPlayer()
                    } catch (e: Exception) {
                    }
                    onAudioComplete()
                } else {
                    val vo = partnerData[position]
                    val map = MyUMengUtils.partner2map(vo)
                    map["PageType"] = "频道搜索页"
                    MyUMengUtils.onEventObject(mContext, "Click_PlayVoice_v3", map)
                    // Resetting first ensures that only the tapped row is marked PLAYING
                    // afterwards.
                    onAudioComplete()
                    audioStatus.audioState = AUDIO_STATE.PLAYING.ordinal
                    // The status object was read before the reset, so this writes it back into the
                    // newly rebuilt list at the same index.
                    audioStatusList[position] = audioStatus
                    try {
                        // The audio URL is checked first; playback starts only when the check
                        // yields HTTP 200, and any other code or an error resets every row to
                        // idle.
                        VoiceUtils.getUrlConnectionState(audio)
                                .subscribe(Consumer { state ->
                                    if (state == null || state != HttpURLConnection.HTTP_OK) {
                                        MediaHelper.pauseMediaPlayer()
                                        onAudioComplete()
                                        showMessage("此音频文件已损坏")
                                    } else {
                                        Log.e("MediaHelper", "audioPath = $audio")
                                        MediaHelper.startAndPlayMediaPlayer(audio, this@NewChannelListActivity)
                                    }
                                }, Consumer { throwable ->
                                    onAudioComplete()
                                    Log.e("Exception", "IOException = " + throwable.localizedMessage)
                                })
                        audioStatus.totalDuration = MediaHelper.getTotalDuration()
                        audioStatusList[position] = audioStatus
                    } catch (e: IOException) {
                        Log.e("IOException", "IOException = ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val partnerVO = partnerData[position]
            val map = MyUMengUtils.partner2map(partnerVO)//Click_UserCard_v3
            map["PageType"] = channel.name.toString()
            MyUMengUtils.onEventObject(mContext, "Click_UserCard_v3", map)
            // Requires partnerid to be non-null; it is converted to Int for the partner page.
            startActivity(Intent(this, PartnerPageV2Activity::class.java).putExtra("partnerId", partnerVO.partnerid!!.toInt()))
        }
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "指导员列表频道")
        // Each return to this screen pauses playback and resets every row to idle; any exception
        // thrown while pausing is ignored.
        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        } catch (e: Exception) {
        }

    }

    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "指导员列表频道")
    }

    /**
     * Playback state for each row, kept at the same size and order as partnerData so that a row
     * position indexes both lists.
     */
    val audioStatusList: ArrayList<AudioStatus> by lazy { ArrayList<AudioStatus>() }

    override fun start() {
        // Conditions are requested only when none are loaded yet, because onGetConditionSuc
        // appends to the list.
        if (conditionData == null || ListUtils.isEmpty(conditionData)) {
            presenter?.getCondition()
        }
        mSmartRefreshLayout.autoRefresh(150)//自动刷新
    }

    override fun onAudioUpdate(position: Int) {
        // Finds the first row marked PLAYING and, if that row's view holder exists and is a
        // PracticeViewHolder, shows the pause icon and starts the wave animation. Otherwise it
        // does nothing.
        var state = -1
        for (i in 0 until audioStatusList.size) {
            if (audioStatusList[i].audioState == AUDIO_STATE.PLAYING.ordinal) {
                state = i
                break
            }
        }
        if (state != -1) {
            val viewHolderForAdapterPosition = partnerListView.findViewHolderForAdapterPosition(state)
            val holder = viewHolderForAdapterPosition as? PracticeViewHolder ?: return

            holder.playIcon.setImageResource(R.drawable.icon_v1_list_pause)
            initAnim(holder.audioBackground)
        }
    }

    fun initAnim(imgage: ImageView) {
        // Frames are added only on the first call; 30 frames at 33 ms each make a loop of about
        // 990 ms.
        if (anim.numberOfFrames == 0) resIds.forEach {
            anim.addFrame(this.resources.getDrawable(it), 33)
        }
        anim.isOneShot = false//动画循环播放
        imgage.background = anim
        anim.start()//开始播放动画
    }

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
     * One AnimationDrawable is shared, so starting it on a row moves it there as that row's
     * background.
     */
    private val anim by lazy { AnimationDrawable() }

    override fun onAudioComplete() {
        /*1.先拿到当前 position*/
        val layoutManager = partnerListView.layoutManager!!
        state = layoutManager.onSaveInstanceState()
        audioStatusList.clear()
        // Every row returns to idle, with one new status per partner, and the adapter is redrawn.
        partnerData.forEach { audioStatusList.add(AudioStatus(AUDIO_STATE.IDLE.ordinal, 0)) }
        adapter.notifyDataSetChanged()
    }

    override fun onGetConditionSuc(list: List<PageScreeningVO>) {
        // Appends the conditions returned by the presenter and redraws the panel.
        if (conditionData == null) conditionData = ArrayList()
        conditionData.addAll(list!!)
        adapterCondition.notifyDataSetChanged()

    }

    override fun onGetConditionFail() {

    }

    override fun onGetFieldPartnerTree(field: List<FieldSelectVO>) {
        // An empty response leaves both the application cache and feildList unchanged.
        if (ListUtils.isNotEmpty(field)) {
            (applicationContext as MyApplication).feildList = field
            makeFieldListData(field)
        }
    }

    override fun onGetPartnerListSuc(info: List<UserVO>) {
        // Only empties partnerData and logs the sizes; the adapter is not notified here.
        partnerData.clear()
        Log.e("GetPartnerListSuc", "list.size = ${partnerData.size}")

        Log.e("GetPartnerListSuc", "adapter.itemCount = ${adapter.itemCount}")
    }

    override fun onGetPartnerListFail() {

    }

    override fun onGetPartnerFristListSuc(list: List<PartnerVO>) {
        // Replaces the current rows with the first page and rebuilds one idle status for each row.
        mSmartRefreshLayout.finishRefresh()
        partnerData.clear()
        audioStatusList.clear()
        if (ListUtils.isNotEmpty(list)) {
            emptyLayout.visibility = View.GONE
            partnerListView.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
            partnerData.addAll(list!!)

            for (vo in list) {
                audioStatusList.add(AudioStatus(AUDIO_STATE.IDLE.ordinal, 0))
            }
        } else {
            emptyLayout.visibility = View.VISIBLE
            partnerListView.visibility = View.GONE
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
        // Load-more stays on only when a full page arrived: 10 rows enable it, while 7 rows or 0
        // rows disable it.
        if (partnerData.size < size) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onGetPartnerFristListFail() {
        // Stops the refresh animation and turns off load-more; rows already shown are left as they
        // are.
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    override fun onGetPartnerMoreListSuc(list: List<PartnerVO>) {
        // Appends a further page and its idle statuses.
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            partnerData.addAll(list!!)
            for (vo in list) {
                audioStatusList.add(AudioStatus(AUDIO_STATE.IDLE.ordinal, 0))
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
        // More pages are assumed only while the total is a multiple of 10: 20 rows keep load-more
        // on, 25 turn it off, and an empty page always turns it off.
        if (ListUtils.isEmpty(list) || partnerData.size % 10 != 0) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        adapter.notifyDataSetChanged()

    }

    override fun onGetPartnerMoreListFail() {
        // Stops the load-more animation and turns off further loading; rows already loaded remain.
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }
}
