/*
 * Lets the user choose a nearby place and returns it to the caller as an activity result. On start
 * it asks LocationTask for a single fix, then runs an AMap POI search within 1000 of that point.
 * Typing in the search box runs a keyword search instead. Both searches report to onPoiSearched,
 * which rebuilds datas with a fixed "no location" entry first and the results after it. Tapping a
 * row makes it the only selection, and the send button returns that row's text and coordinates.
 */
package com.fenlalor.app.ui.activity.selectlocation

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener
import com.amap.api.services.poisearch.PoiSearch.Query
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.MyPoiItem
import com.fenlalor.mapsdk.ui.LocationTask
import com.fenlalor.mapsdk.ui.OnLocationGetListener
import com.fenlalor.mapsdk.ui.PositionEntity
import kotlinx.android.synthetic.main.activity_select_location.*
import logging.Logger
import statusbar.StatusBarUtils

class SelectLocationActivity : BaseActivity<SelectLocationView, SelectLocationPresenter>(), SelectLocationView, OnPoiSearchListener {
    override fun setLayout(): Int = R.layout.activity_select_location

    override fun start() {
    }

    override fun initData() {
        // The listener is set before the locate call so that the single fix reaches
        // locationListener.
        LocationTask.getInstance(applicationContext).setOnLocationGetListener(locationListener)
        LocationTask.getInstance(applicationContext).startSingleLocate()
    }

    override fun initEvent() {
        actionBack.setOnClickListener(this::onBackClicked)
        searchEditText.setOnEditorActionListener(this::onSearchEditorAction)
        adapter.setOnItemClickListener(this::onItemClicked)
        actionSend.setOnClickListener(this::onSendClicked)
    }

    override fun initView() {
        topView.layoutParams.height =
            StatusBarUtils.getStatusBarHeight(this)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
    }

    override fun createPresenter(): SelectLocationPresenter {
        return SelectLocationPresenter(this)
    }

    /**
     * Assigned only in the location callback or the search action, and replaced on every new
     * search.
     */
    private lateinit var query: Query
    private lateinit var poiSearch: PoiSearch

    /**
     * Backing list shared with adapter. It is edited in place, then the adapter is told to
     * refresh.
     */
    val datas by lazy {
        ArrayList<MyPoiItem>()
    }
    val adapter by lazy {
        SelectLocationAdapter(datas)
    }

    private val locationListener = object : OnLocationGetListener {
        override fun onLocationGet(entity: PositionEntity) {
            query = Query("", "", "")// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.isDistanceSort = true
            query.pageNum = 0//设置查询页码
            query.pageSize = 20//设置每页最多返回多少条poiitem
            poiSearch = PoiSearch(this@SelectLocationActivity, query)
            poiSearch.setOnPoiSearchListener(this@SelectLocationActivity)
            // Limits the first search to a 1000 radius around the fix. With the empty keyword,
            // this lists what is nearby, sorted by distance.
            poiSearch.bound = PoiSearch.SearchBound(
                LatLonPoint(entity.latitue, entity.longitude), 1000
            )
            poiSearch.searchPOIAsyn()
        }

        // This overload and the ones below are empty, so a failed fix shows nothing and the list
        // stays empty until a keyword search.
        override fun onLocationGet(entity: PositionEntity, what: Int) {

        }

        override fun onLocationGetError() {

        }

        override fun onRegecodeGet(entity: PositionEntity) {

        }

        override fun onRegecodeGet(entity: PositionEntity, what: Int) {

        }

        override fun onRegecodeGetError() {

        }

    }

    /**
     * poi查询结果回调
     */
    override fun onPoiSearched(poiResult: PoiResult?, index: Int) {
        Logger.log("111")
        // Cleared on every result, so a new search replaces the list instead of adding to it.
        datas.clear()
        // The first row is always the pre-selected "no location" entry, with no snippet and no
        // coordinates. This means send has a selection even when the search fails.
        datas.add(MyPoiItem("不展示位置", "", true, null))
        if (index == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.pois.isNotEmpty()) {
                val pois = poiResult.pois as List<PoiItem>
                pois.forEach {
                    datas.add(
                        MyPoiItem(
                            it.title,
                            it.snippet,
                            false,
                            it.latLonPoint
                        )
                    )
                }
            } else {
                Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show()
        }
        // Runs on success, empty result and failure alike. After a failure the list holds only the
        // first row.
        adapter.notifyDataSetChanged()
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, index: Int) {

    }

    private fun onBackClicked(v: View) {
        closeOpration()
    }

    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard search action or an Enter key event. Returning true consumes the
        // event, and false leaves other actions to the system.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH
            ||
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            val city = searchEditText.text.toString()
            // Unlike the location search, this one sets no bound and uses the fixed region string,
            // so its results do not depend on the fix.
            query = Query(city, "", "北京市")// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.isDistanceSort = true
            query.pageNum = 0//设置查询页码
            query.pageSize = 20//设置每页最多返回多少条poiitem
            poiSearch = PoiSearch(this, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
            true
        } else {
            false
        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Every flag is cleared first so exactly one row stays marked. For example, tapping row 3
        // while row 0 is selected leaves only row 3 selected.
        datas.forEach {
            it.isSelector = false
        }
        datas[i].isSelector = true
        this.adapter.notifyDataSetChanged()
    }

    private fun onSendClicked(view: View) {
        val selectPoi = datas.find { it.isSelector }
        val msg = if (selectPoi != null) {
            // The snippet is preferred and the title is the fallback, so the first "no location"
            // row returns its title.
            val address = if (TextUtils.isEmpty(selectPoi.snippet)) selectPoi.title else selectPoi.snippet
            address
        } else {
            // Reached only before any result arrives, while datas is empty. Both extras are then
            // null.
            null
        }
        val intent = Intent()
        intent.putExtra("message", msg)
        intent.putExtra("location", selectPoi?.latLonPoint)
        // The result is set before closing so the caller receives it.
        setResult(Activity.RESULT_OK,intent)
        closeOpration()
    }

    override fun onDestroy() {
        // Detaches from the LocationTask singleton so a late fix is not delivered to this
        // destroyed activity.
        LocationTask.getInstance(applicationContext).setOnLocationGetListener(null)
        super.onDestroy()
    }



}
