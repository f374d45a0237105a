/*
 * Runs a club search screen with a keyword box, a saved search history and a paged two-column
 * result list. The history is one comma-joined string stored under "searchClut" in MMKV; it is
 * loaded into keyList with set as the duplicate guard, and it is rewritten whenever a term is
 * added or removed. A typed term or a tapped history chip fills map and key, and autoRefresh then
 * fires onRefresh. onRefresh asks the presenter for page 1 by map when a channel extra was passed,
 * or by key otherwise. The presenter answers through the onFirst and onMore callbacks, which fill
 * list, swap the history card for the results, and decide whether paging continues.
 */
package com.fenlalor.home.club

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyGridLayoutManager
import com.fenlalor.bean.ChannelInfoVO
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.organization.OrganizationActivity

import io.swagger.client.CommunityClubVO

import kotlinx.android.synthetic.main.activity_search_club.*

import com.scwang.smart.refresh.layout.api.RefreshLayout
import listener.DynamicListView

import statusbar.StatusBarUtils

/**
 * 搜索合作方
 */
class SearchClubActivity : BaseActivity<AllClubView,AllClubPresenter>(), AllClubView, DynamicListView {

    /**
     * Set from the "channel" extra in start(); whether it is null picks which presenter overload
     * every request uses.
     */
    var channel : ChannelInfoVO? = null

    /**
     * Backing list of ClubAdapter, so it must be mutated in place and never replaced.
     */
    val list by lazy { ArrayList<CommunityClubVO>() }

    val adapter : ClubAdapter by lazy { ClubAdapter(list) }


    /**
     * Last searched term, sent as the keyword when no channel is set.
     */
    var key : String?= null

    /**
     * Mirrors keyList so a term is stored only once; add returning false is how duplicates are
     * detected.
     */
    val set by lazy { HashSet<String>() }

    val keyList by lazy { ArrayList<String>() }

    val hotAdapter by lazy { HistoryClubKeyWordAdapter(keyList) }

    /**
     * Query parameters for the channel request: "keyWord" is written by each search and
     * "channelId" is added again in onRefresh.
     */
    val map by lazy { HashMap<String,String>() }

    /**
     * One-based page number; onRefresh resets it to 1, and onLoadMore advances it.
     */
    var page = 1

    /**
     * Page size, also used as the threshold that decides whether more pages may exist.
     */
    val size = 10

    override fun initData() {
        editSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH

        val mFlexboxLayoutManager = FlexboxLayoutManager(this)
        //方向 主轴为水平方向，起点在左端。
        mFlexboxLayoutManager.flexDirection = FlexDirection.ROW
        mFlexboxLayoutManager.alignItems = AlignItems.STRETCH
        mFlexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP
        historyList.layoutManager = mFlexboxLayoutManager
        historyList.adapter = hotAdapter
        // Split on commas, so a saved "a,b,a" yields keyList [a, b]; a term that itself contains a
        // comma comes back as separate terms.
        val searchKey = MMKVUtlis.getInstance().getString("searchClut")
        if(StringUtils.isNotEmpty(searchKey)){
            if(searchKey.contains(",")){
                val searches   =  searchKey.split(",")
                for(item in searches){
                    if(set.add(item)){
                        keyList.add(item)
                    }
                }
            }else{
                if(set.add(searchKey)){
                    keyList.add(searchKey)
                }
            }
        }
        // The history block and the empty-state block are mutually exclusive and chosen by whether
        // any saved term survived.
        if(ListUtils.isNotEmpty(keyList)){
            histroyListLayout.visibility = View.VISIBLE
            nodataLayout.visibility = View.GONE
            hotAdapter.notifyDataSetChanged()
        }else{
            histroyListLayout.visibility = View.GONE
            nodataLayout.visibility = View.VISIBLE
        }
    }

    override fun initEvent() {
        // Opens the club page, passing the club's userId as a string under "clubID" together with
        // its type.
        adapter.setOnItemClickListener { adapter, view, position ->
            val itemData = list[position]
            val intent = Intent(this,OrganizationActivity::class.java)
            intent.putExtra("clubID",itemData.userId.toString())
            intent.putExtra("type",itemData.type)
            startActivity(intent)
        }

        textView25.setOnClickListener {
            // Clears the stored string and both in-memory copies together, so the next startSearch
            // sees empty history and saves the term alone.
            MMKVUtlis.getInstance().put("searchClut","")
            set.clear()
            keyList.clear()
            hotAdapter.notifyDataSetChanged()
        }

        hotAdapter.setOnItemChildClickListener { adapter, view, position ->
            val deleteKey = keyList[position]
            set.remove(deleteKey)
            keyList.remove(deleteKey)
            //按剩余记录重新保存搜索历史（逗号分隔）
            if(set.isEmpty()){
                MMKVUtlis.getInstance().put("searchClut", "")
            }else{
                // The string is rebuilt from set, so the saved order follows HashSet iteration
                // rather than keyList order; for example, keyList [c, b, a] may be saved in
                // another order.
                val sb = StringBuilder()
                for(item in set){
                    if(sb.length>0){
                        sb.append(",")
                        sb.append(item)
                    }else{
                        sb.append(item)
                    }
                }
                MMKVUtlis.getInstance().put("searchClut", sb.toString())
            }
            hotAdapter.notifyDataSetChanged()
        }

        cancleSearchBtn.setOnClickListener {
            closeOpration()
        }

        hotAdapter.setOnItemClickListener { adapter, view, position ->
            key = keyList[position]
            map.clear()
            map["keyWord"] = key!!
            mSmartRefreshLayout.autoRefresh(150)
        }

        // The listener returns true for a search action even when the text is blank, so the key
        // press is consumed; any other action returns false and is left to default handling.
        editSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val key = editSearch.text.toString()
                if(StringUtils.isNotBlank(key)){
                    startSearch(key)
                }
                //执行搜索
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun startSearch(searchKey: String){
        // Only a new term is prepended to both keyList and the stored string; for example, stored
        // "b,a" plus search "c" becomes "c,b,a". A repeated term keeps its place, but it is still
        // searched.
        if(set.add(searchKey)){
            keyList.add(0,searchKey)
            hotAdapter.notifyDataSetChanged()
            val searches = MMKVUtlis.getInstance().getString("searchClut")
            if(StringUtils.isNotEmpty(searches)){
                MMKVUtlis.getInstance().put("searchClut", searchKey + "," + searches)
            }else{
                MMKVUtlis.getInstance().put("searchClut", searchKey)
            }
        }
        key = searchKey
        map.clear()
        map["keyWord"] = key!!
        // After the 150 ms delay, the refresh layout calls onRefresh, which performs the actual
        // page-1 request.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initView() {
        // The spacer matches the status bar height so the content starts below it.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        cardView.visibility = View.VISIBLE
        resaultList.adapter = adapter
        resaultList.layoutManager = FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Load-more stays off until onFirstListSuc sees a full first page.
        mSmartRefreshLayout.setEnableLoadMore(false)
    }

    override fun start() {
        // A wrongly typed extra closes the screen; none (the community entry's list) searches all clubs.
        var aChannel = intent.getSerializableExtra("channel")
        if(aChannel == null || aChannel is ChannelInfoVO){
            channel = aChannel as ChannelInfoVO?
        }else{
            closeOpration()
            return
        }
    }

    override fun onFirstListFail() {
        // A failed first page hides the results and shows only the empty state.
        mSmartRefreshLayout.finishRefresh()
        cardView.visibility = View.VISIBLE
        mSmartRefreshLayout.visibility = View.GONE
        histroyListLayout.visibility = View.GONE
        nodataLayout.visibility = View.VISIBLE
    }

    override fun onFirstListSuc(list: List<CommunityClubVO>?) {
        mSmartRefreshLayout.finishRefresh()
        this.list.clear()
        if(ListUtils.isNotEmpty(list)){
            this.list.addAll(list!!)
            cardView.visibility = View.GONE
            mSmartRefreshLayout.visibility = View.VISIBLE
        }else{
            cardView.visibility = View.VISIBLE
            mSmartRefreshLayout.visibility = View.GONE
            histroyListLayout.visibility = View.GONE
            nodataLayout.visibility = View.VISIBLE
        }
        adapter.notifyDataSetChanged()
        // A first page shorter than size ends paging; 7 items disable load-more, while 10 enable
        // it.
        if(this.list.size < size){
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }else{
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is advanced before the request so the same value is sent; onMoreListFail undoes
        // this.
        page = page.plus(1)
        if(channel != null) presenter?.getAllClub(map, page, size) else presenter?.getAllClub(page, size, key)
    }

    override fun onMoreListFail() {
        mSmartRefreshLayout.finishLoadMore()
        // Rolls back, so after a failed request for page 2 the next load-more asks for page 2
        // again.
        if(page > 1) page = page.minus(1)
    }

    override fun onMoreListSuc(list: List<CommunityClubVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if(ListUtils.isNotEmpty(list)){
            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
        }
        // A partial last page leaves a remainder: 23 items give 3 and stop paging, while 20 give 0
        // and keep load-more enabled.
        val rem = this.list.size.rem(size)
        if(rem > 0){
            mSmartRefreshLayout.setNoMoreData(true)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }else{
            mSmartRefreshLayout.setNoMoreData(false)
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // This label must match the one in onResume so the page start and end events pair up.
        MyUMengUtils.onPageEnd(this,"合作方列表搜索")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // channelId (when a channel was passed) is re-added because the keyword handlers clear the
        // map; with none, all clubs are searched by keyWord.
        channel?.let { map["channelId"] = it.id.toString() }
        if(channel != null) presenter?.getAllClub(map, page, size) else presenter?.getAllClub(page, size, key)
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this,"合作方列表搜索")
    }

    override fun createPresenter(): AllClubPresenter = AllClubPresenter(this)

    override fun setLayout(): Int = R.layout.activity_search_club

}
