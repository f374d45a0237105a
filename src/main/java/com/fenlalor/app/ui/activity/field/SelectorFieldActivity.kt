/*
 * Screen for choosing a field. It shows three things: recommended "hot" fields in a wrapping grid,
 * all partner fields grouped by region in a vertical list, and the current location. The partner
 * tree is cached in MyApplication.feildList, so the presenter only fetches it when that cache is
 * empty. The fetch result is stored back into the cache. Hot fields and location are requested on
 * every initData. Every kind of selection posts a LocationEvent on the "select_field" LiveEventBus
 * channel and then closes the screen. The location listener is attached in initData and detached
 * in onDestroy.
 */
package com.fenlalor.app.ui.activity.field

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.field.FieldSelectView
import app.rx.schedule.ListUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.application.MyApplication
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.event.LocationEvent
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.mapsdk.ui.LocationTask
import com.fenlalor.mapsdk.ui.OnLocationGetListener
import com.fenlalor.mapsdk.ui.PositionEntity
import io.swagger.client.FieldSelectVO
import io.swagger.client.FieldVO
import kotlinx.android.synthetic.main.activity_field_selector.*
import statusbar.StatusBarUtils

/**
 * @desc 场地选择
 */
class SelectorFieldActivity : BaseActivity<FieldSelectView, SelectorFieldPresenter>(),
    FieldSelectView {

    /**
     * Backs allFieldAdapter; each entry is one region group, filled from the application cache or
     * from onGetFieldPartnerTree.
     */
    val feildList by lazy {
        ArrayList<FieldSelectVO>()
    }

    private val allFieldAdapter by lazy {
        SelectorFieldAdapter(feildList)
    }


    override fun start() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_field_selector
    }

    override fun createPresenter(): SelectorFieldPresenter {
        return SelectorFieldPresenter(this)
    }

    /**
     * The adapters are lazy, so reading hotFieldAdapter here creates it even though its property
     * is declared further down.
     */
    override fun initView() {
        //透明状态栏
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        val linearLayoutManager =
            FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAllFieldListView.layoutManager = linearLayoutManager
        mAllFieldListView.adapter = allFieldAdapter



        // Hot fields flow left to right and wrap onto new lines instead of forming a single
        // column.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        //flexWrap 设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        //设置 flex 的主轴方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        //设置所有行的对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH)
        //设置在主轴方向上的对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        mHotFieldListView.layoutManager = flexboxLayoutManager
        mHotFieldListView.adapter = hotFieldAdapter
    }

    private val locationTask by lazy { LocationTask.getInstance(this.applicationContext) }

    override fun initData() {
        // Cleared first so calling initData again does not duplicate groups. A non-empty cache
        // skips the network request entirely.
        feildList.clear()
        if (ListUtils.isEmpty((applicationContext as MyApplication).feildList)) {
            presenter?.getFieldPartnerTree()
        } else {
            feildList.addAll((applicationContext as MyApplication).feildList!!)
            allFieldAdapter.notifyDataSetChanged()
            // The old footer is removed before adding, so repeated fills leave exactly one footer
            // below the list.
            allFieldAdapter.removeAllFooterView()
            allFieldAdapter.addFooterView(
                LayoutInflater.from(this).inflate(
                    R.layout.xuechang_bottom, null
                )
            )

        }
        //定位回调监听
        LocationTask.getInstance(applicationContext).setOnLocationGetListener(locationListener)
        // The listener is attached before locating starts so the first result reaches
        // locationListener.
        LocationTask.getInstance(applicationContext).startLoacate()
        // Recommended fields are requested regardless of whether the partner tree came from the
        // cache.
        presenter?.loadFieldList()
    }


    private val hotFeildList by lazy {
        ArrayList<FieldVO>()
    }

    private val hotFieldAdapter by lazy {
        SelectorAdapter(hotFeildList)
    }

    override fun initEvent() {
        actionBack.setOnClickListener {
            closeOpration()
        }

        // Restarts location, so the result arrives again through locationListener; "1" is posted
        // on the refreshLocationLayout channel for other subscribers.
        refreshLocationLayout.setOnClickListener {
            LocationTask.getInstance(this.applicationContext).startLoacate()
            LiveEventBus.get<String>("refreshLocationLayout").post("1")
        }


        // ypos goes in the first LocationEvent slot and xpo in the second, the same slots
        // locationListener fills with latitude and longitude.
        hotFieldAdapter.setOnItemClickListener() { adapter, view, position ->
            LiveEventBus.get<LocationEvent>("select_field").post(
                LocationEvent(hotFeildList[position].ypos.toDouble(),
                    hotFeildList[position].xpo.toDouble(),
                    hotFeildList[position].fieldName)
            )
            closeOpration()
        }

        locationName.setOnClickListener() {
            // tag holds the last LocationEvent built by locationListener. Before any location has
            // arrived it is null, and a null event is posted instead.
            if (locationName.tag != null) {
                LiveEventBus.get<LocationEvent>("select_field")
                    .post(locationName.tag as LocationEvent)
            } else {
                LiveEventBus.get<LocationEvent>("select_field").post(null)
            }
            closeOpration()
        }

        allFieldAdapter.setOnFieldSelectListener(object : SelectorFieldAdapter.OnFieldSelectListener {
            override fun onFieldSelected(field: FieldVO) {
                LiveEventBus.get<LocationEvent>("select_field").post(
                    LocationEvent(field.ypos.toDouble(), field.xpo.toDouble(), field.fieldName)
                )
                closeOpration()
            }
        })
    }


    /**
     * Only the single-argument onLocationGet acts: it shows the address and stores a LocationEvent
     * in the tag for the locationName click handler. All other callbacks do nothing.
     */
    private val locationListener = object : OnLocationGetListener {
        override fun onLocationGet(entity: PositionEntity?) {
            locationName.text = entity!!.address
            locationName.tag =
                LocationEvent(entity.latitue, entity.longitude, entity.address)
        }

        override fun onLocationGet(entity: PositionEntity?, OSType: Int) {

        }

        override fun onLocationGetError() {

        }

        override fun onRegecodeGet(entity: PositionEntity?) {

        }

        override fun onRegecodeGet(entity: PositionEntity?, OSType: Int) {

        }

        override fun onRegecodeGetError() {

        }
    }

    /** 获取场地列表-成功
     *
     */

    override fun onGetFieldList(list: List<FieldVO>?) {
        // Cleared on every result, so an empty response hides the section rather than leaving
        // stale items behind.
        hotFeildList.clear()
        if (ListUtils.isNotEmpty(list)) {
            //显示
            hotFieldLayout.visibility = View.VISIBLE
            hotFeildList.addAll(list!!)
            hotFieldAdapter.notifyDataSetChanged()
        } else {
            hotFieldLayout.visibility = View.GONE
        }

    }

    /** 获取场地列表-失败
     *
     */

    override fun onGetFieldEmpty() {
        // Reached from the presenter's error path for recommended fields, so a failed request
        // hides the hot section.
        hotFieldLayout.visibility = View.GONE

    }

    override fun onDestroy() {
        // Detaching stops LocationTask from calling back into this activity after it is destroyed.
        LocationTask.getInstance(applicationContext).setOnLocationGetListener(null)
        super.onDestroy()
    }

    /** 获取合作方场地列表-成功
     *
     */
    override fun onGetFieldPartnerTree(data: List<FieldSelectVO>) {
        // Only a non-empty tree is stored in MyApplication, so an empty result makes the next
        // opening of this screen request it again.
        if (ListUtils.isNotEmpty(data)) {
            (applicationContext as MyApplication).feildList = data
            feildList.addAll(data)
            allFieldAdapter.notifyDataSetChanged()
            allFieldAdapter.removeAllFooterView()
            allFieldAdapter.addFooterView(
                LayoutInflater.from(this).inflate(
                    R.layout.xuechang_bottom, null
                )
            )
        }
    }
}
