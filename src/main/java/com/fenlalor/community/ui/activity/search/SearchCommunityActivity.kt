/*
 * Runs a community search screen with two panels: searchView, which shows saved history chips,
 * hot-search chips and a hot-tag list, and empty_view, which holds a five-tab ViewPager2 of result
 * fragments. The presenter fills the hot-search and tag lists through the view callbacks. Picking
 * a history or hot chip, or submitting from the keyboard, calls showSearchResult, which swaps the
 * panels and posts the keyword to the result fragments over LiveEventBus. History is stored in
 * MMKV under "history_key_word", read by loadHistory and rewritten by saveHistory, and both use
 * hashSet to drop repeated words.
 */
package com.fenlalor.community.ui.activity.search

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import app.tab.TabAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tim.uikit.R as CR
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.tag.CommunityTagActivity
import com.fenlalor.community.ui.adapter.HotAdapter
import com.fenlalor.community.ui.adapter.SearchTagAdapter
import com.fenlalor.community.ui.fragment.search.activite.SearchActiviteFragment
import com.fenlalor.community.ui.fragment.search.all.SearchAllFragment
import com.fenlalor.community.ui.fragment.search.community.SearchCommunityFragment
import com.fenlalor.community.ui.fragment.search.tag.SearchTagFragment
import com.fenlalor.community.ui.fragment.search.user.SearchUserFragment
import com.fenlalor.net.MMKVUtlis
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab
import io.swagger.client.CommunityHotSearchVO
import io.swagger.client.CommunityTagVO
import contract.SearchCommunityView
import kotlinx.android.synthetic.main.activity_search_community.*
import textchanges.textChanges
import statusbar.StatusBarUtils

class SearchCommunityActivity : BaseActivity<SearchCommunityView, SearchCommunityPresenter>(),
    SearchCommunityView {
    override fun createPresenter(): SearchCommunityPresenter? = SearchCommunityPresenter(this)
    override fun setLayout(): Int = R.layout.activity_search_community
    /**
     * Holds the last keyword passed to showSearchResult and is public, so other code can read it.
     */
    var keyword: String? = null
    /**
     * There are five titles, and initView adds five fragments in the same order, so the title at
     * index i labels page i.
     */
    private val tabTitles = arrayOf("综合", "社区", "话题", "活动", "用户")
    /**
     * Rebuilds hotList from the titles of each item. An empty result hides the hot section, and
     * any other result shows it. The adapter is notified in both cases, so old chips never stay on
     * screen.
     */
    override fun onHotSearchSuc(data: List<CommunityHotSearchVO>) {
        hotList.clear()
        if (ListUtils.isEmpty(data)) {
            hideHotLayout()
        } else {
            hotLayout.visibility = View.VISIBLE
            data.forEach {
                hotList.add(it.title)
            }
        }
        hotAdapter.notifyDataSetChanged()
    }

    override fun hideHotLayout() {
        hotLayout.visibility = View.GONE
    }

    override fun onTagRefresh(info: List<CommunityTagVO>) {

    }

    /**
     * Replaces the hot-tag list in full. An empty result leaves the list cleared and calls
     * onEmptyTags, which does nothing.
     */
    override fun onTagSuc(info: List<CommunityTagVO>) {
        list.clear()
        if (ListUtils.isEmpty(info)) {
            onEmptyTags()
        } else {
            list.addAll(info)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onError() {

    }

    override fun onEmptyTags() {

    }

    /**
     * Holds the words already in historyList, so a word that appears twice in the stored string
     * gets one chip. saveHistory clears it before rebuilding, and loadHistory adds to it without
     * clearing.
     */
    private val hashSet: HashSet<String> by lazy { HashSet<String>() }
    private val historyList: ArrayList<String> by lazy { ArrayList<String>() }
    private val historyAdapter: HotAdapter by lazy { HotAdapter(historyList) }
    private val hotList: ArrayList<String> by lazy { ArrayList<String>() }
    private val hotAdapter: HotAdapter by lazy { HotAdapter(hotList) }
    private val list: ArrayList<CommunityTagVO> by lazy { ArrayList<CommunityTagVO>() }
    private val adapter: SearchTagAdapter by lazy { SearchTagAdapter(list) }
    private val adapterFragment: IPagerAdapter by lazy { IPagerAdapter(this@SearchCommunityActivity, listFragment) }

    private val mSearchAllFragment : SearchAllFragment by lazy { SearchAllFragment()}
    private val mSearchCommunityFragment: SearchCommunityFragment by lazy { SearchCommunityFragment() }
    private val mSearchTagFragment: SearchTagFragment by lazy { SearchTagFragment() }
    private val mSearchActiviteFragment : SearchActiviteFragment by lazy { SearchActiviteFragment() }
    private val mSearchUserFragment: SearchUserFragment by lazy { SearchUserFragment()  }

    private val listFragment: ArrayList<Fragment> by lazy { ArrayList<Fragment>() }
    override fun start() {
        loadHistory()
    }
    override  fun initData() {
        presenter?.loadHotSearch()
        // The arguments go to the presenter as they are, and its replies arrive through onTagSuc
        // or onError.
        presenter?.searchCommunity(1,10,2,null)
    }



    override fun initEvent() {
        actionCancle.setOnClickListener {
            onBackPressed()
        }

        // A history chip runs the search again without calling saveHistory, so the stored order
        // stays the same. Setting the text afterwards fires the textChanges subscriber, which
        // shows the clear icon.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val key = historyList[position]
            showSearchResult(key)
            searchEdit.setText(key)
        }
        // Unlike a history chip, a hot chip is saved to history first. It also logs an analytics
        // event, with the keyword under the same key as the event name.
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            val key = hotList[position]
            saveHistory(key)
            showSearchResult(key)
            searchEdit.setText(key)
            var map = HashMap<String, String>()
            map["Click_HotSearch_v3"] = key
            MyUMengUtils.onEventObject(mContext, "Click_HotSearch_v3", map)
        }

        // Clears both the on-screen list and the stored key, so loadHistory finds nothing next
        // time and keeps the section hidden. hashSet is not cleared here.
        clearHistoryLayout.setOnClickListener {
            historyList.clear()
            historyAdapter.notifyDataSetChanged()
            historyLayout.visibility = View.GONE
            MMKVUtlis.getInstance().removeKey("history_key_word")
        }
        // Runs on every text change, including setText calls made in code, so the clear icon
        // follows whatever the field holds.
        searchEdit.textChanges().subscribe {
            if (searchEdit.text.isEmpty()) {
                searchEditClearImg.visibility = View.GONE
            } else {
                searchEditClearImg.visibility = View.VISIBLE
            }
        }
        searchEditClearImg.setOnClickListener {
            searchEdit.setText("")
        }

        // Only the IME search action with non-blank text saves history and shows results, and it
        // returns false in that case. Other actions, and empty text, return true.
        searchEdit.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isNotEmpty(searchEdit.getText().toString())) {
                        saveHistory(searchEdit.getText().toString())
                        showSearchResult(searchEdit.getText().toString())
                        return false
                    }
                }
                return true
            }

        })
        // Logs the tag title, then opens the tag screen with the whole CommunityTagVO passed as
        // the "CommunityTag" extra.
        adapter.setOnItemClickListener { adapter, view, position ->
            val communityTagVO = list[position]
            var map = HashMap<String, String>()
            map["HotTopicName"] = communityTagVO.title
            MyUMengUtils.onEventObject(mContext, "Click_HotTopic_v3", map)
            val intent = Intent(this@SearchCommunityActivity, CommunityTagActivity::class.java).putExtra("CommunityTag",communityTagVO)
            startActivity(intent)
        }
    }

    override fun initView() {
        searchView.visibility = View.VISIBLE
        empty_view.visibility = View.GONE
        // The adapter is attached before listFragment is filled, which is why the fragment count
        // is refreshed at the end of this method.
        mViewPager.setAdapter(adapterFragment)
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // Sizes the spacer view to the status bar height, so the content starts below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // Both chip lists use wrapping Flexbox rows, so chips flow left to right and wrap onto new
        // lines. Each RecyclerView needs its own manager instance.
        val layoutManager = FlexboxLayoutManager(this).apply {
            this.flexWrap = FlexWrap.WRAP
            this.flexDirection = FlexDirection.ROW
            this.alignItems = AlignItems.STRETCH
            this.justifyContent = JustifyContent.FLEX_START
        }
        historyRecyclerView.adapter = historyAdapter
        historyRecyclerView.layoutManager = layoutManager

        val hotManager = FlexboxLayoutManager(this).apply {
            this.flexWrap = FlexWrap.WRAP
            this.flexDirection = FlexDirection.ROW
            this.alignItems = AlignItems.STRETCH
            this.justifyContent = JustifyContent.FLEX_START
        }
        hotRecyclerView.adapter = hotAdapter
        hotRecyclerView.layoutManager = hotManager

        hotTagRecyclerView.adapter = adapter
        hotTagRecyclerView.layoutManager = FullyLinearLayoutManager(this, RecyclerView.VERTICAL,false)
        listFragment.add(mSearchAllFragment)
        listFragment.add(mSearchCommunityFragment)
        listFragment.add(mSearchTagFragment)
        listFragment.add(mSearchActiviteFragment)
        listFragment.add(mSearchUserFragment)
        tab0.setTabMode(2)
        tab0.setContentAdapter(object : TabAdapter() {
            override fun getTabCount(): Int {
                return tabTitles.size
            }

            override fun createTab(position: Int): KDTab {
                val tab = KDSizeMorphingTextTab(this@SearchCommunityActivity,     tabTitles[position])
                tab.selectedTextColor = tab.resources.getColor(CR.color.color_282828)
                tab.normalTextColor = tab.resources.getColor(CR.color.color_bababa)
                tab.selectedTextSize = 15f
                tab.normalTextSize = 14f
                tab.isSelectedBold = true
                // A tab click moves the pager directly. Swipes are linked back to the tabs through
                // setViewPager2 below.
                tab.setOnClickListener {

                    mViewPager.setCurrentItem(position)
                }
                return tab
            }
        })
        tab0.setViewPager2(mViewPager)
        adapterFragment.notifyDataSetChanged()
        mViewPager.setCurrentItem(0)
        // A limit equal to the page count (five) keeps every result fragment alive off screen, not
        // just the pages next to the current one.
        mViewPager.offscreenPageLimit = listFragment.size
    }

    /**
     * While results are showing, back returns to the search panel and empties the field instead of
     * closing the screen. Only from the search panel does back finish the activity.
     */
    override fun onBackPressed() {
        if (empty_view.visibility == View.VISIBLE) {
            searchView.visibility = View.VISIBLE
            empty_view.visibility = View.GONE
            searchEdit.setText("")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Switches panels first, then posts the keyword on four channel names. Each channel is a
     * String event keyed by the name of a fragment class.
     */
    private fun showSearchResult(keyword: String) {
        searchView.visibility = View.GONE
        empty_view.visibility = View.VISIBLE
        this.keyword = keyword
        LiveEventBus.get<String>("SearchCommunityFragment").post(keyword)
        LiveEventBus.get<String>("SearchTagFragment").post(keyword)
        LiveEventBus.get<String>("SearchActiviteFragment").post(keyword)
        LiveEventBus.get<String>("SearchUserFragment").post(keyword)

    }

    /**
     * For example, a stored "b,a,b" splits into b, a, b, and hashSet drops the second b, so the
     * chips are b and a. A stored value with no comma becomes a single chip. An empty value hides
     * the history section.
     */
    private fun loadHistory() {
        val historyStr = MMKVUtlis.getInstance().getString("history_key_word")
        if (StringUtils.isNotEmpty(historyStr)) {
            historyLayout.visibility = View.VISIBLE
            if (historyStr.contains(",")) {
                val keysList = historyStr.split(",")
                try {
                    keysList.forEach {
                        if (hashSet.add(it)) {
                            historyList.add(it)
                        }
                    }
                } catch (e: Exception) {
                }
                historyAdapter.notifyDataSetChanged()
            } else {
                hashSet.add(historyStr)
                historyList.add(historyStr)
                historyAdapter.notifyDataSetChanged()
            }
        } else {
            historyLayout.visibility = View.GONE
        }
    }

    // History is kept as one comma-separated string, newest keyword first.
    private fun saveHistory(word: String) {
        historyLayout.visibility = View.VISIBLE
        // The lists are rebuilt from scratch with the new word first. For stored "b,a" and word
        // "c", the chips become c, b, a and the stored value becomes "c,b,a". If the word is
        // already saved, for example "a" with stored "b,a", the chips show a, b because hashSet
        // rejects the repeat.
        hashSet.clear()
        historyList.clear()
        hashSet.add(word)
        historyList.add(word)
        val historyStr = MMKVUtlis.getInstance().getString("history_key_word")
        if (StringUtils.isNotEmpty(historyStr)) {
            if (historyStr.contains(",")) {
                val keysList = historyStr.split(",")
                try {
                    keysList.forEach {
                        if (hashSet.add(it)) {
                            historyList.add(it)
                        }
                    }
                } catch (e: Exception) {
                }
                historyAdapter.notifyDataSetChanged()
            } else {
                hashSet.add(historyStr)
                historyList.add(historyStr)
                historyAdapter.notifyDataSetChanged()
            }
            // The new word is put in front of the old string exactly as it was read, so the stored
            // value is built by prefixing and is not taken from historyList.
            MMKVUtlis.getInstance().put("history_key_word", "$word,$historyStr")
        } else {
            MMKVUtlis.getInstance().put("history_key_word", word)
        }
        historyAdapter.notifyDataSetChanged()
    }


    /**
     * Public, so code outside this class can move the result pager to a given page index.
     */
    fun setCurrentPage(position: Int) {
        mViewPager.setCurrentItem(position)
    }
}
