/*
 * Shows a paged, filterable list of partners for one channel, where each row can play a voice
 * intro. Each filter popup, the tag strip and the search box stores its choice in a field and then
 * calls refreshLayout.autoRefresh(). That leads to onRefresh, which rebuilds the shared query map
 * and asks the presenter for page 1, while onLoadMore reuses the same map for later pages. The
 * presenter answers through the PartnerView callbacks: showRecommendPartners clears and refills
 * the list, showPartnerList appends to it, and showEmptyView rolls back the page counter.
 * audioStatusList is kept index-aligned with listPartner, and MediaHelper callbacks reset or
 * animate rows by that index.
 */
package com.fenlalor.app.ui.activity.channel

import android.graphics.drawable.AnimationDrawable
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import app.channel.view.PaiXuVo
import app.partner.PartnerView
import statusbar.StatusBarUtils
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.pop.SelectFenLeiPopWindow
import com.fenlalor.app.pop.SelectPaiXuPopWindow
import com.fenlalor.app.pop.SelectSexPopWindow
import com.fenlalor.app.pop.SelectSnowFieldAdapter
import com.fenlalor.app.pop.SelectSnowFieldPopWindow
import com.fenlalor.app.ui.activity.new_home.NewPartnerAdapter
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.ui.fragment.practice.TipsAdapter
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.bean.FieldSelSelector
import logging.Logger
import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.acrivity_channel_list.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.functions.Consumer
/**
 * Acts as the presenter's view, the refresh layout's listener and the MediaHelper playback
 * listener, so all three kinds of callback land on this one object and share its fields.
 */
class ChannelListActivity : BaseActivity<PartnerView, ChannelListPresenter>(),PartnerView,OnRefreshLoadMoreListener,
        MediaHelper.Listener{
    override fun setLayout(): Int {
        return R.layout.acrivity_channel_list
    }
    /**
     * Null leaves gender out of the query; the sex popup returns 1 or 2 to pick one of the two
     * labels, or another value for no restriction.
     */
    var gender: Int?=null
    /**
     * Null means all fields; showFieldPopup passes -1 to the popup in that case, and onRefresh
     * skips both null and -1.
     */
    var fieldid: Int?=null
    /**
     * Holds one of the two board labels or an empty string; onRefresh leaves out null or empty
     * values.
     */
    var projectAttr: String?=null
    /**
     * -1 is the value used when the intent has no CHANNELID extra.
     */
    private var channelId: Int = -1
    /**
     * Written only by onRefresh and reused as-is by onLoadMore, so every later page is fetched
     * with the filters of the most recent refresh.
     */
    val map:HashMap<String,Any> by lazy { HashMap<String, Any>() }
    /**
     * 1-based; onRefresh resets it to 1, onLoadMore increments it before requesting, and
     * showEmptyView decrements it.
     */
    private var page:Int= 1
    /**
     * A response with fewer items than this is treated as the last page and disables load-more.
     */
    private val pageSize:Int = 10
    /**
     * Backing list of the adapter; row i here must match audioStatusList[i] for playback state to
     * show on the right row.
     */
    private val listPartner:ArrayList<PartnerVO> by lazy {  ArrayList<PartnerVO>(0)}
    private val partnerAdapter: NewPartnerAdapter by lazy {  NewPartnerAdapter(this,listPartner) }

    /**
     * Operate tags for the horizontal strip; any item whose selector is true adds its key and
     * value to the query in onRefresh.
     */
    private val tipsData:ArrayList<OperateVO> by lazy {
        ArrayList<OperateVO>(0)
    }
    private val tipsAdapter: TipsAdapter by lazy {
        TipsAdapter(tipsData)
    }
    /**
     * Fixed sort options from initPaiXuData; index 0 is the default sort and the initial
     * selectedPaiXu.
     */
    private val paiXuList: ArrayList<PaiXuVo> by lazy {  ArrayList<PaiXuVo>(0) }

    private var selectedPaiXu:PaiXuVo?= null



    override fun createPresenter(): ChannelListPresenter {
        return ChannelListPresenter(this)
    }
    override fun initData() {
        channelId = intent.getIntExtra("CHANNELID", -1)
        if(channelId == -1){
            closeOpration()
        }
        titleText.text = intent.getStringExtra("CHANNELNAME").toString()
        // The field list is cached on the application and fetched only when the cache is empty.
        // onGetFieldPartnerTree fills the cache.
        if(ListUtils.isEmpty((applicationContext as MyApplication).feildList))
        {
            // The presenter answers through onGetFieldPartnerTree, which fills both the cache and
            // feildList.
            getPresenter()?.getFieldPartnerTree()
        }
        else
        {
            makeFieldListData((applicationContext as MyApplication).feildList!!)
        }
        initPaiXuData()
        // paiXuList must already be filled by the line above, or index 0 would not exist.
        selectedPaiXu = paiXuList[0]

    }
    /**
     * Builds five sort options. Each has an id, a label and the query key and value that onRefresh
     * puts into the map. Id 0 has no key and is skipped, so it sends no sort parameter. For
     * example, id 2 puts sort=2. Ids 1 and 2 share the key sort, so at most one of them can be in
     * the map at a time.
     */
    private fun initPaiXuData(){
        paiXuList.add(PaiXuVo().let {
            it.setId(0)
            it.setName("综合排序")
            it.setKey(null)
            it.setValue(null)
            it.setSelected(true)
            it
        })
        paiXuList.add(PaiXuVo().let {
            it.setId(1)
            it.setName("价格最低")
            it.setKey("sort")
            it.setValue("1")
            it.setSelected(false)
            it
        })
        paiXuList.add(PaiXuVo().let {
            it.setId(2)
            it.setName("价格最高")
            it.setKey("sort")
            it.setValue("2")
            it.setSelected(false)
            it
        })
        paiXuList.add(PaiXuVo().let {
            it.setId(3)
            it.setName("评分优先")
            it.setKey("evaluateSort")
            it.setValue("1")
            it.setSelected(false)
            it
        })
        paiXuList.add(PaiXuVo().let {
            it.setId(4)
            it.setName("订单量优先")
            it.setKey("orderNumSort")
            it.setValue("2")
            it.setSelected(false)
            it
        })
    }

    /**
     * Set only when the keyboard action fires. If the text was cleared, no refresh starts, but the
     * next refresh of any kind omits the nickname.
     */
    private var searchKeyword:String?=null
    override fun initEvent() {

        // Toggles one tag and refreshes at once; onRefresh reads every tag's selector to build the
        // query.
        tipsAdapter.setOnItemClickListener{
            _, _, i ->
                tipsData[i].selector = !tipsData[i].selector
                tipsAdapter.notifyDataSetChanged()
                refreshLayout.autoRefresh()
        }
        searchEditText.setOnEditorActionListener { _, actionId, event ->
            var action  = false
            if(actionId == 3 || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)){
                action = true;
                searchKeyword = searchEditText.text.toString()
                if(StringUtils.isNotEmpty(searchKeyword)){
                    refreshLayout.autoRefresh()
                }
            }
            // Returning true marks the action as handled.
            action
        }
        backImg.setOnClickListener {
            closeOpration()
        }
        partnerAdapter.setOnPlayClickListener(object :NewPartnerAdapter.OnPlayClickListener{

            // Rows whose voice is null or has an empty audio URL are ignored. Tapping the playing
            // row pauses playback and resets every row to IDLE. Tapping any other row first resets
            // all rows, so only this row ends up PLAYING. It then checks the URL and starts
            // playback only on a 200 status.
            override fun onPlayClickener(position: Int) {

                val voice = listPartner[position].introVoice
                var b = false
                var path:String?= null
                if(voice != null){
                    if(!StringUtils.isEmpty(voice.audio)) {
                        path = voice.audio
                        b = true
                    }
                }
                if(!b) return
                if(audioStatusList[position].audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal){
                    try {
                        MediaHelper.pauseMediaPlayer()
                    }catch (e:Exception){

                    }
                    onAudioComplete()
                }else{
                    // Resets every entry to IDLE, so any previously playing row stops showing as
                    // playing before this one is marked.
                    onAudioComplete()
                    val audioStatus = audioStatusList[position]
                    audioStatus.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                    audioStatusList[position] = audioStatus
                    try {
                        // The status check is asynchronous; a null or non-200 result resets the
                        // rows and shows the broken-file message instead of playing.
                        VoiceUtils.getUrlConnectionState(path).subscribe(Consumer<Int>{
                            if(it == null || it != 200){
                                MediaHelper.pauseMediaPlayer()
                                onAudioComplete()
                                showMessage("此音频文件已损坏")
                            }else{
                                Log.e("MediaHelper", "audioPath = $path")
                                MediaHelper.startAndPlayMediaPlayer(path, this@ChannelListActivity)
                            }
                        }, Consumer<Throwable> { throwable ->
                            Log.e("Exception", "IOException = " + throwable.localizedMessage)
                            // A failed check resets all rows to IDLE, so the row does not stay
                            // marked PLAYING.
                            onAudioComplete()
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
        })
        selectPXlayout.setOnClickListener {
            showPaiXuPopup(it)
        }
        selectSCBtn.setOnClickListener {
            showFieldPopup(it)
        }
        selectSexBtn.setOnClickListener {
            showSexPopup(it)
        }
        selectFLBtn.setOnClickListener {
            showFenLeiPopup(it)
        }
        partnerAdapter.setOnItemClickListener { adapter, view, position ->
        }
    }
    private var paiXuPopWindow: SelectPaiXuPopWindow? = null
    /**
     * Creates the popup once and reuses it; the data is set only then because paiXuList never
     * changes, while the default is re-applied on each open to match the current selection.
     */
    private fun showPaiXuPopup(anchor: View){
        if (paiXuPopWindow == null) {
            paiXuPopWindow = SelectPaiXuPopWindow(this)
            paiXuPopWindow!!.setData(paiXuList)
        }
        if(selectedPaiXu != null){
            paiXuPopWindow!!.setDefault(selectedPaiXu!!)
        }
        paiXuPopWindow!!.listener = paiXuListener
        paiXuPopWindow!!.show(anchor)
    }
    /**
     * Stores the chosen option and updates the label; onRefresh turns the option into its query
     * key and value.
     */
    private val paiXuListener = object :SelectPaiXuPopWindow.onItemClickListener{
        override fun onItemListener(mPaiXuVo: PaiXuVo) {
            selectedPaiXu = mPaiXuVo
            selectPXTxt.text = mPaiXuVo.getName().toString()
            refreshLayout.autoRefresh()
        }
    }

    private var snowFieldPopWindow: SelectSnowFieldPopWindow? = null
    /**
     * The popup's data comes from feildList on first open. When no field is chosen, -1 selects the
     * all-fields entry.
     */
    private fun showFieldPopup(anchor: View){
        if (snowFieldPopWindow == null) {
            snowFieldPopWindow = SelectSnowFieldPopWindow(this)
            snowFieldPopWindow!!.setData(feildList)
        }
        snowFieldPopWindow!!.setDefault(if(fieldid == null)-1 else fieldid!!)
        snowFieldPopWindow!!.initListener(snowFieldListener)
        snowFieldPopWindow!!.show(anchor)
    }
    private val snowFieldListener = object : SelectSnowFieldAdapter.onItemClickListener{
        override fun onItemListener(i: Int) {
            // i is an index into feildList and -1 means all fields; the stored value is the
            // field's id, not the index. For example, i = 0 stores feildList[0].id.
            fieldid = if(i == -1)null else feildList[i].id
            selectSCTxt.text = if(i == -1)"全部雪场" else feildList[i].fieldName
            refreshLayout.autoRefresh()
        }
    }


    private var sexPopWindow: SelectSexPopWindow? = null
    /**
     * Created once and reused; the current gender, including null, is passed back as the default
     * on each open.
     */
    private fun showSexPopup(anchor: View){
        if (sexPopWindow == null) {
            sexPopWindow = SelectSexPopWindow(this)
        }
        sexPopWindow!!.setDefault(gender)
        sexPopWindow!!.mSexListener = sexListener
        sexPopWindow!!.show(anchor)
    }
    private val sexListener = object :SelectSexPopWindow.SexListener{
        override fun onSexSelectListener(i: Int?) {
            gender = i
            selectSexTxt.text = if(gender == 2)"女" else if(gender == 1) "男" else "不限性别"
            refreshLayout.autoRefresh()
        }
    }

    private var fenLeiPopWindow: SelectFenLeiPopWindow? = null
    private fun showFenLeiPopup(anchor: View){
        if (fenLeiPopWindow == null) {
            fenLeiPopWindow = SelectFenLeiPopWindow(this)
        }
        // Maps the stored label back to the popup's index: the first board type gives 1, the
        // second gives 2, and anything else gives -1.
        fenLeiPopWindow!!.setDefault(if(projectAttr == "单板")1 else if(projectAttr == "双板")2 else -1)
        fenLeiPopWindow!!.mSexListener = fenLeiListener
        fenLeiPopWindow!!.show(anchor)
    }
    private val fenLeiListener = object :SelectFenLeiPopWindow.FenLeiListener{
        override fun onSexSelectListener(i: Int) {
            selectFLTxt.text = if(i == 1)"单板滑雪" else if(i == 2)"双板滑雪" else "全部滑雪"
            // Any index other than 1 or 2 stores an empty string, which onRefresh leaves out of
            // the query.
            projectAttr = if(i == 1)"单板" else if(i == 2)"双板" else ""
            refreshLayout.autoRefresh()
        }
    }



    override fun initView() {

        // topView works as a spacer whose height equals the status bar height.
        val params = topView.layoutParams
        params.height = StatusBarUtils.getStatusBarHeight(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)

        tipsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tipsList.adapter = tipsAdapter
        partnerListView.adapter = partnerAdapter

    }


    override fun start() {
        // The delayed auto refresh triggers onRefresh for the first page, while the tag strip
        // loads separately.
        refreshLayout.autoRefresh(300)
        getPresenter()?.loadOperateList()
    }

    /**
     * Only ends the refresh animation; the list itself is changed by the show* callbacks.
     */
    override fun hideLoading() {
        refreshLayout.finishRefresh()
    }

    /**
     * Undoes the increment from onLoadMore so the next load-more asks for the same page again. For
     * example, if page 3 comes back empty, page returns to 2 and the next request is for 3 again.
     */
    override fun showEmptyView() {
        refreshLayout.finishLoadMore()
        page--
    }

    override fun showErrorMessage(s: String?) {

    }

    /**
     * Replaces all tags, so selections made on the old tag objects are gone after this call.
     */
    override fun showOperateList(data: List<OperateVO>?) {
        tipsData.clear()
        data?.let {
            if(ListUtils.isNotEmpty(data)){
                this.tipsData.addAll(data)
                this.tipsAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Appends one page. Each added partner gets an IDLE status to keep the two lists aligned. With
     * pageSize 10, a page of 7 sets no-more-data and turns load-more off.
     */
    override fun showPartnerList(listPartner: List<PartnerVO>?) {
        refreshLayout.finishLoadMore()
        listPartner?.let {
            if(ListUtils.isNotEmpty(listPartner)){
                listPartner.forEach { audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal,0)) }
                this.listPartner.addAll(listPartner)
            }
        }
        this.partnerAdapter.notifyDataSetChanged()
        // A short or empty page means there is nothing more to load.
        if(listPartner == null || listPartner.size < pageSize){
            refreshLayout.setNoMoreData(true)
            refreshLayout.setEnableLoadMore(false)
        }else{
            refreshLayout.setNoMoreData(false)
            refreshLayout.setEnableLoadMore(true)
        }
    }
    /**
     * Replaces the whole list and its statuses. The size check uses the total list, which right
     * after a clear is the size of this response.
     */
    override fun showRecommendPartners(listPartner: List<PartnerVO>?) {
        refreshLayout.finishRefresh()
        this.listPartner.clear()
        audioStatusList.clear()
        listPartner?.let {
            if(ListUtils.isNotEmpty(listPartner)){
                listPartner.forEach { audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal,0)) }
                this.listPartner.addAll(listPartner)
            }
        }
        if(this.listPartner.size < pageSize){
            refreshLayout.setNoMoreData(true)
            refreshLayout.setEnableLoadMore(false)
        }else{
            refreshLayout.setNoMoreData(false)
            refreshLayout.setEnableLoadMore(true)
        }
        this.partnerAdapter.notifyDataSetChanged()
    }
    /**
     * Flat list of field choices, each tagged with its parent group's region; snowFieldListener
     * indexes into it.
     */
    val feildList:ArrayList<FieldSelSelector> by lazy { ArrayList<FieldSelSelector>(0) }
    /**
     * Flattens the grouped tree into feildList by appending. Groups with null or empty fieldVOs
     * add nothing. For example, groups of 3 and 2 fields give 5 entries.
     */
    fun makeFieldListData(list:List<FieldSelectVO>){
        list.forEach { vo ->
            vo.fieldVOs?.let {
                if(ListUtils.isNotEmpty(it)){
                    it.forEach {
                        val fieldSelSelector = FieldSelSelector()
                        fieldSelSelector.selector = false
                        fieldSelSelector.id = it.id
                        fieldSelSelector.fieldName = it.fieldName
                        fieldSelSelector.region = vo.region
                        feildList.add(fieldSelSelector)
                    }
                }
            }
        }
        Logger.debug("feildList.size = ${feildList.size}")
    }

    /**
     * Only a non-empty result is cached, so an empty answer leaves the cache empty and a later
     * initData asks again.
     */
    override fun onGetFieldPartnerTree(field: List<FieldSelectVO>) {
        if(ListUtils.isNotEmpty(field)){
            (applicationContext as MyApplication).feildList = field
            makeFieldListData(field)
        }
    }

    /**
     * Sends the incremented page with the map built by the last onRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getPresenter()?.loadPartners(page,pageSize,map)
    }

    /**
     * The query map is rebuilt from scratch here and nowhere else. Every filter listener calls
     * refreshLayout.autoRefresh() after changing its field.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        map.clear()
        if(fieldid != null && fieldid != -1){
            map.put("fieldid",fieldid!!)
        }

        if(gender != null){
            map.put("gender",gender!!)
        }
        if(StringUtils.isNotEmpty(projectAttr)){
            map.put("projectAttr",projectAttr!!)
        }
        // Id 0 adds nothing. Choosing the lowest-price option, for example, puts sort to 1.
        if(selectedPaiXu != null && selectedPaiXu!!.getId() != 0){
            map.put(selectedPaiXu!!.getKey(),selectedPaiXu!!.getValue())
        }
        if(StringUtils.isNotEmpty(searchKeyword)){
            map.put("nickname",searchKeyword!!)
        }
        // channelId is always sent, unlike the optional filters above.
        map.put("channelId",channelId)
        // Tags are added last, so a selected tag whose key matches an earlier entry overwrites it.
        for (item in tipsData){
            if(item.selector){
                map.put(item.key,item.value)
            }
        }
        getPresenter()?.loadPartners(page,pageSize,map)
    }




    /**
     * Called both by MediaHelper when playback ends and by the play handler itself. It saves the
     * list's layout state, then rebuilds every status as IDLE so no row is marked as playing.
     */
    override fun onAudioComplete() {
        listState = partnerListView.layoutManager!!.onSaveInstanceState()
        audioStatusList.clear()
        listPartner.forEach {
            audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal,0))
        }
        partnerAdapter.notifyDataSetChanged()
    }

    /**
     * Finds the first PLAYING row. It returns early if there is none or if that row has no bound
     * view holder, and otherwise sets the pause icon and starts the voice animation on that row.
     */
    override fun onAudioUpdate(i: Int) {
        var i = audioStatusList.indexOfFirst {
            it.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal
        }
        if(i == -1) return
        // the playing row may be scrolled out of view
        val viewHolder = partnerListView.findViewHolderForAdapterPosition(i) ?: return
        (viewHolder as PracticeViewHolder).playIcon.setImageResource(R.drawable.icon_v1_list_pause)
        initAnim(viewHolder.audioBackground)
    }
    private var playingPosition = -1
    private var listState: Parcelable? = null
    val audioStatusList:ArrayList<AudioStatus> by lazy { ArrayList<AudioStatus>() }

    /**
     * One drawable is shared by every row; initAnim adds its frames only once.
     */
    val anim: AnimationDrawable by lazy {
        AnimationDrawable()
    }
    /**
     * Animation frames in playback order, 30 in all.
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
            R.drawable.icon_voice_big_29)
    /**
     * Frames are added only while the drawable is empty. At 33 ms each, the 30 frames make a loop
     * of about 990 ms that repeats because isOneShot is false. Setting the shared drawable as this
     * view's background is what moves the animation to the playing row.
     */
    fun initAnim(imgage: ImageView) {
        if (anim.numberOfFrames == 0) for (id in voiceIcons) {
            anim.addFrame(resources.getDrawable(id), 33)
        }
        anim.isOneShot = false
        imgage.background = anim
        anim.start()
    }
}
