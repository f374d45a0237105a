/*
 * Shows a paged list of nearby users around a location, filtered by a user-type tab, with
 * pull-to-refresh, load-more and playback of each user's voice introduction. The location comes
 * from the launching intent or from a "select_field" event, and either path leads to onRefresh,
 * which asks the presenter for page 1; onLoadMore asks for the next page. The presenter answers
 * through onNearbyUsersLoaded, which replaces the list, onNearbyUsersRefreshed, which appends to
 * it, and showEmptyView or hideEmptyView. list and audioStatusList stay index-aligned, one
 * AudioStatus per user, so play clicks and MediaHelper callbacks can find the playing row, and
 * onAudioComplete resets every status to idle.
 */
package com.fenlalor.app.ui.activity.userlist

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.event.LocationEvent
import com.fenlalor.app.ui.activity.field.SelectorFieldActivity
import com.fenlalor.app.ui.activity.search.SearchAdapter
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.bean.SnowFriendType
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.LinePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import nearbyusers.UserListView

import io.swagger.client.UserVO

import java.io.IOException

import kotlinx.android.synthetic.main.activity_user_list.*

import me.jessyan.autosize.utils.AutoSizeUtils

import com.amap.api.location.AMapLocation
import statusbar.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class UserListActivity :
    BaseActivity<UserListView, UserListPresenter>(),
    UserListView,
    OnRefreshListener,
    OnRefreshLoadMoreListener,
    MediaHelper.Listener {

    /**
     * Id of the selected type tab, sent to loadUserList; starts at 0, the id of the first tab, and
     * afterwards is changed only by a tab title click.
     */
    var typeId = 0
    /**
     * Centre of the search; stays null until the intent or a "select_field" event supplies one,
     * and onRefresh sends no request while it is null.
     */
    private var location: AMapLocation? = null
    private var titleAdapter: TitleAdapter? = null
    val typeList: ArrayList<SnowFriendType> by lazy { ArrayList(5) }
    /**
     * Rows shown by listAdapter; audioStatusList must hold exactly one entry per element here, in
     * the same order.
     */
    val list: ArrayList<UserVO> by lazy { ArrayList(0) }
    val listAdapter: UserListAdapter by lazy { UserListAdapter(this, list) }
    /**
     * 1-based page number; onRefresh resets it to 1, onLoadMore increments it and showEmptyView
     * decrements it.
     */
    private var pageIndex = 1
    /**
     * Page size sent to the presenter, also used by both load callbacks to decide whether another
     * page can exist.
     */
    val size = 10
    /**
     * Entry i holds the playback state shown for user i in list, so both lists must be filled and
     * cleared together.
     */
    val audioStatusList: ArrayList<AudioStatus> by lazy { ArrayList() }
    /**
     * One animation object shared by every row; initAnim adds its frames once and moves it onto
     * whichever badge view is playing.
     */
    val anim: AnimationDrawable by lazy { AnimationDrawable() }

    /**
     * Thirty frames that initAnim plays in order at 33 ms each, so one loop lasts about a second.
     */
    private val voiceIcons: Array<Int> = arrayOf(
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

    override fun setLayout(): Int = R.layout.activity_user_list

    override fun createPresenter(): UserListPresenter = UserListPresenter(this)

    override fun start() {
        //监听位置选择事件
        LiveEventBus.get<Any>("select_field")
            .observe(this) { event ->
                val event = event as LocationEvent?
                if (event != null) {
                    // Updates the coordinates of the location passed in through the intent, or of a
                    // new one when none was passed.
                    if (location == null) location = AMapLocation("")
                    // Only the coordinates are overwritten, so other fields of a location that
                    // came from the intent keep their old values.
                    location!!.latitude = event.lat
                    location!!.longitude = event.lng
                    titleText.text = event.name.toString()
                    // autoRefresh leads to onRefresh, which restarts from page 1 with the new
                    // coordinates.
                    mSmartRefreshLayout.autoRefresh()
                }
            }
    }

    override fun initView() {
        // Sizes the spacer view to the status bar height so the content begins below the status
        // bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // A single listener object receives both the refresh and the load-more callbacks.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = listAdapter
    }

    override fun initData() {
        typeId = 0
        // The key must match the sender's key exactly as spelled; if no location is passed, the
        // title keeps its layout text.
        location = intent.getParcelableExtra("Loacation")

        if (location != null)
            titleText.text = location?.aoiName.toString()
        // Tab ids sent as typeId are 0 for the first tab, then 10, 10001 and 10002; only the first
        // tab is created as selected.
        typeList.add(SnowFriendType(0, "全部", true))
        typeList.add(SnowFriendType(10, "雪友"))
        typeList.add(SnowFriendType(10001, "指导员"))
        typeList.add(SnowFriendType(10002, "教练"))

        //初始化标签导航
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return typeList.size
            }

            override fun getIndicator(context: Context?): com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.yOffset = AutoSizeUtils.dp2px(this@UserListActivity, 3f).toFloat()
                indicator.lineWidth = AutoSizeUtils.dp2px(context, 11f).toFloat()
                indicator.lineHeight = AutoSizeUtils.dp2px(context, 2f).toFloat()
                // The indicator line is drawn in a single colour, black.
                indicator.colorList = ArrayList<String>(1).apply { add("#000000") }
                return indicator
            }

            override fun getTitleView(context: Context?, i: Int): com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context!!)
                simplePagerTitleView.text = typeList[i].type
                simplePagerTitleView.normalColor =
                    simplePagerTitleView.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_999999)
                simplePagerTitleView.selectedColor =
                    simplePagerTitleView.resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_1C1C1C)
                simplePagerTitleView.selectedSize = AutoSizeUtils.sp2px(this@UserListActivity, 14f)
                simplePagerTitleView.normalSize = AutoSizeUtils.sp2px(this@UserListActivity, 14f)
                // A tab click moves the pager, sets typeId from that tab and refreshes from page
                // 1.
                simplePagerTitleView.setOnClickListener { v: View? ->
                    viewPager.currentItem = i
                    typeId = typeList[i].id
                    mSmartRefreshLayout.autoRefresh()
                }
                return simplePagerTitleView
            }
        }
        magic_indicator1.navigator = commonNavigator
        //ViewPage Indicator
        titleAdapter = TitleAdapter(typeList)
        viewPager.adapter = titleAdapter
        com.fenlalor.magicindicator.ViewPagerHelper.bind(magic_indicator1, viewPager)
        // First load, run only after the tabs and the intent location are in place.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun initEvent() {
        imgBack.setOnClickListener {
            closeOpration()
        }

        selectField.setOnClickListener {
            startActivity(Intent(this, SelectorFieldActivity::class.java))
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            val vo = list[position]
            if (vo.partner) {
                HashMap<String, Any>()
                vo.partnerVO
            }
        }


        // Handles the play button of a row, using audioStatusList to know whether that row is
        // already playing.
        listAdapter.setOnPlayClickListener(object : SearchAdapter.PlayClickListener {
            override fun onPlayClickener(position: Int) {
                // Rows with no intro voice or an empty audio url ignore the click.
                if (list[position] == null) return
                if (list[position].introVoice == null) return
                if (StringUtils.isEmpty(list[position].introVoice.audio)) return
                val url = list[position].introVoice.audio
                // status is read before onAudioComplete, which replaces every entry with a new
                // idle object; that is why it is written back at position afterwards.
                var status = audioStatusList[position]
                // Tapping the row that is playing stops playback and resets all rows; tapping any
                // other row resets all rows, marks this one PLAYING and then starts it.
                if (status.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {

                    //如果点击的当前播放的语音则暂停播放
                    try {
                        MediaHelper.pauseMediaPlayer()
                    } catch (e: Exception) {
                    }
                    onAudioComplete()
                } else {
                    onAudioComplete()
                    status.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                    audioStatusList[position] = status
                    try {
                        // The url is probed first: a result of 200 starts playback with this
                        // activity as the listener, while any other value, null or an error resets
                        // the rows and shows the damaged-file message.
                        VoiceUtils.getUrlConnectionState(url)
                            .subscribe(Consumer<Int?> { integer ->
                                if (integer == null || integer != 200) {
                                    MediaHelper.pauseMediaPlayer()
                                    onAudioComplete()
                                    showMessage("此音频文件已损坏")
                                } else {
                                    MediaHelper.startAndPlayMediaPlayer(url, this@UserListActivity)
                                }
                            }, Consumer<Throwable?> {
                                onAudioComplete()
                                showMessage("此音频文件已损坏")
                            })
                        // The duration is read right after subscribing and stored on the same
                        // status object as the PLAYING mark.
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
    }

    /**
     * Increments before asking, so page 2 follows page 1; showEmptyView undoes the increment.
     * location!! throws if load-more fires while location is null.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        presenter?.also {
            it.loadUserList(location?.latitude!!, location?.longitude!!, typeId, pageIndex, size)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        try {
            // Playback stops before the list is replaced, since every status is rebuilt; any
            // exception from pausing is ignored.
            MediaHelper.pauseMediaPlayer()
        } catch (e: java.lang.Exception) {
        }
        onAudioComplete()
        // With no location the refresh ends at once and load-more is turned off, so no page
        // request is sent.
        if (location == null) {
            showMessage("没有位置信息，请稍后再试!~")
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.finishRefresh()
            return
        }
        pageIndex = 1
        presenter?.also {
            it.loadUserList(location?.latitude!!, location?.longitude!!, typeId, pageIndex, size)
        }
    }

    override fun showEmptyView() {
        // Undoes onLoadMore's increment: an empty reply for page 3 leaves pageIndex at 2, so the
        // next load-more asks for page 3 again.
        pageIndex--
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun hideEmptyView() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * Replaces the list with page 1: items and statuses are cleared first, then, if users is not
     * empty, each user is added on the main thread together with a matching IDLE status.
     */
    override fun onNearbyUsersLoaded(users: MutableList<UserVO>?, location: AMapLocation?) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        audioStatusList.clear()
        listAdapter.notifyDataSetChanged()
        if (ListUtils.isNotEmpty(users)) {
            // The copy built on the io thread holds the same users in the same order, while onNext
            // adds users itself.
            Observable.create<List<UserVO>> { emitter ->
                val userList = ArrayList<UserVO>()
                for (vo in users!!) {
                    if (vo.partner) {
                        userList.add(vo)
                    } else {
                        userList.add(vo)
                    }
                }
                emitter.onNext(userList)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<UserVO>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {}
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(userList: List<UserVO>) {
                        list.addAll(users!!)
                        for (userVO in users) {
                            audioStatusList.add(
                                AudioStatus(
                                    AudioStatus.AUDIO_STATE.IDLE.ordinal, 0
                                )
                            )
                        }
                        listAdapter.notifyDataSetChanged()
                        // A full first page of 10 turns load-more on; 7 users turn it off and mark
                        // that no more data exists.
                        mSmartRefreshLayout.setEnableLoadMore(list.size == size)
                        mSmartRefreshLayout.setNoMoreData(list.size < size)
                    }
                })
        }
    }

    /**
     * Appends a later page to list, adding one IDLE status per new user so audioStatusList stays
     * aligned.
     */
    override fun onNearbyUsersRefreshed(users: MutableList<UserVO>?, location: AMapLocation?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(users)) {
            Observable.create<List<UserVO>> { emitter ->
                val userList = ArrayList<UserVO>()
                for (vo in users!!) {
                    if (vo.partner) {
                        userList.add(vo)
                    } else {
                        userList.add(vo)
                    }
                }
                emitter.onNext(userList)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<UserVO>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {}
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(userList: List<UserVO>) {
                        list.addAll(users!!)
                        for (userVO in users) {
                            audioStatusList.add(
                                AudioStatus(
                                    AudioStatus.AUDIO_STATE.IDLE.ordinal, 0
                                )
                            )
                        }
                        listAdapter.notifyDataSetChanged()
                        // Decided on the total count: 20 items means every page was full, so
                        // another load is allowed, while 23 means the last page was short. An
                        // exact multiple such as 30 asks once more, and an empty reply then takes
                        // the else branch.
                        mSmartRefreshLayout.setEnableLoadMore(list.size % size == 0)
                        mSmartRefreshLayout.setNoMoreData(list.size % size != 0)
                    }
                })
        } else {
            // An empty or null page ends paging.
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    /**
     * Rebuilds audioStatusList as one IDLE entry per user, which drops any PLAYING mark; with an
     * empty list nothing is added and the adapter is not notified. Used on completion and before
     * each new play, refresh and pause.
     */
    override fun onAudioComplete() {
        //语音播放完成 UI回复未播放状态
        audioStatusList.clear()
        val userList: List<UserVO?>? = list
        if (ListUtils.isNotEmpty(userList)) {
            for (userVO in userList!!) {
                audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onAudioUpdate(totalDuration: Int) {
        // Looks for the first row marked PLAYING; -1 means no row is playing and nothing changes.
        var position = -1
        for (i in audioStatusList.indices) {
            var status = audioStatusList[i]
            if (status.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                position = i
                break
            }
        }
        if (position != -1) {
            // A row scrolled off screen has no holder here, so the update is skipped for it.
            val holder =
                mRecyclerView.findViewHolderForAdapterPosition(position) as? UserListViewHolder ?: return
            //更改播放按钮
            holder.avatarView.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_list_pause)
            //初始化动画
            initAnim(holder.badgeView)
        }
    }

    fun initAnim(imgage: ImageView) {
        // Frames are added only on the first call, so later calls reuse the shared animation
        // without stacking duplicate frames.
        if (anim.numberOfFrames == 0) for (resId in voiceIcons) {
            anim.addFrame(resources.getDrawable(resId), 33)
        }
        // The animation loops until it is stopped rather than playing once.
        anim.isOneShot = false
        imgage.background = anim
        anim.start()
    }

    /**
     * Leaving the screen stops playback and returns every row to its idle state.
     */
    override fun onPause() {
        super.onPause()
        try {
            MediaHelper.pauseMediaPlayer()
        } catch (e: Exception) {
        }
        onAudioComplete()
    }

    override fun onResume() {
        super.onResume()
    }
}
