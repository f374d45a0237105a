/*
 * Shows a paged, filterable list of partners for one partner service and plays each partner's
 * voice intro in place. Filter pop-ups and tip chips store their choice in fields and call
 * autoRefresh, which runs onRefresh to load page 1 with every filter; onLoadMore asks for the next
 * page with the same filters. Results come back through the PracticeView callbacks: the refresh
 * result replaces the list, the load-more result appends to it, and both use the page size to
 * decide whether to show the end footer. audioStatusList holds one play state for each entry of
 * partnerList at the same index, and MediaHelper reports progress and completion back through the
 * Listener methods.
 */
package com.fenlalor.app.ui.fragment.practice

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.expandablerecycleradapter.BaseLazyLoadFragment
import com.fenlalor.app.pop.SelectFenLeiPopWindow
import com.fenlalor.app.pop.SelectPricePopWindow
import com.fenlalor.app.pop.SelectSexPopWindow
import com.fenlalor.app.pop.SelectSnowFieldAdapter
import com.fenlalor.app.pop.SelectSnowFieldPopWindow
import com.fenlalor.app.ui.activity.search.SearchActivity
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.bean.FieldSelSelector
import io.reactivex.disposables.Disposable
import logging.Logger
import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO
import kotlinx.android.synthetic.main.fragment_practice.*
import me.jessyan.autosize.utils.AutoSizeUtils
import practice.partner.PracticeView
import java.io.IOException

/**
 * Acts as its own view, as the refresh layout's listener and as the MediaHelper listener, so
 * results, swipes and playback events all land in this class.
 */
class PracticeFragment :
    BaseLazyLoadFragment<PracticeView, PracticePresenter>(),
    PracticeView,
    OnRefreshLoadMoreListener,
    MediaHelper.Listener {
    override fun layoutId() = R.layout.fragment_practice

    /**
     * Holds the list's layout-manager state as saved by each onAudioComplete.
     */
    var listState: Parcelable? = null
    /**
     * Each pop-up is created on the first tap of its button and reused after that; the
     * isInitialized checks in initView guard each one.
     */
    lateinit var fieldPopWindow: SelectSnowFieldPopWindow
    lateinit var sexPopWindow: SelectSexPopWindow
    lateinit var pricePopWindow: SelectPricePopWindow
    lateinit var fenLeiPopWindow: SelectFenLeiPopWindow
    /**
     * Set in initView from the "bean" argument; its id scopes both the partner requests and the
     * tip request.
     */
    lateinit var partnerService: PartnerServiceVO
    private val partnerList: ArrayList<PartnerVO> by lazy { arrayListOf() }
    /**
     * partnerList is the adapter's backing list, so it is changed in place and never replaced.
     */
    private val adapter: PracticeAdapter by lazy { PracticeAdapter(this, partnerList) }
    /**
     * Filter values sent with every page request. The setters below only store them; the listener
     * that calls a setter then triggers the refresh.
     */
    private var selectedFieldId: Int? = null
    private var sexId: Int? = null
    private var priceId: Int? = null
    private var fenLeiType: String? = null
    private var partnerServiceId: Int? = null
    private var playingIndex = -1
    // The check of the voice intro's URL still out, if any.
    private var voiceCheck: Disposable? = null
    /**
     * pageNum is 1 after each refresh and goes up by one on each load-more. pageSize is also the
     * threshold for deciding that no further page exists.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Flat list of all fields across regions, filled by loadFieldList; positions reported by the
     * field pop-up index into it.
     */
    private val fieldList: ArrayList<FieldSelSelector> by lazy { arrayListOf() }
    private var fieldItemListener = object : SelectSnowFieldAdapter.onItemClickListener {
        override fun onItemListener(position: Int) {
            // Position -1 is the all-fields row and clears the field filter: -1 gives null, while
            // 3 gives fieldList[3].id.
            setSelectedFieldId(if (position == -1) null else fieldList[position].id)
            selectSCTxt.text = if (position == -1) "全部雪场" else fieldList[position].fieldName
            refreshLayout.autoRefresh()
        }
    }

    private var sexSelectListener = object : SelectSexPopWindow.SexListener {
        override fun onSexSelectListener(integer: Int?) {
            setSexId(integer)
            // sexId 2 and 1 map to their own labels; null or any other value shows the
            // no-preference label.
            selectSexTxt.text = when (sexId) {
                2 -> "女"
                1 -> "男"
                else -> "不限性别"
            }
            refreshLayout.autoRefresh()
        }

    }

    private var priceSelectListener = object : SelectPricePopWindow.PriceListener {
        override fun onSexSelectListener(integer: Int?) {
            setPriceId(integer)
            // Only 1 selects the first label; null or any other number shows the other one.
            selectPriceTxt.text = if (integer != null && integer == 1) "最早可约" else "全部可约"
            refreshLayout.autoRefresh()
        }

    }

    private var fenLeiSelectListener = object : SelectFenLeiPopWindow.FenLeiListener {
        override fun onSexSelectListener(selId: Int) {
            // Ids 1 and 2 store one of two type strings; any other id stores an empty string,
            // which the pop-up later gets back as -1.
            setFenLeiType(
                when (selId) {
                    1 -> "单板"
                    2 -> "双板"
                    else -> ""
                }
            )
            refreshLayout.autoRefresh()
        }

    }

    /**
     * Key-value pairs of the selected tips, rebuilt on each tip tap and sent with every page
     * request.
     */
    val map: HashMap<String, String> by lazy { hashMapOf() }
    /**
     * Inflated once and reused; it is removed before each add so that only one copy is attached.
     */
    private val footerView: View by lazy { layoutInflater.inflate(R.layout.partners_layout_footer, null) }
    private var footerTextView: TextView? = null
    private val tips: ArrayList<OperateVO> by lazy { arrayListOf() }
    private val tipsAdapter: TipsAdapter by lazy { TipsAdapter(tips) }
    /**
     * Play state for each partner, kept at the same size and order as partnerList so that one row
     * position indexes both lists.
     */
    val audioStatusList: ArrayList<AudioStatus> by lazy { arrayListOf() }
    /**
     * One drawable shared by every row; whichever row's image received it last shows the
     * animation.
     */
    private val animation: AnimationDrawable by lazy { AnimationDrawable() }

    /**
     * Frame ids for the voice animation, played in this order.
     */
    private val voiceFrames = arrayOf(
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
     * Flattens region groups into fieldList, one unselected selector per field, each tagged with
     * its group's region. Groups with no fields add nothing. It appends without clearing, so a
     * caller that reloads must clear first.
     */
    private fun loadFieldList(fieldList: List<FieldSelectVO>) {
        fieldList.forEach { fieldSelectVO ->
            val fieldVOs = fieldSelectVO.fieldVOs
            if (ListUtils.isNotEmpty(fieldVOs)) {
                fieldVOs.forEach {
                    this.fieldList.add(FieldSelSelector().apply {
                        selector = false
                        id = it.id
                        fieldName = it.fieldName
                        region = fieldSelectVO.region
                    })
                }
            }
        }
        Logger.log("feildList.size = ${this.fieldList.size}")
    }

    /**
     * On a field-tree failure, ends the pending refresh and shows the empty view instead of the
     * list.
     */
    override fun onGetFieldPartnerTreeFail() {
        refreshLayout.finishRefresh()
        practiceEmpt.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
        adapter.removeAllFooterView()
    }

    /**
     * A non-empty tree is cached on the application, where lazyLoad looks first, and is then
     * flattened into fieldList. Null or empty input changes nothing.
     */
    override fun onGetFieldPartnerTree(feildList: List<FieldSelectVO>?) {
        feildList.takeIf { ListUtils.isNotEmpty(it) }?.run {
            (requireContext().applicationContext as MyApplication).feildList = feildList!!
            loadFieldList(feildList)
        }

    }

    /**
     * Handles a load-more page: it ends the load-more spinner and appends, so both lists grow by
     * dataList.size. dataList must be non-null, because the !! throws on null.
     */
    override fun onGetPartnerListSuc(dataList: List<PartnerVO>?) {
        refreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(dataList!!)) {
            partnerList.addAll(dataList)
            dataList.forEach {
                audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
        }
        adapter.notifyDataSetChanged()
        // A page shorter than pageSize means no further page exists, so the footer is shown. An
        // empty page after a full one also counts as short. A full page runs the else branch.
        if (dataList.size < pageSize) {
            refreshLayout.apply {
                setEnableLoadMore(false)
                setNoMoreData(true)
            }
            // Removing before adding keeps a single footer attached.
            adapter.removeAllFooterView()
            adapter.addFooterView(footerView)
        } else {
            refreshLayout.apply {
                setEnableLoadMore(true)
                setNoMoreData(false)
            }
        }
    }

    /**
     * Handles a refresh result: it ends the refresh spinner and replaces both lists. If the view
     * is already gone, refreshLayout is null and the call returns before touching anything.
     */
    override fun onGetPartnerListMoreSuc(dataList: List<PartnerVO>?) {
        refreshLayout ?: return
        refreshLayout.finishRefresh()
        partnerList.clear()
        audioStatusList.clear()
        // An empty result shows the empty view; the footer logic below still runs, since 0 is less
        // than pageSize.
        if (ListUtils.isNotEmpty(dataList!!)) {
            dataList.forEach {
                audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
            partnerList.addAll(dataList)
            practiceEmpt.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            practiceEmpt.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
        // After the clear, partnerList.size equals this page's size. For example, 10 items leave
        // load-more on, while 4 items turn it off and add the footer.
        if (partnerList.size < pageSize) {
            refreshLayout.apply {
                setEnableLoadMore(false)
                setNoMoreData(true)
            }
            adapter.removeAllFooterView()
            adapter.addFooterView(footerView)
        } else {
            refreshLayout.apply {
                setEnableLoadMore(true)
                setNoMoreData(false)
            }
        }
    }

    override fun createPresenter(): PracticePresenter = PracticePresenter(this)

    /**
     * Wires views and listeners. The list stays hidden until a refresh result picks either the
     * list or the empty view.
     */
    override fun initView() {
        footerTextView = footerView.findViewById(R.id.textFooter)
        footerTextView?.text = ""
        footerTextView?.layoutParams?.height =
            AutoSizeUtils.dp2px(requireContext(), 148f)
        // Throws if the fragment was made without a "bean" argument, which newInstance provides.
        partnerService = arguments?.getSerializable("bean") as PartnerServiceVO
        partnerServiceId = partnerService.id
        tipsList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        tipsList.adapter = tipsAdapter
        refreshLayout.setOnRefreshLoadMoreListener(this)
        practiceEmpt.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
        mRecyclerView.adapter = adapter
        adapter.removeAllFooterView()
        selectSCBtn.setOnClickListener {
            if (!::fieldPopWindow.isInitialized) {
                fieldPopWindow = SelectSnowFieldPopWindow(requireContext())
                fieldPopWindow.setData(fieldList)
            }
            // No field filter is passed to the pop-up as -1.
            fieldPopWindow.setDefault(selectedFieldId ?: -1)
            // The listener is set again on each open; the pop-up reports the chosen position back
            // to fieldItemListener.
            fieldPopWindow.initListener(fieldItemListener)
            fieldPopWindow.show(it)
        }
        selectSexBtn.setOnClickListener {
            if (!::sexPopWindow.isInitialized) {
                sexPopWindow = SelectSexPopWindow(requireContext())
            }
            sexPopWindow.setDefault(sexId)
            sexPopWindow.mSexListener = sexSelectListener
            sexPopWindow.show(it)
        }
        selectPriceBtn.setOnClickListener {
            if (!::pricePopWindow.isInitialized) {
                pricePopWindow = SelectPricePopWindow(requireContext())
            }
            pricePopWindow.setDefault(priceId)
            pricePopWindow.mSexListener = priceSelectListener
            pricePopWindow.show(it)
        }
        // Tapping a tip flips its selection, then rebuilds map from every selected tip, so after a
        // tap map holds exactly the selected tips; the refresh then sends it.
        tipsAdapter.setOnItemClickListener { adapter, _, position ->
            tips[position].selector = !tips[position].selector
            tipsAdapter.notifyDataSetChanged()
            map.clear()
            tips.forEach {
                if (it.selector) {
                    map[it.key.toString()] = it.value.toString()
                }
            }
            refreshLayout.autoRefresh()
        }
        selectFLBtn.setOnClickListener {
            if (!::fenLeiPopWindow.isInitialized) {
                fenLeiPopWindow = SelectFenLeiPopWindow(requireContext())
            }
            // Turns the stored type string back into the pop-up's id: the two known strings give 1
            // and 2, and anything else, including null, gives -1.
            fenLeiPopWindow.setDefault(
                when (fenLeiType) {
                    "单板" -> 1
                    "双板" -> 2
                    else -> -1
                }
            )
            fenLeiPopWindow.mSexListener = fenLeiSelectListener
            fenLeiPopWindow.show(it)
        }
        toSearch.setOnClickListener {
            activity?.run {
                startActivity(Intent(this, SearchActivity::class.java))
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            activity?.run {
            }
        }
        // Toggles the voice intro of the tapped row. Nothing happens if the partner has no intro
        // or its audio URL is empty.
        adapter!!.setPlayClickListener(object : PracticeAdapter.OnPlayClickListener {
            override fun onPlayClickener(position: Int) {
                partnerList[position].apply {
                    if (introVoice == null) return
                    var audioUrl: String
                    if (StringUtils.isEmpty(introVoice.audio)) return
                    introVoice.audio.apply {
                        audioUrl = this
                        //列表项
                        val audioStatus = audioStatusList[position]
                        // Tapping the row that is already playing pauses playback and resets every
                        // row to idle.
                        if (audioStatus.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {//正在播放
                            try {
                                MediaHelper.pauseMediaPlayer()
                            } catch (e: java.lang.Exception) {
                            }
                            onAudioComplete()
                        } else {//静止
                            // Otherwise all rows go idle first, so that only one row is PLAYING,
                            // and only then is this row marked.
                            audioStatusList.forEach { it.audioState = AudioStatus.AUDIO_STATE.IDLE.ordinal }
                            adapter.notifyDataSetChanged()
                            audioStatus.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                            audioStatusList[position] = audioStatus
                            try {
                                // Playback starts only after the URL check answers 200. Any other
                                // code pauses, resets the rows and shows a message, and an error
                                // from the check also resets the rows. The Disposable is kept so
                                // that onDestroyView can cancel it.
                                voiceCheck = VoiceUtils.getUrlConnectionState(audioUrl)
                                    .subscribe(
                                        { responseCode: Int? ->
                                            if (responseCode != 200) {
                                                MediaHelper.pauseMediaPlayer()
                                                onAudioComplete()
                                                showMessage("此音频文件已损坏")
                                            } else {
                                                Log.e("MediaHelper", "audioPath = $audioUrl")

                                                // Passing this fragment lets MediaHelper report
                                                // progress to onAudioUpdate and the end of playback
                                                // to onAudioComplete.
                                                MediaHelper.startAndPlayMediaPlayer(
                                                    audioUrl,
                                                    this@PracticeFragment
                                                )
                                            }
                                        }
                                    ) { throwable: Throwable ->
                                        Log.e("Exception", "IOException = ${throwable.localizedMessage}")
                                        onAudioComplete()
                                    }
                                // Stores on this row's status the duration MediaHelper reports at
                                // this point.
                                audioStatus.totalDuration = MediaHelper.getTotalDuration()
                                audioStatusList[position] = audioStatus
                            } catch (e: IOException) {
                                Log.e("IOException", "IOException = ")
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                }

            }



        })
    }

    /**
     * Each load here is skipped when its data is already held, so running it again does not
     * refetch partners or tips.
     */
    override fun lazyLoad() {
        if (ListUtils.isEmpty(partnerList)) {
            refreshLayout.autoRefresh()
        }
        if (ListUtils.isEmpty(tips)) {
            presenter?.loadOperates(partnerService.id)
        }
        // onGetFieldPartnerTree caches the field tree on the application. With a cache, fieldList
        // is cleared and refilled from it; the clear matters because loadFieldList appends.
        if (ListUtils.isEmpty((requireContext().applicationContext as MyApplication).feildList)) {
            presenter?.getFieldPartnerTree()
        } else {
            fieldList.clear()
            loadFieldList((requireContext().applicationContext as MyApplication).feildList!!)
        }
    }

    /**
     * Asks for the next page with the current filters. For example, after a refresh pageNum is 1,
     * so the first load-more requests page 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        presenter?.loadPartners(
            pageNum,
            pageSize,
            selectedFieldId,
            sexId,
            fenLeiType,
            partnerServiceId,
            1,
            priceId,
            map
        )
    }

    /**
     * Starts over at page 1: it drops the footer and resets every row's play state before asking
     * for the first page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        adapter.removeAllFooterView()
        onAudioComplete()
        presenter?.loadPartners(
            pageNum,
            pageSize,
            selectedFieldId,
            sexId,
            fenLeiType,
            partnerServiceId,
            1,
            priceId,
            map
        )
    }

    /**
     * These setters only store the value; callers trigger the refresh themselves.
     */
    fun setSelectedFieldId(selectedFieldId: Int?) {
        this.selectedFieldId = selectedFieldId
    }

    fun setSexId(sexId: Int?) {
        this.sexId = sexId
    }

    fun setPriceId(priceId: Int?) {
        this.priceId = priceId
    }

    fun setFenLeiType(baoFmt: String?) {
        this.fenLeiType = baoFmt
    }

    /**
     * Rebuilds audioStatusList from partnerList with one idle entry per partner, which resets
     * every row and restores the size match. The list must already have a layout manager, because
     * the !! throws otherwise.
     */
    override fun onAudioComplete() {
        //重置所有列表项
        listState = mRecyclerView.layoutManager!!.onSaveInstanceState()
        audioStatusList.clear()
        partnerList.forEach {
            audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * progress is not used; the update goes to the first row marked PLAYING. If that row is off
     * screen, no view holder is found and the update is dropped.
     */
    override fun onAudioUpdate(progress: Int) {

        var i = -1
        audioStatusList.forEachIndexed { index, audioStatus ->
            if (i == -1 && audioStatus.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                i = index
            }
        }
        if (i != -1) {
            val viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i) as? PracticeViewHolder ?: return
            viewHolder.playIcon.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_list_pause)
            playVoiceAnimation(viewHolder.audioBackground)
        }

    }

    /**
     * Frames are added only on the first call, when numberOfFrames is 0. The shared drawable then
     * holds 30 frames at 33 ms each, about 990 ms per loop, and repeats because it is not
     * one-shot.
     */
    fun playVoiceAnimation(imgage: ImageView) {
        if (animation.numberOfFrames == 0) for (integer in voiceFrames) {
            animation.addFrame(resources.getDrawable(integer), 33)
        }
        animation.isOneShot = false
        imgage.background = animation
        animation.start()
    }

    /**
     * On a tips failure, ends any load-more and drops the footer.
     */
    override fun onGetOperateFail() {
        refreshLayout.finishLoadMore()
        adapter.removeAllFooterView()
    }

    /**
     * Replaces tips with the new list; null or empty input leaves tips empty.
     */
    override fun onGetOperateSuc(operates: List<OperateVO>?) {
        tips.clear()
        operates.takeIf { ListUtils.isNotEmpty(it) }?.run {
            tips.addAll(operates!!)
            tipsAdapter.notifyDataSetChanged()
        }

    }

    override fun onDestroyView() {
        // The URL check and the player call back into these views, so both end with them.
        voiceCheck?.dispose()
        MediaHelper.pauseMediaPlayer()
        onAudioComplete()
        super.onDestroyView()
    }

    companion object {
        /**
         * Puts the service under "bean", the key initView reads; creating the fragment this way
         * lets that read succeed.
         */
        fun newInstance(title: PartnerServiceVO): PracticeFragment {
            val fragment = PracticeFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", title)
            fragment.arguments = bundle
            return fragment
        }
    }

}
