/*
 * Shows a calendar for picking a date. The launching intent must carry a RiLiDataBean under
 * "rili"; its start date, end date, list and selected date go to calendarList, and any other extra
 * closes the screen at once. When the user picks a date, only the start date is posted on the
 * "MyCalendarListView" LiveEventBus channel and the screen closes. No presenter is created.
 */
package com.fenlalor.home.selectdate

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.RiLiDataBean

import kotlinx.android.synthetic.main.selectdate_activity.*

import statusbar.StatusBarUtils

import logging.Logger as LogUtils

class SelectDateActivity : BaseActivity<SelectDateView, SelectDatePresenter>(), SelectDateView {

    /**
     * Assigned only in initData after both checks pass, so reading it before then, or when the
     * extra was missing, throws.
     */
    lateinit var rili: RiLiDataBean

    override fun setLayout(): Int {
        // layout resource id of this screen
        return R.layout.selectdate_activity
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun initData() {

        val data = intent.getSerializableExtra("rili")

        if (data == null)
        { closeOpration(); return }

        // This check also smart-casts data, which is what lets the next line assign it to rili.
        if (data !is RiLiDataBean)
        { closeOpration(); return }

        rili = data

        calendarList.setDate(rili.startDate,rili.endDate,rili.list,rili.selectDate)
    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }

        calendarList.setOnDateSelected(object : MyCalendarListView.OnDateSelected {
            override fun selected(startDate: String?, endDate: String?) {
                LogUtils.log("startDate = ${startDate}")
                // endDate is logged nowhere and not posted; subscribers receive only startDate,
                // which may be null.
                LiveEventBus.get<String>("MyCalendarListView").post(startDate)
                closeOpration()
            }

            override fun hasSelect(isSelected: Boolean) {
            }
        })
    }

    override fun start() {
    }

    override fun createPresenter(): SelectDatePresenter? {
        return null
    }
}
