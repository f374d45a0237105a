/*
 * Displays one benefit coupon passed in the launching Intent and lists the courses it applies to.
 * initData reads the coupon, fills the header and starts a refresh. The refresh asks
 * EquityCouponDetialsPresenter to load courses by the coupon's deduct ID, and the presenter
 * answers through showDeductCourses or onFail, both of which end the refresh. The adapter reads
 * pinkeData directly, so that list is changed in place and then notifyDataSetChanged is called.
 */
package com.fenlalor.app.ui.fragment.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import app.mine.DeductCourseView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.home.course.CourseDetailsActivity
import com.fenlalor.home.newhome.PinkeAdapter
import io.swagger.client.BenefitCouponVO
import io.swagger.client.PageCourseListVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.jessyan.autosize.utils.AutoSizeUtils
import statusbar.StatusBarUtils

/**
 * Shows a benefit coupon's description and the courses it can be used on. onRefresh is the OnRefreshListener
 * callback.
 */
class EquityCouponDetialsActivity : BaseActivity<DeductCourseView, EquityCouponDetialsPresenter>(), DeductCourseView,
        OnRefreshListener {

    /**
     * Set only when the extra is a BenefitCouponVO; the later !! uses depend on that.
     */
    private var coupon: BenefitCouponVO? = null

    override fun setLayout(): Int {
        return R.layout.activity_equity_coupon_details
    }

    val pinkeData: ArrayList<PageCourseListVO> by lazy {
        ArrayList<PageCourseListVO>()
    }

    val pinkeAdapter: PinkeAdapter by lazy {
        // Holds pinkeData itself rather than a copy, so list changes show once the adapter is
        // notified; the second argument is 359dp converted to pixels.
        PinkeAdapter(pinkeData, AutoSizeUtils.dp2px(this, 359f), false)
    }

    override fun initData() {
        val tempObj = intent.getSerializableExtra("mBenefitCouponVO")
        // A missing or mistyped extra closes the screen and leaves coupon null, and the refresh
        // below is never started.
        if (tempObj == null || tempObj !is BenefitCouponVO) {
            closeOpration()
            return
        }
        coupon = tempObj
        // The description starts collapsed with the arrow turned 180 degrees; onToggleDescClick
        // flips both together.
        findViewById<TextView>(R.id.shuomingContent).visibility = View.GONE
        findViewById<TextView>(R.id.shuomingContent).text = "${coupon!!.deductVO.illustrate}"
        findViewById<ImageView>(R.id.imgview1).rotation = 180f

        findViewById<TextView>(R.id.couponTitle).text = "${coupon!!.deductVO.title}"

        // A non-empty dateEnd is shown after a validity prefix; otherwise the coupon is labelled
        // as permanently valid.
        if (StringUtils.isNotEmpty(coupon!!.deductVO.dateEnd)) {
            findViewById<TextView>(R.id.endDate).text = "有效期至：" + coupon!!.deductVO.dateEnd
        } else {
            findViewById<TextView>(R.id.endDate).text = "永久有效"
        }
        // Triggers a refresh after 150 ms, which calls onRefresh and so performs the first course
        // load.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh(150)

    }

    override fun initView() {
        // Makes the top spacer as tall as the status bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = pinkeAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(this)
        // Load more is off because getDeductCourses returns the whole list in one response.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.imgview1).setOnClickListener { onToggleDescClick(it) }
        findViewById<ImageView>(R.id.backImg).setOnClickListener { onBackClick(it) }
        pinkeAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    private fun onToggleDescClick(view: View) {
        if (findViewById<TextView>(R.id.shuomingContent).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.shuomingContent).visibility = View.GONE
            findViewById<ImageView>(R.id.imgview1).rotation = 180f
        } else {
            findViewById<TextView>(R.id.shuomingContent).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgview1).rotation = 0f
        }
    }

    private fun onBackClick(view: View) {
        closeOpration()
    }

    /**
     * The course is read from pinkeData at the tapped position, which matches only because the
     * adapter shows that same list.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val course = pinkeData.get(position)
        val labelMap = HashMap<String, String>()
        labelMap["PageType"] = "权益券去使用列表"
        labelMap["LessonName"] = "${course.title}"
        labelMap["Place"] = "${course.fieldname}"
        labelMap["DisplayPrice"] = "${course.lowestPrice}"
        labelMap["ClubName"] = "${course.supplierName}"
        val tempSki = course.skiType
        // Only a skiType of exactly 2 gets the double-board label; 1, any other value or null gets
        // the single-board label.
        labelMap["SnowboardType"] = if(tempSki != null && tempSki==2) "双板" else "单板"
        MyUMengUtils.onEventObject(mContext, "Click_Lesson_v3", labelMap)

        startActivity(Intent(this, CourseDetailsActivity::class.java).putExtra("CourseId", pinkeData[position].id))
    }

    override fun start() {
    }

    override fun createPresenter(): EquityCouponDetialsPresenter {
        return EquityCouponDetialsPresenter(this)
    }


    /**
     * The list is cleared first, so a null or empty result leaves no courses on screen rather than
     * the previous ones.
     */
    override fun showDeductCourses(list: List<PageCourseListVO>?) {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
        pinkeData.clear()
        if (ListUtils.isNotEmpty(list)) {
            pinkeData.addAll(list!!)
        }
        pinkeAdapter.notifyDataSetChanged()
    }

    override fun onFail() {
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Uses the deduct ID of the coupon set in initData.
        presenter?.loadCourses(coupon!!.deductVO.id)
    }
}
