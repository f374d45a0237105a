/*
 * Runs a user search screen with two lists: recommended users, shown on entry, and paged keyword
 * search results, each bound to its own adapter and recycler view. Pressing search with a keyword
 * asks the presenter for page 1, and scrolling to the end asks for the next page; the presenter
 * answers through the show and append callbacks. Each list keeps a parallel list of audio states,
 * one entry per user at the same index, so a tapped user's intro voice can be played, marked as
 * playing and drawn with a looping frame animation. MediaHelper calls back into onAudioUpdate and
 * onAudioComplete, and playType tells the update which list the playing row belongs to.
 */
package com.fenlalor.app.ui.activity.search

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import app.search.SearchView
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.fragment.practice.PracticeViewHolder
import com.fenlalor.app.utils.AudioStatus
import com.fenlalor.app.utils.MediaHelper
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.utils.VoiceUtils
import com.fenlalor.baseutils.RecyclerItemDecoration
import com.fenlalor.home.newhome.PartnerAdapter
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerPageV2Activity
import com.fenlalor.personal.PersonalPageNewActivity
import io.swagger.client.UserVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refreshlistener.LoadMoreListener
import kotlinx.android.synthetic.main.activity_search.*
import me.jessyan.autosize.utils.AutoSizeUtils
import io.reactivex.functions.Consumer
import statusbar.StatusBarUtils
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Acts as the view for the presenter, as the load-more listener of the refresh layout and as the
 * listener handed to MediaHelper when playback starts.
 */
class SearchActivity : BaseActivity<SearchView, SearchPresenter>(),
    SearchView, LoadMoreListener, MediaHelper.Listener {


    private var keyword: String? = null
    /**
     * Users for the recommendation list; adapterRec holds this same instance, so clearing and
     * refilling it and then notifying the adapter is how the list is redrawn.
     */
    private val listRec: ArrayList<UserVO> by lazy {
        ArrayList<UserVO>()
    }
    private val adapterRec: SearchRecAdapter by lazy {
        SearchRecAdapter(this, listRec)
    }

    private val adapterSearch: NewSearchPartnerAdapter by lazy {
        NewSearchPartnerAdapter(this, list)
    }
    /**
     * Search results across all loaded pages; adapterSearch holds this instance, and its size
     * drives the load-more decisions.
     */
    private val list: ArrayList<UserVO> by lazy {
        ArrayList<UserVO>()
    }

    /**
     * Number of the last requested search page; reset to 1 on each new search and raised by one
     * per load-more.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * One state per entry of list, at the same index; play clicks read it by position, so it must
     * be rebuilt whenever list changes length.
     */
    val audioStatusList: ArrayList<AudioStatus> by lazy {
        ArrayList<AudioStatus>()
    }
    /**
     * Index-aligned states for listRec, kept the same way as audioStatusList.
     */
    val recAudioStatusList: ArrayList<AudioStatus> by lazy {
        ArrayList<AudioStatus>()
    }

    /**
     * One drawable shared by every row; initAnim fills its frames once and attaches it to
     * whichever row is playing.
     */
    private val anim: AnimationDrawable by lazy {
        AnimationDrawable()
    }


    private var playType = 0 // 1-搜索列表 2-推荐列表

    fun setPlayType(playType: Int) {
        this.playType = playType
    }


    /**
     * Frame images for the playing animation, in display order; initAnim shows each for 33 ms.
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
        R.drawable.icon_voice_big_29,
    )


    /**
     * Asks the presenter for the user list as soon as the screen starts; refreshBtn repeats the
     * same request.
     */
    override fun start() {
        presenter?.loadUsers()
    }

    override fun setLayout(): Int {
        // layout resource id
        return R.layout.activity_search
    }


    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun initData() {

    }

    /**
     * Replaces the search results with a first page. onAudioComplete runs after list is cleared,
     * so it empties audioStatusList and rebuilds only the recommendation states; the loop below
     * then adds one idle state per new user.
     */
    override fun showSearchUsers(list2: List<UserVO>) {
        list.clear()
        onAudioComplete()
        if (null != list2) {
            // An empty page shows the empty hint and the recommendations in place of the results.
            if(ListUtils.isEmpty(list2)){
                searchTishi.visibility = View.VISIBLE
                searchEmptView.visibility = View.VISIBLE
                tuijianLayout.visibility = View.VISIBLE
                mSmartRefreshLayout.visibility = View.GONE

            }else {
                tuijianLayout.visibility = View.GONE

                list.addAll(list2)
                for (userVO in list2) {
                    audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
                }
                searchTishi.visibility = View.GONE
                searchEmptView.visibility = View.GONE
                mSmartRefreshLayout.visibility = View.VISIBLE
                adapterSearch.notifyDataSetChanged()

                // A first page shorter than pageSize means there is nothing more: 7 results turn
                // load-more off, while exactly 10 leave it on.
                if (list.size < pageSize) {
                    mSmartRefreshLayout.setEnableLoadMore(false)
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true)
                }
            }
        } else {
            searchTishi.visibility = View.VISIBLE
            searchEmptView.visibility = View.VISIBLE
            tuijianLayout.visibility = View.VISIBLE
            mSmartRefreshLayout.visibility = View.GONE

        }

    }

    override fun hideSearchLoading() {

    }

    override fun showSearchEmpty() {

    }


    override fun initView() {

        // Pads the top view to the status bar height so the content starts below it.
        val paramsTop = topView.layoutParams
        paramsTop.height = StatusBarUtils.getStatusBarHeight(this)


        val itemDecoration = RecyclerItemDecoration(
            AutoSizeUtils.dp2px(
                this,
                20f
            ), 4
        )
        mRecyclerViewRec.adapter = adapterRec
        // Pull-to-refresh is off; the layout is used only for paging through load-more, which
        // calls onLoadMore here.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setOnLoadMoreListener(this)

        mRecyclerViewSearch.adapter = adapterSearch
        // Results, hint and empty view stay hidden until the first search answers.
        searchTishi.visibility = View.GONE
        searchEmptView.visibility = View.GONE
        mSmartRefreshLayout.visibility = View.GONE


    }

    /**
     * Adds a further page to the results and gives each new user an idle audio state. A null page
     * ends paging at once.
     */
    override fun appendSearchUsers(list2: List<UserVO>) {
        if (null == list2) {
            mSmartRefreshLayout.finishLoadMore()
            mSmartRefreshLayout.setEnableLoadMore(false)
            return
        }
        if (ListUtils.isNotEmpty(list2)) {
            list.addAll(list2)
            for (userVO in list2) {
                audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
            adapterSearch.notifyDataSetChanged()
        }
        // finishLoadMore runs on every non-null answer, even an empty one, so the layout's loading
        // footer always closes.
        mSmartRefreshLayout.finishLoadMore()
        // The total size after appending decides the flag. After pages of 10 and 7 the size is 17,
        // and 17 % 10 = 7, so the result is false. A total that is a whole multiple of 10 gives
        // true, unless the page came back empty.
        if (ListUtils.isEmpty(list2) || list.size % pageSize != 0) {
            mSmartRefreshLayout.setEnableLoadMore(false)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun hideRecommendLoading() {


    }

    /**
     * Replaces the recommendations. onAudioComplete runs after listRec is cleared, so it rebuilds
     * only the search states and leaves recAudioStatusList empty; the loop then adds one idle
     * state per recommended user.
     */
    override fun showRecommendUsers(list: List<UserVO>) {
        listRec.clear()
        onAudioComplete()
        if (ListUtils.isNotEmpty(list)) {
            listRec.addAll(list!!)
            for (userVO in list) {
                recAudioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
        }
        adapterRec.notifyDataSetChanged()
    }

    /**
     * Frames are added only on the first call, since anim is shared; later calls reuse them. With
     * 30 frames of 33 ms each, one cycle takes 990 ms, and setOneShot(false) makes it repeat.
     */
    fun initAnim(imgage: ImageView) {
        if (anim.numberOfFrames == 0) for (i in voiceIcons) {
            anim.addFrame(resources.getDrawable(i), 33);
        }
        anim.setOneShot(false);
        imgage.background = anim;
        anim.start();
    }

    /**
     * Called during playback. playType picks the list; the row whose state is PLAYING gets the
     * pause icon and the animation.
     */
    override fun onAudioUpdate(duration: Int) {
        // UI显示音频播放进度
        if (playType == 1) {
            val u = audioStatusList.indexOfFirst {
                it.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal
            }
            if (u != -1) {
                // Returns when the row is scrolled out of view, since no view holder exists for it
                // then, or when the holder is of another type.
                val myHolder =
                    mRecyclerViewSearch.findViewHolderForAdapterPosition(u) as? PracticeViewHolder ?: return
                myHolder.playIcon.setImageResource(R.drawable.icon_v1_list_pause)
                val image = myHolder.audioBackground
                initAnim(image)
            }
        } else {
            val u = recAudioStatusList.indexOfFirst {
                it.audioState == AudioStatus.AUDIO_STATE.PLAYING.ordinal
            }
            if (u != -1) {
                val myHolder =
                    mRecyclerViewRec.findViewHolderForAdapterPosition(u) as? SearchRecViewHolder ?: return
                myHolder.avatarImage.setImageResource(R.drawable.icon_v1_list_pause)
                val image = myHolder.coverImage
                initAnim(image)
            }
        }

    }

    /**
     * Resets every row of both lists to idle by replacing all state objects with new ones and
     * redrawing both adapters; the play handlers use it both to stop and to clear the previous row
     * before marking a new one.
     */
    override fun onAudioComplete() {
        // UI显示音频播放完毕，还原所有按钮状态
        audioStatusList.clear()
        if (ListUtils.isNotEmpty(list)) {
            for (userVO in list) {
                audioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
            adapterSearch.notifyDataSetChanged()
        }

        recAudioStatusList.clear()
        if (ListUtils.isNotEmpty(listRec)) {
            for (userVO in listRec) {
                recAudioStatusList.add(AudioStatus(AudioStatus.AUDIO_STATE.IDLE.ordinal, 0))
            }
            adapterRec.notifyDataSetChanged()
        }
    }

    /**
     * Leaving the screen pauses playback and resets both lists; any exception thrown here is
     * ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            MediaHelper.pauseMediaPlayer()
            onAudioComplete()
        }catch (e:java.lang.Exception){
        }

    }


    /**
     * Requests the page after the last one with the current keyword, which the search action
     * assigns before the first search is sent.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        presenter?.searchUsers(keyword!!, page, pageSize)
    }

    override fun initEvent() {

        refreshBtn.setOnClickListener {
            presenter?.loadUsers()
        }

        // Reacts to the keyboard's search action or an Enter key event; returning true consumes
        // the event, false lets other actions through.
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                keyword = searchEditText.text.toString()
                // A blank keyword sends no request but still hides the recommendations below.
                if (StringUtils.isNotEmpty(keyword)) {
                    val params = HashMap<String, Any>()
                    // A new search starts again at page 1, so a later load-more asks for page 2.
                    page = 1
                    presenter?.searchUsers(keyword!!, page, pageSize)
                }
                tuijianLayout.visibility = View.GONE
                return@setOnEditorActionListener true
            }
            false
        }
        cancleBtn.setOnClickListener {

            // With the recommendations hidden, results are showing, so the button goes back to the
            // recommendations and clears the text; otherwise it calls closeOpration.
            if (tuijianLayout.visibility == View.GONE) {
                searchTishi.visibility = View.GONE
                searchEmptView.visibility = View.GONE
                tuijianLayout.visibility = View.VISIBLE
                mSmartRefreshLayout.visibility = View.GONE
                searchEditText.setText("")
            } else {
                closeOpration()
            }
        }


        // Opens a profile page chosen by the user's flags, checked in order: coach, photographer
        // or partner first, then club, then everyone else. The partner page gets the id as an Int
        // under partnerId, while the personal page gets it as a String under the same key, so each
        // receiving page must read the type it is sent.
        adapterSearch.setOnItemClickListener { adapter, view, position ->
            val item = list[position]
            MyUMengUtils.onEventObject(
                mContext,
                "Click_UserCard_v3",
                MyUMengUtils.user2map(item).also {
                    it["PageType"] = "首页搜索页"
                }
            )
            startActivity(
                when {
                    item.isCoach || item.isPhotographer || item.isTruePartner -> {
                        Intent(this, PartnerPageV2Activity::class.java)
                            .putExtra("partnerId", item.id.toInt())
                    }
                    item.isClub -> {
                        Intent(this, OrganizationActivity::class.java)
                            .putExtra("clubID", item.id.toString())
                            .putExtra("type", item.communityClubVO?.type ?: 0)
                    }
                    else -> {
                        Intent(this, PersonalPageNewActivity::class.java)
                            .putExtra("partnerId", item.id.toString())
                    }
                }
            )
        }


        //点击播放/暂停的回调
        adapterSearch.setMyListener(object : PartnerAdapter.MyListener {
            // Toggles playback of a search result's intro voice. The checks return early when the
            // user has no intro voice or its audio is empty.
            override fun onPlayClickener(position: Int) {
                if (list[position] == null) {
                    return
                }
                if (list[position].introVoice == null) {
                    return
                }
                if (StringUtils.isEmpty(list[position].introVoice.audio)) {
                    return
                }
                if (null == list[position].introVoice) {
                    return
                }
                val audio = list[position].introVoice.audio
                val audioStatus = audioStatusList[position]
                val status = audioStatus.audioState
                // Marks the search list as the source, so onAudioUpdate looks for the PLAYING row
                // in audioStatusList.
                setPlayType(1)
                //处于播放状态，就暂停
                if (status == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                    MediaHelper.pauseMediaPlayer()
                    onAudioComplete()
                } else {
                    // Records an analytics event with the user's data and the page type before
                    // playback starts.
                    MyUMengUtils.onEventObject(
                        mContext,
                        "Click_PlayVoice_v3",
                        MyUMengUtils.user2map(list[position]).also {
                            it["PageType"] = "搜索结果"
                        }
                    )
                    // Clears any other playing row first. This rebuilds audioStatusList with new
                    // objects, so audioStatus, fetched before, is no longer in it.
                    onAudioComplete()
                    audioStatus.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                    // Puts the old object, now PLAYING, back at position; without this the row
                    // would stay idle and onAudioUpdate would not find it.
                    audioStatusList[position] = audioStatus
                    try {
                        // Checks that the audio URL answers before playing. Any status other than
                        // HTTP 200, or an error, stops playback, resets all rows and shows a
                        // message that the file is broken.
                        VoiceUtils.getUrlConnectionState(audio).subscribe(Consumer<Int> {
                            if (it == null || it != HttpURLConnection.HTTP_OK) {
                                Log.e("IOException", "IOException = ")
                                Log.e("IOException", "IOException = ")
                                MediaHelper.pauseMediaPlayer()
                                onAudioComplete()
                                showMessage("此音频文件已损坏")
                            } else {
                                // Passes this activity as the listener, which is how onAudioUpdate
                                // and onAudioComplete get called.
                                MediaHelper.startAndPlayMediaPlayer(audio, this@SearchActivity)
                                audioStatus.totalDuration = MediaHelper.getTotalDuration()
                                // Writes the object back again so the entry at position holds the
                                // duration.
                                this@SearchActivity.audioStatusList[position] = audioStatus
                            }
                        }, Consumer<Throwable> {
                            MediaHelper.pauseMediaPlayer()
                            onAudioComplete()
                            showMessage("此音频文件已损坏")
                        })
                    } catch (e: IOException) {
                        Log.e("IOException", "IOException = ")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })


        // Same profile routing as the search results, for the recommendation list.
        adapterRec.setOnItemClickListener { adapter, view, position ->
            val item = listRec[position]

            MyUMengUtils.onEventObject(
                mContext,
                "Click_UserCard_v3",
                    MyUMengUtils.user2map(item).also {
                        it["PageType"] = "首页搜索页"
                    }
            )
            startActivity(
                when {
                    item.isCoach || item.isPhotographer || item.isTruePartner -> {
                        Intent(this, PartnerPageV2Activity::class.java)
                            .putExtra("partnerId", item.id.toInt())
                    }
                    item.isClub -> {
                        Intent(this, OrganizationActivity::class.java)
                            .putExtra("clubID", item.id.toString())
                            .putExtra("type", item.communityClubVO?.type ?: 0)
                    }
                    else -> {
                        Intent(this, PersonalPageNewActivity::class.java)
                            .putExtra("partnerId", item.id.toString())
                    }
                }
            )
        }


        adapterRec
            .setPlayClickListener(object : SearchRecAdapter.PlayClickListener {
                // Same toggle as for search results, for the recommended list with
                // recAudioStatusList and playType 2.
                override fun onPlayClickener(position: Int) {
                    if(null == listRec[position]){
                        return
                    }
                    if(null == listRec[position].introVoice){
                        return
                    }
                    if (StringUtils.isEmpty(listRec[position].introVoice.audio)){
                        return
                    }

                    if (listRec[position].introVoice != null) {
                        val audio = listRec[position].introVoice.audio
                        val audioStatus = recAudioStatusList[position]
                        val status = audioStatus.audioState
                        setPlayType(2)

                        //处于播放状态，就暂停
                        if (status == AudioStatus.AUDIO_STATE.PLAYING.ordinal) {
                            MediaHelper.pauseMediaPlayer()
                            onAudioComplete()
                        } else {
                            MyUMengUtils.onEventObject(
                                mContext,
                                "Click_PlayVoice_v3",
                                MyUMengUtils.user2map(listRec[position]).also {
                                    it["PageType"] = "搜索结果"
                                }
                            )
                            // As in the search handler, the reset puts new objects in
                            // recAudioStatusList, so the old one is stored back at position after
                            // being marked PLAYING.
                            onAudioComplete()
                            audioStatus.audioState = AudioStatus.AUDIO_STATE.PLAYING.ordinal
                            recAudioStatusList[position] = audioStatus

                            try {
                                VoiceUtils.getUrlConnectionState(audio).subscribe(Consumer<Int> {

                                    if (it == null || it != HttpURLConnection.HTTP_OK) {
                                        Log.e("IOException", "IOException = ")
                                        MediaHelper.pauseMediaPlayer()
                                        onAudioComplete()
                                        showMessage("此音频文件已损坏")
                                    } else {
                                        MediaHelper.startAndPlayMediaPlayer(
                                            audio,
                                            this@SearchActivity
                                        )
                                        audioStatus.totalDuration = MediaHelper.getTotalDuration()
                                        this@SearchActivity.recAudioStatusList[position] =
                                            audioStatus

                                    }
                                }, Consumer<Throwable> {
                                    MediaHelper.pauseMediaPlayer()
                                    onAudioComplete()
                                    showMessage("此音频文件已损坏")
                                })

                            } catch (e: IOException) {
                                Log.e("IOException", "IOException = ")
                                // Unlike the search handler, an IOException here also stops
                                // playback and resets the rows.
                                MediaHelper.pauseMediaPlayer()
                                onAudioComplete()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }else{
                        MediaHelper.pauseMediaPlayer()
                        onAudioComplete()
                    }
                }
            })

    }

}
