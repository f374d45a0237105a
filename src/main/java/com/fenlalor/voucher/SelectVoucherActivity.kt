/*
 * Shows the vouchers a purchase can and cannot use in two lists and reports the user's choice. The
 * intent supplies money, skuId, courseId and date for the query, plus an optional preselected
 * voucher. initView wires the lists and reads that voucher, initData asks SelectVoucherPresenter
 * for data, and getVoucherSuc fills the lists and restores the selection. Picking a voucher or the
 * noCoupon row posts a CourseVoucher on the LiveEventBus channel "CourseVoucher" and then calls
 * closeOpration.
 */
package com.fenlalor.voucher

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.CourseCoupon
import com.fenlalor.bean.CourseVoucher
import kotlinx.android.synthetic.main.s1_activity_select_voucher_layout.*
import course.voucher.VoucherView
import app.rx.schedule.ListUtils
import logging.Logger
import statusbar.StatusBarUtils

class SelectVoucherActivity : BaseActivity<VoucherView, SelectVoucherPresenter>(), VoucherView {

    override fun start() {

    }

    override fun setLayout(): Int {
        return R.layout.s1_activity_select_voucher_layout
    }

    /**
     * Backing list for canUsedCouponAdapter, which holds this same list, so filling it and calling
     * notifyDataSetChanged updates the screen; liss plays the same role for the unusable list.
     */
    private val list by lazy {
        ArrayList<CourseVoucher>()
    }

    private val liss by lazy {
        ArrayList<CourseVoucher>()
    }

    private val canUsedCouponAdapter by lazy {
        CourseCanUsedCouponAdapter(list)
    }

    private val canotUsedCouponAdapter by lazy {
        CourseCanotUsedCouponAdapter(liss)
    }

    override fun createPresenter(): SelectVoucherPresenter {
        return SelectVoucherPresenter(this)
    }

    /**
     * Voucher passed in as the "coupon" extra; it is read only to restore the highlight in
     * getVoucherSuc.
     */
    private var selectedVoucher: CourseVoucher? = null

    private val money by lazy {
        intent.getStringExtra("money")
    }

    private val skuId by lazy {
        intent.getStringExtra("skuId")
    }

    private val courseId by lazy {
        intent.getStringExtra("courseId")
    }

    private val date by lazy {
        intent.getStringExtra("date")
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        canuseListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        canotuseListView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        canUsedCouponAdapter.setHasStableIds(true)
        canotUsedCouponAdapter.setHasStableIds(true)
        (canuseListView.itemAnimator as? SimpleItemAnimator)?.run {
            // Turns off the change cross-fade, so rows redrawn when isSelector flips just switch
            // state.
            supportsChangeAnimations = false
        }
        (canotuseListView.itemAnimator as? SimpleItemAnimator)?.run {
            supportsChangeAnimations = false
        }
        canuseListView.adapter = canUsedCouponAdapter
        canotuseListView.adapter = canotUsedCouponAdapter
        // An extra that is absent or not a CourseVoucher leaves selectedVoucher null, meaning
        // nothing is preselected.
        val tempCoupon = intent.getSerializableExtra("coupon")
        if(tempCoupon != null && tempCoupon is CourseVoucher) {
            selectedVoucher = tempCoupon
        }
    }

    override fun initData() {
        // money, skuId and courseId must be in the intent, or the !! throws a
        // NullPointerException; date may be null and is passed on as is.
        getPresenter()?.getVoucher(money!!, skuId!!, courseId!!, date)
    }

    /**
     * Called on the main thread once both voucher requests complete; the response lists are
     * appended to list and liss, and each count label shows the size of what this response
     * carried.
     */
    @SuppressLint("SetTextI18n")
    override fun getVoucherSuc(response: CourseCoupon) {
        val availableList = response.getValidVoList()
        if(ListUtils.isNotEmpty(availableList)) {
            list.addAll(availableList)
        }
        canUsedCouponAdapter.notifyDataSetChanged()
        canuseCountText.text = "${availableList.size}张可用"
        val notavailableList = response.getInvalidVoList()
        if(ListUtils.isNotEmpty(notavailableList)) {
            liss.addAll(notavailableList)
        }
        canotUsedCouponAdapter.notifyDataSetChanged()
        canotuseCountText.text = "${notavailableList.size}张不可用"
        if(selectedVoucher != null) {
            // Restore the selection passed in by the caller
            list.forEach {
                // A row matches only when the ids are equal and the passed-in recordId is non-null
                // and equal to the row's; a passed-in voucher whose recordId is null leaves every
                // row unselected.
                if(selectedVoucher!!.id.equals(it.id) && selectedVoucher!!.recordId != null && selectedVoucher!!.recordId.equals(it.recordId)) {
                    it.isSelector = true
                    // Skips only the reset for this row; the loop goes on and clears isSelector on
                    // every other row.
                    return@forEach
                }
                it.isSelector = false
            }
            canUsedCouponAdapter.notifyDataSetChanged()
            // selectorImg gets the un_selector drawable whenever a voucher was passed in, even if
            // no row matched it.
            selectorImg.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_un_selector)
        } else {
            selectorImg.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_selector)
        }
    }

    override fun getVoucherError() {

    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }
        // Clears every row's highlight and switches selectorImg to the selector drawable before
        // posting the empty voucher.
        noCoupon.setOnClickListener {
            selectorImg.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_selector)
            for(i in list.indices) {
                list[i].isSelector = false
            }
            Logger.log("????????????")
            canUsedCouponAdapter.notifyDataSetChanged()
            // An empty voucher tells listeners that no voucher is used
            val voucher = CourseVoucher()
            LiveEventBus.get<CourseVoucher>("CourseVoucher").post(voucher)
            closeOpration()
        }
        // Highlights only the tapped row, posts that same list object on "CourseVoucher" and logs
        // the milliseconds spent before closing.
        canUsedCouponAdapter.setOnItemClickListener { adapter, view, position ->
            val start = System.currentTimeMillis()
            selectorImg.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.icon_v1_apply_un_selector)
            for(i in list.indices) {
                list[i].isSelector = i == position
            }
            val voucher = list[position]
            canUsedCouponAdapter.notifyDataSetChanged()
            LiveEventBus.get<CourseVoucher>("CourseVoucher").post(voucher)
            Logger.log("time = ${System.currentTimeMillis() - start}")
            closeOpration()
        }
    }
}
