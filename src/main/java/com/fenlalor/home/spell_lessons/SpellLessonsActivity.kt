/*
 * Shows a paged list of group lessons that can be filtered by snow field, by board type and by a
 * row of tag chips, and opens a lesson's details when it is tapped. initView wires the adapters
 * and the refresh listener, initData loads the field choices from an application cache or the
 * presenter, and start asks the presenter for the chips. Each chip callback ends with autoRefresh,
 * so the first list load waits for the chips. The filter state in fieldId, mapQuery and the two
 * board flags is shared by every handler and read in onRefresh and onLoadMore; any filter change
 * triggers a new refresh. tipAdapter is lateinit and assigned in initView, so initEvent and the
 * chip callbacks need initView to have run first.
 */
package com.fenlalor.home.spell_lessons

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.pop.SelectSnowFieldAdapter
import com.fenlalor.app.pop.SelectSnowFieldPopWindow
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.bean.FieldSelSelector
import com.fenlalor.home.course.CourseDetailsActivity
import com.fenlalor.home.newhome.NewTipAdapter
import com.fenlalor.home.newhome.PinkeAdapter
import com.fenlalor.net.MMKVUtlis
import logging.Logger
import io.swagger.client.Config3VO
import io.swagger.client.FieldSelectVO
import io.swagger.client.FieldVO
import io.swagger.client.OperateVO
import io.swagger.client.PageCourseListVO
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 全部拼课
 */
class SpellLessonsActivity : BaseActivity<SpellLessonsView, SpellLessonsPresenter>(), SpellLessonsView,
    OnRefreshLoadMoreListener {

    /**
     * Null means all fields; otherwise it holds the chosen entry's id as text and is sent with
     * every list request.
     */
    var fieldId: String? = null//雪场id
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tipAdapter: NewTipAdapter
    /**
     * Backs tipAdapter. Once a chip callback has run, index 0 is the "全部" entry that clears the
     * chip filter.
     */
    val tipsList: ArrayList<OperateVO> by lazy { ArrayList() }
    /**
     * Flat field list built by makeFieldListData, which only appends to it; positions returned by
     * the field popup index into this list.
     */
    val feildList: ArrayList<FieldSelSelector> by lazy { ArrayList() }
    /**
     * Built on the first tap and then reused; its data is set only when it is built.
     */
    var mSelectSnowFieldPopWindow: SelectSnowFieldPopWindow? = null
    val pinkeData: ArrayList<PageCourseListVO> by lazy { arrayListOf() }
    /**
     * pinkeData is handed to the adapter by reference, so refresh results replace its contents and
     * load-more results are appended to it. 359 dp is converted to pixels for the current screen.
     */
    val pinkeAdapter: PinkeAdapter by lazy {
        PinkeAdapter(
            pinkeData,
            AutoSizeUtils.dp2px(this@SpellLessonsActivity, 359.0f),
            false
        )
    }
    /**
     * Board filter derived in onRefresh: 1 when only the single button is on, 2 when only the
     * double button is on, null otherwise.
     */
    var type: Int? = null//类型
    /**
     * Taken from the "userid" extra and passed to each list request; null when the extra is
     * absent.
     */
    val userId: String? by lazy {
        intent.getStringExtra("userid")
    }
    /**
     * These two flags mirror the selected state of the two board buttons. The click handlers keep
     * at most one of them true.
     */
    var isSelectDanaban = false
    var isSelectShuangaban = false
    /**
     * When present, it hides the filter bar, becomes the header text and is sent as the page name
     * in analytics.
     */
    val pageTitle: String? by lazy {
        intent.getStringExtra("title")
    }
    /**
     * 1-based. onLoadMore increments it before requesting and onGetPinkeMoreFail decrements it
     * back.
     */
    var page = 1//页码
    /**
     * Also used to decide whether more pages may exist.
     */
    val size = 10//页大小
    /**
     * Read in initView. setTipNull compares it case-insensitively with chip values to preselect a
     * chip.
     */
    var spell_keyword: String? = null

    /**
     * The application-level cache avoids a second request. When it is empty, onGetFieldJoinCourse
     * fills both the cache and feildList later.
     */
    override fun initData() {
        if (ListUtils.isEmpty((applicationContext as MyApplication).feildListCourse)) {
            presenter?.getFieldJoinCourse()
        } else {
            makeFieldListData((applicationContext as MyApplication).feildListCourse!!)
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener {
            closeOpration()
        }
        // Sends an analytics event describing the tapped lesson, then opens CourseDetailsActivity
        // with the lesson id as "CourseId".
        pinkeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = pinkeData[position]
            val event_map = HashMap<String, String>()
            // Falls back to "限时拼课" when no title was passed, the same text initView puts in the
            // header.
            event_map["PageType"] = (if (StringUtils.isNotEmpty(pageTitle)) pageTitle else "限时拼课").toString()
            event_map["LessonName"] = item.title.toString()
            event_map["Place"] = item.fieldname.toString()
            event_map["DisplayPrice"] = item.lowestPrice.toString()
            event_map["ClubName"] = item.supplierName.toString()
            // A skiType of 2 is logged as "双板"; any other value, null included, is logged as "单板".
            event_map["SnowboardType"] = if (item.skiType?.toInt() == 2) "双板" else "单板"
            MyUMengUtils.onEventObject(mContext, "Click_Lesson_v3", event_map)
            startActivity(
                Intent(
                    this@SpellLessonsActivity,
                    CourseDetailsActivity::class.java
                ).putExtra(
                    "CourseId",
                    pinkeData[position].id
                )
            )
        }
        findViewById<CardView>(R.id.selectLcationLayout).setOnClickListener {
            if (mSelectSnowFieldPopWindow == null) {
                mSelectSnowFieldPopWindow = SelectSnowFieldPopWindow(this@SpellLessonsActivity)
                mSelectSnowFieldPopWindow!!.setData(feildList)
            }
            // The popup receives -1 when no field is chosen, otherwise fieldId parsed as an Int.
            mSelectSnowFieldPopWindow!!.setDefault(if (fieldId == null) -1 else fieldId!!.toInt())
            // The listener is attached again on every show.
            mSelectSnowFieldPopWindow!!.initListener(onSelectSnowFieldListener)
            mSelectSnowFieldPopWindow!!.show(it)
        }
        // Single-board toggle: it flips its own state and, if the double button was on, switches
        // that one off, so the two never stay on together.
        findViewById<TextView>(R.id.seleteTypeDanbanBtn).setOnClickListener {
            findViewById<TextView>(R.id.seleteTypeDanbanBtn).isSelected =
                !findViewById<TextView>(R.id.seleteTypeDanbanBtn).isSelected
            isSelectDanaban = findViewById<TextView>(R.id.seleteTypeDanbanBtn).isSelected
            // Example: double is on and single is tapped. Single becomes selected and white,
            // double is cleared and greyed, and onRefresh then sends type 1.
            if (isSelectDanaban) {
                if (isSelectShuangaban) {
                    findViewById<TextView>(R.id.seleteTypeShuangbanBtn).setTextColor(
                        resources.getColor(R.color.color_777878)
                    )
                    isSelectShuangaban = !isSelectShuangaban
                    findViewById<TextView>(R.id.seleteTypeShuangbanBtn).isSelected =
                        !findViewById<TextView>(R.id.seleteTypeShuangbanBtn).isSelected
                }
                findViewById<TextView>(R.id.seleteTypeDanbanBtn).setTextColor(resources.getColor(R.color.white))
            } else {
                findViewById<TextView>(R.id.seleteTypeDanbanBtn).setTextColor(
                    resources.getColor(
                        R.color.color_777878
                    )
                )
            }
            //友盟埋点
            val event_map = HashMap<String, String>()
            // Because the step above clears the other button, both flags are not true at this
            // point. Neither flag set is logged as "全部".
            event_map["SnowboardType"] = if (isSelectDanaban) {
                if (isSelectShuangaban) {
                    "全部"
                } else {
                    "单板"
                }
            } else {
                if (isSelectShuangaban) {
                    "双板"
                } else {
                    "全部"
                }
            }
            MyUMengUtils.onEventObject(mContext, "Choice_SnowboardType_v3", event_map)
            // This triggers onRefresh, which turns the flags into type and reloads page 1.
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }

        // Mirror of the single-board handler with the two buttons swapped; selecting double clears
        // single, so onRefresh sends type 2.
        findViewById<TextView>(R.id.seleteTypeShuangbanBtn).setOnClickListener {
            findViewById<TextView>(R.id.seleteTypeShuangbanBtn).isSelected =
                !findViewById<TextView>(R.id.seleteTypeShuangbanBtn).isSelected
            isSelectShuangaban = findViewById<TextView>(R.id.seleteTypeShuangbanBtn).isSelected
            if (isSelectShuangaban) {
                if (isSelectDanaban) {
                    findViewById<TextView>(R.id.seleteTypeDanbanBtn).setTextColor(
                        resources.getColor(
                            R.color.color_777878
                        )
                    )
                    isSelectDanaban = !isSelectDanaban
                    findViewById<TextView>(R.id.seleteTypeDanbanBtn).isSelected =
                        !findViewById<TextView>(R.id.seleteTypeDanbanBtn).isSelected
                }
                findViewById<TextView>(R.id.seleteTypeShuangbanBtn).setTextColor(
                    resources.getColor(
                        R.color.white
                    )
                )
            } else {
                findViewById<TextView>(R.id.seleteTypeShuangbanBtn).setTextColor(
                    resources.getColor(
                        R.color.color_777878
                    )
                )
            }
            //友盟埋点
            val event_map = HashMap<String, String>()
            event_map["SnowboardType"] = if (isSelectDanaban) {
                if (isSelectShuangaban) {
                    "全部"
                } else {
                    "单板"
                }
            } else {
                if (isSelectShuangaban) {
                    "双板"
                } else {
                    "全部"
                }
            }
            MyUMengUtils.onEventObject(mContext, "Choice_SnowboardType_v3", event_map)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }
        // Single-select chip row: every chip is unselected, the tapped one is marked, and mapQuery
        // is rebuilt to hold at most this chip's key and value.
        tipAdapter.setOnItemClickListener { adapter, view, position ->
            for (vo: OperateVO in tipsList) {
                vo.setSelector(false)
            }
            val item = tipsList[position]
            item.setSelector(true)
            tipAdapter.notifyDataSetChanged()
            mapQuery.clear()
            // The "全部" chip from onGetTipsSuc has a null id and is skipped here. The one from
            // setTipNull has id -1 and is caught by the name test, so either way mapQuery stays
            // empty.
            if (item.id != null) {
                if (item.name == "全部") {
                    mapQuery.clear()
                } else {
                    // Only one entry is ever put in the map, keyed by the chip's own key.
                    mapQuery[tipsList[position].key] = tipsList[position].value
                }

            }
            val map = HashMap<String, String>()
            map["OperateButtonName"] = tipsList[position].name
            MyUMengUtils.onEventObject(mContext, "Click_LessonOperateButton_v3", map)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }
    }

    /**
     * 雪场选择
     */
    var onSelectSnowFieldListener: SelectSnowFieldAdapter.onItemClickListener =
        object : SelectSnowFieldAdapter.onItemClickListener {
            // Position -1 is the popup's "all" choice. It clears fieldId and shows "全部雪场".
            override fun onItemListener(position: Int) {
                // The position indexes feildList, the same list the popup was given in setData.
                fieldId = if (position == -1) null else feildList[position].id.toString()
                findViewById<TextView>(R.id.locationCity).text =
                    if (position == -1) "全部雪场" else feildList[position].fieldName
                val map = HashMap<String, String>()
                map["PageName"] = (if (StringUtils.isNotEmpty(pageTitle)) pageTitle else "限时拼课").toString()
                map["PlaceName"] = findViewById<TextView>(R.id.locationCity).text.toString()
                MyUMengUtils.onEventObject(mContext, "Choice_LessonPlace_v3", map)
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
            }
        }

    /**
     * 运营位筛选条件
     */
    val mapQuery: HashMap<String, String> by lazy { HashMap() }

    /**
     * 初始化数据，把服务端返回数据处理成本地使用数据
     */
    private fun makeFieldListData(mFieldsList: List<FieldSelectVO>) {
        // Flattens the region groups. Each FieldVO becomes one unselected FieldSelSelector tagged
        // with its group's region, and groups with no fields add nothing. Example: regions holding
        // 3 and 2 fields append 5 entries.
        for (vo: FieldSelectVO in mFieldsList) {
            val fieldList = vo.fieldVOs
            if (ListUtils.isNotEmpty(fieldList)) {
                for (vo2: FieldVO in fieldList) {
                    val selSelector = FieldSelSelector()
                    selSelector.isSelector = false
                    selSelector.id = vo2.id
                    selSelector.fieldName = vo2.fieldName
                    selSelector.region = vo.region
                    feildList.add(selSelector)
                }
            }
        }
        Logger.log("feildList.size = ${feildList.size}")
    }

    /**
     * Fallback chip builder used when the server gives no chips. It reads the stored "AppConfig3"
     * object and turns its comma-separated course_temporary_operation_position into chips keyed
     * "keyword". Example: "A,B" gives [全部, A, B].
     */
    private fun setTipNull() {
        tipsList.add(OperateVO().apply {
            name = "全部"
            id = -1
            key = "keyword"
            setSelector(true)
            value = null
        })
        val config3: Config3VO =
            MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java) as Config3VO
        if (StringUtils.isNotEmpty(config3.course_temporary_operation_position)) {
            // Text without a comma becomes a single chip holding the whole string.
            if (config3.course_temporary_operation_position.contains(",")) {
                //转成list
                val mTipsList = config3.course_temporary_operation_position.split(",")
                if (ListUtils.isNotEmpty(mTipsList)) {
                    for (name: String in mTipsList) {
                        tipsList.add(OperateVO().apply {
                            this.name = name
                            id = -2
                            setSelector(false)
                            key = "keyword"
                            value = name
                        })
                    }
                }
            } else {
                tipsList.add(OperateVO().apply {
                    name = config3.course_temporary_operation_position
                    id = -2
                    setSelector(false)
                    key = "keyword"
                    value = config3.course_temporary_operation_position
                })
            }
        }
        // Preselection: every chip whose value equals spell_keyword, ignoring case, is selected
        // and written to mapQuery, and the last match sets the scroll position. The "全部" chip has
        // a null value, so it never matches.
        var hasSetCurrent = false
        var scrollIndex = 0
        if (StringUtils.isNotEmpty(spell_keyword)) {
            for ((index, item) in tipsList.withIndex()) {
                if (StringUtils.isNotEmpty(item.value)) {
                    if (item.value.toUpperCase() == spell_keyword!!.toUpperCase()) {
                        item.setSelector(true)
                        mapQuery[item.key] = item.value
                        hasSetCurrent = true
                        scrollIndex = index
                    } else {
                        item.setSelector(false)
                    }
                } else {
                    item.setSelector(false)
                }
            }
        }
        // With no keyword or no match, the "全部" chip at index 0 stays selected and the row scrolls
        // to 0.
        if (!hasSetCurrent) {
            tipsList[0].setSelector(true)
        }
        tipAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recyclerView2).scrollToPosition(scrollIndex)
    }

    override fun initView() {
        tipAdapter = NewTipAdapter(tipsList)
        findViewById<RecyclerView>(R.id.recyclerView2).adapter = tipAdapter
        // Without a title, the field and board filter bar is shown and the default header is used.
        // With a title, that bar is hidden but the chip row stays.
        if (StringUtils.isEmpty(pageTitle)) {
            findViewById<TextView>(R.id.textView21).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.saixuanLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textView15).text = "限时拼课"
        } else {
            findViewById<ConstraintLayout>(R.id.saixuanLayout).visibility = View.GONE
            findViewById<TextView>(R.id.textView21).visibility = View.GONE
            findViewById<TextView>(R.id.textView15).text = pageTitle.toString()
        }
        // Read here so it is ready when setTipNull runs from a chip callback.
        spell_keyword = intent.getStringExtra("spell_keyword")
        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        findViewById<TextView>(R.id.locationCity).text = "全部滑雪场"
        findViewById<RecyclerView>(R.id.pinkeListView).adapter = pinkeAdapter
        findViewById<RecyclerView>(R.id.pinkeListView).layoutManager =
            FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The activity itself handles both pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(this@SpellLessonsActivity)

        // Both board buttons start unselected and grey, matching the two flags' initial false.
        findViewById<TextView>(R.id.seleteTypeDanbanBtn).isSelected = false
        findViewById<TextView>(R.id.seleteTypeShuangbanBtn).isSelected = false
        findViewById<TextView>(R.id.seleteTypeDanbanBtn).setTextColor(
            resources.getColor(
                R.color.color_777878
            )
        )
        findViewById<TextView>(R.id.seleteTypeShuangbanBtn).setTextColor(
            resources.getColor(
                R.color.color_777878
            )
        )
        // The empty view stays hidden until a refresh returns no rows or fails.
        findViewById<LinearLayout>(R.id.mEmptLayout).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView2).visibility = View.VISIBLE
    }

    /**
     * Only a non-empty result is cached and converted; an empty one leaves feildList unchanged.
     */
    override fun onGetFieldJoinCourse(field: List<FieldSelectVO>) {
        if (ListUtils.isNotEmpty(field)) {
            (applicationContext as MyApplication).feildListCourse = field
            makeFieldListData(field)
        }
    }

    /**
     * A failed first page stops the refresh animation, turns load-more off and shows the empty
     * view. pinkeData is not cleared here, so earlier rows remain in the adapter.
     */
    override fun onGetPinkeFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        findViewById<LinearLayout>(R.id.mEmptLayout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recyclerView2).visibility = View.VISIBLE
    }

    /**
     * Undoes the increment from onLoadMore. Load-more then stays off until a refresh resets page
     * to 1.
     */
    override fun onGetPinkeMoreFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        page--
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
    }

    /**
     * Appends the page. Load-more stays on only when this page had rows and the total is a
     * multiple of size. Example: 10 + 10 = 20 keeps it on; 10 + 7 = 17 turns it off.
     */
    override fun onGetPinkeMoreSuc(list: List<PageCourseListVO>?) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
        if (ListUtils.isNotEmpty(list)) {
            pinkeData.addAll(list!!)
            pinkeAdapter.notifyDataSetChanged()
        }
        if (ListUtils.isNotEmpty(list) && pinkeData.size % size == 0) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        }
    }

    /**
     * Replaces the list: it is cleared first, so an empty response leaves no rows and shows the
     * empty view.
     */
    override fun onGetPinkeSuc(list: List<PageCourseListVO>) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        pinkeData.clear()
        if (ListUtils.isNotEmpty(list)) {
            pinkeData.addAll(list)
            findViewById<LinearLayout>(R.id.mEmptLayout).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.mEmptLayout).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView2).visibility = View.VISIBLE
        }
        // A first page with fewer than 10 items is taken as the whole result. Exactly 10 goes to
        // the branch that keeps load-more on.
        if (pinkeData.size >= size) {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
            findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        }
        // Called after the clear, so an empty result also removes the old rows from the screen.
        pinkeAdapter.notifyDataSetChanged()
    }

    /**
     * mapQuery is cleared before the fallback chips are built, so only a keyword match inside
     * setTipNull can set the filter again.
     */
    override fun onGetTipsFail() {
        tipsList.clear()
        mapQuery.clear()
        setTipNull()
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
    }

    /**
     * Server chips get a local "全部" entry with a null id in front, selected by default.
     * spell_keyword is matched only on the fallback path through setTipNull.
     */
    override fun onGetTipsSuc(list: List<OperateVO>?) {
        tipsList.clear()
        if (ListUtils.isNotEmpty(list)) {
            tipsList.add(OperateVO().apply {
                name = "全部"
                id = null
                setSelector(true)
            })
            tipsList.addAll(list!!)
            tipAdapter.notifyDataSetChanged()
        } else {
            setTipNull()
        }
        // Both chip callbacks end here, so the first list request is sent after the chips are
        // ready.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
    }

    /**
     * The page is advanced before the request. A failure reverts it in onGetPinkeMoreFail.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.getPinkeList(fieldId, mapQuery, type, userId, page, size)
    }

    override fun onPause() {
        super.onPause()
        MyUMengUtils.onPageEnd(this, "全部拼课列表")
    }

    /**
     * Every refresh restarts at page 1 and recomputes type from the flags. Example: only double on
     * gives 2; both off gives null, meaning no board filter.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        type = if (isSelectDanaban && isSelectShuangaban) {
            null
        } else if (isSelectDanaban && !isSelectShuangaban) {
            1
        } else if (!isSelectDanaban && isSelectShuangaban) {
            2
        } else {
            null
        }
        presenter?.getPinkeList(fieldId, mapQuery, type, userId, page, size)
    }

    override fun onResume() {
        super.onResume()
        MyUMengUtils.onPageStart(this, "全部拼课列表")
    }


    override fun setLayout(): Int {
        return R.layout.activity_spell_lessons
    }

    /**
     * Only the chips are requested here. The list request follows from their callback's
     * autoRefresh.
     */
    override fun start() {
        presenter?.getTips()
    }

    override fun createPresenter(): SpellLessonsPresenter {
        return SpellLessonsPresenter(this)
    }

}
