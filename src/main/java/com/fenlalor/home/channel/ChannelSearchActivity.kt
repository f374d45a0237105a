/*
 * Runs a keyword search for partners inside one channel and shows the results in a paged list
 * where each row's voice intro can be played. Typing a search resets the query map and triggers a
 * pull-to-refresh. onRefresh and onLoadMore ask the presenter for a page, and the presenter
 * answers through the four onGetPartner callbacks. audioStatusList is kept index-for-index with
 * partnerData, with one status per partner. The play click marks one row as playing and starts
 * MediaHelper with this activity as listener. MediaHelper then calls back onAudioUpdate to animate
 * that row, or onAudioComplete to put every row back to idle.
 */
package com.fenlalor.home.channel

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.home.newhome.PartnerAdapter
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import io.swagger.client.PartnerVO
import java.io.IOException
import kotlinx.android.synthetic.main.activity_channel_search.*
import statusbar.StatusBarUtils
import com.tencent.qcloud.tim.uikit.R as TimR

class ChannelSearchActivity : BaseActivity<ChannelSearchView, ChannelSearchPresenter>(), ChannelSearchView, MediaHelper.Listener, OnRefreshLoadMoreListener{
    override fun onGetPartnerFristListFail() {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    /**
     * Replaces both parallel lists with the first page and gives each partner an idle status.
     * Load-more is enabled only when a full page arrived: with size 10, 7 results turn it off and
     * 10 leave it on.
     */
    override fun onGetPartnerFristListSuc(list: List<PartnerVO>) {
        mSmartRefreshLayout.finishRefresh()
        partnerData.clear()
        audioStatusList.clear()
        if (ListUtils.isNotEmpty(list)) {
            partnerData.addAll(list!!)
            for (item in list!!) {
                audioStatusList.add(
                    AudioStatus(
                        AudioStatus.AUDIO_STATE.IDLE.ordinal,
                        0
                    )
                )
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
        if (partnerData.size < size) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        adapter.notifyDataSetChanged()
    }
    override fun onGetPartnerMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    /**
     * Appends a page to both parallel lists so their indices keep matching. More loading stays
     * possible only while the total is an exact multiple of size: 20 items keep load-more on, and
     * 25 turn it off.
     */
    override fun onGetPartnerMoreListSuc(list: List<PartnerVO>) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            partnerData.addAll(list!!)
            for (item in list!!) {
                audioStatusList.add(
                    AudioStatus(
                        AudioStatus.AUDIO_STATE.IDLE.ordinal,
                        0
                    )
                )
            }
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
        if (ListUtils.isEmpty(list) || partnerData.size % size !== 0) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * adapter is lateinit and assigned here, so this must run before initEvent registers listeners
     * on it.
     */
    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        adapter = PartnerAdapter(this, partnerData)
        mRecyclerViewSearch.adapter = adapter
        mRecyclerViewSearch.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    /**
     * Every refresh restarts at page 1 and adds channelId next to the keyWord that the search
     * action put into map. channel must already be set by initData, or the !! throws.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        map["channelId"] = channel!!.id.toString()
        presenter?.getpartnerList(map, page, size)
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // Moves to the next page, and the presenter receives the incremented number.
        page = ++page
        presenter?.getpartnerList(map, page, size)
    }

    lateinit var adapter: PartnerAdapter

    var channel: ChannelInfoVO? = null

    private var state: Parcelable? = null

    /**
     * Query parameters sent with every page request; holds keyWord and channelId after a search.
     */
    val map: HashMap<String, String> by lazy {
        val map = HashMap<String, String>()
        map
    }

    val partnerData: ArrayList<PartnerVO> by lazy {
        val data = ArrayList<PartnerVO>()
        data
    }

    var page = 1
    val size = 10

    override fun createPresenter(): ChannelSearchPresenter {
        return ChannelSearchPresenter(this)
    }

    /**
     * The activity needs a ChannelInfoVO under the "channel" extra; a missing or wrong-typed extra
     * leads straight to closeOpration.
     */
    override fun initData() {
        val obj = intent.getSerializableExtra("channel")
        if (obj != null && obj is ChannelInfoVO){
            channel = obj
        }else{
            closeOpration()
        }
    }

    override fun initEvent() {
        cancleBtn.setOnClickListener { closeOpration() }
        // Returns true for the search key or Enter, so the event is consumed even when the text is
        // empty and nothing is searched.
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                val text = searchEditText.text.toString()
                if (StringUtils.isNotEmpty(text)) {
                    // Drops the previous query before setting the new keyword; autoRefresh then
                    // fires onRefresh after a 150 ms delay, which adds channelId and reloads page
                    // 1.
                    map.clear()
                    map["keyWord"] = text
                    mSmartRefreshLayout.autoRefresh(150)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = partnerData[position]
            val umMap = MyUMengUtils.partner2map(bean)
            umMap["PageType"] = "频道搜索页"
            MyUMengUtils.onEventObject(mContext, "Click_UserCard_v3", umMap)
            startActivity(
                Intent(
                    this@ChannelSearchActivity,
                    PartnerPageV2Activity::class.java
                ).putExtra("partnerId", bean.partnerid.toInt())
            )
        }
        adapter.setMyListener(object : PartnerAdapter.MyListener {
            // Rows without an intro voice or with an empty audio URL do nothing. A tap on the
            // playing row pauses it, and a tap on any other row first resets all rows and then
            // starts that one.
            override fun onPlayClickener(position: Int) {
                if (partnerData[position].introVoice == null) {
                    return
                }
                if (StringUtils.isEmpty(partnerData[position].introVoice.audio)) {
                    return
                }
                val bean = partnerData[position]
                val umMap = MyUMengUtils.partner2map(bean)
                umMap["PageType"] = "频道搜索页"
                MyUMengUtils.onEventObject(mContext, "Click_PlayVoice_v3", umMap)
                val audioPath = partnerData[position].introVoice.audio
                val status = audioStatusList[position]
                if (status.audioState === AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                    try {
                        MediaHelper.pauseMediaPlayer()
                    } catch (e: Exception) {
                    }
                    // Resets every row to idle and redraws, which also clears the pause icon of
                    // the stopped row.
                    onAudioComplete()
                } else {
                    onAudioComplete()
                    // status was read before onAudioComplete rebuilt the list with fresh objects,
                    // so it must be written back here; otherwise onAudioUpdate would find no
                    // playing row.
                    status.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                    audioStatusList[position] = status
                    // The URL's HTTP status is checked first, and only a 200 response starts
                    // playback with this activity as listener. Any other code resets the rows and
                    // shows a message, and an error in the check only resets the rows.
                    try {
                        // Play only when the audio URL answers with HTTP 200
                        VoiceUtils.getUrlConnectionState(audioPath!!)
                            .subscribe(
                                { responseCode: Int? ->
                                    if (responseCode != null && responseCode == 200) {
                                        Log.e("MediaHelper", "audioPath = $audioPath")
                                        MediaHelper.startAndPlayMediaPlayer(audioPath, this@ChannelSearchActivity)
                                    } else {
                                        MediaHelper.pauseMediaPlayer()
                                        onAudioComplete()
                                        showMessage("此音频文件已损坏")
                                    }
                                },
                                { throwable: Throwable ->
                                    Log.e(
                                        "Exception",
                                        "IOException = " + throwable.localizedMessage
                                    )
                                    onAudioComplete()
                                }
                            )
                        status.totalDuration = MediaHelper.getTotalDuration()
                        audioStatusList[position] = status
                    } catch (exception: IOException) {
                        Log.e(
                            "IOException",
                            "IOException = "
                        )
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }

        })
    }

    override fun start() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_channel_search
    }

    /**
     * Builds the frames only once, since numberOfFrames is 0 only on the first call; later calls
     * reuse the same drawable and restart it. The 30 frames at 33 ms each loop about every 990 ms.
     */
    fun initAnim(imgage: ImageView) {
        if (anim.numberOfFrames == 0) for (i in resIds) {
            anim.addFrame(resources.getDrawable(i), 33)
        }
        anim.isOneShot = false
        imgage.background = anim
        anim.start()
    }

    /**
     * A single animation instance shared by whichever row is playing at the moment.
     */
    private val anim: AnimationDrawable by lazy {
        val animationDrawable = AnimationDrawable()
        animationDrawable
    }

    val resIds = arrayOf(
        TimR.drawable.icon_voice_big_0,
        TimR.drawable.icon_voice_big_1,
        TimR.drawable.icon_voice_big_2,
        TimR.drawable.icon_voice_big_3,
        TimR.drawable.icon_voice_big_4,
        TimR.drawable.icon_voice_big_5,
        TimR.drawable.icon_voice_big_6,
        TimR.drawable.icon_voice_big_7,
        TimR.drawable.icon_voice_big_8,
        TimR.drawable.icon_voice_big_9,
        TimR.drawable.icon_voice_big_10,
        TimR.drawable.icon_voice_big_11,
        TimR.drawable.icon_voice_big_12,
        TimR.drawable.icon_voice_big_13,
        TimR.drawable.icon_voice_big_14,
        TimR.drawable.icon_voice_big_15,
        TimR.drawable.icon_voice_big_16,
        TimR.drawable.icon_voice_big_17,
        TimR.drawable.icon_voice_big_18,
        TimR.drawable.icon_voice_big_19,
        TimR.drawable.icon_voice_big_20,
        TimR.drawable.icon_voice_big_21,
        TimR.drawable.icon_voice_big_22,
        TimR.drawable.icon_voice_big_23,
        TimR.drawable.icon_voice_big_24,
        TimR.drawable.icon_voice_big_25,
        TimR.drawable.icon_voice_big_26,
        TimR.drawable.icon_voice_big_27,
        TimR.drawable.icon_voice_big_28,
        TimR.drawable.icon_voice_big_29,

        )
    /**
     * One AudioStatus per entry in partnerData at the same index. Every method that changes
     * partnerData rebuilds or extends this list to match.
     */
    val audioStatusList: ArrayList<AudioStatus> by lazy {
        val status = ArrayList<AudioStatus>()
        status
    }

    /**
     * Stops any playback and resets the rows when the screen comes back, for example after
     * returning from a partner page. Errors from pausing are ignored.
     */
    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "指导员列表频道搜索")
        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        } catch (e: Exception) {

        }
    }

    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "指导员列表频道搜索")
    }

    /**
     * Saves the list's layout state, replaces every status with a fresh idle one sized to
     * partnerData, and redraws all rows.
     */
    override fun onAudioComplete() {
        val layoutManager = mRecyclerViewSearch.layoutManager
        state = layoutManager!!.onSaveInstanceState()
        audioStatusList.clear()
        for (item in partnerData) {
            audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The position argument is not used; the row is found by scanning for the first status marked
     * playing. If that row is not on screen, or its holder is not a PracticeViewHolder, nothing is
     * drawn. Otherwise it gets the pause icon and the looping voice animation.
     */
    override fun onAudioUpdate(position: Int) {
        var index = -1
        for (i in audioStatusList.indices) {
            val item = audioStatusList[i]
            if (item.audioState === AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                index = i
                break
            }
        }
        if (index != -1) {
            val holder = mRecyclerViewSearch.findViewHolderForAdapterPosition(index) as? PracticeViewHolder ?: return
            holder.playIcon.setImageResource(TimR.drawable.icon_v1_list_pause)
            initAnim(holder.audioBackground)
        }
    }
}
