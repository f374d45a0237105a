/*
 * Collects a site-fee order on one screen. The user picks a ski field, then a course duration,
 * then a course type, plus a date and a single or double board mode, and the activity turns those
 * picks into a price request. Each picker click either asks the presenter for options or reuses a
 * cached list, and the presenter answers through the on...Suc callbacks, which open picker
 * dialogs. Selections live in the TextViews themselves, with the chosen object kept in each view's
 * tag, and later steps read them back from there. Choosing a field clears duration and type, and
 * choosing a duration clears type, so dependent picks stay consistent with their parent. When a
 * price comes back, the gathered values are packed into a FieldFeeConfirmVO and passed to the
 * confirmation screen.
 */
package com.fenlalor.sitefee

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import com.necer.calendar.enumeration.CheckModel
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.PickeFieldlDialog
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.bean.MyCourseTypeVO
import com.fenlalor.bean.PartnerDateField
import com.fenlalor.community.dialog.PickDateDialog
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.sitefee.p.PaySiteFeePresenter
import com.fenlalor.sitefee.v.PaySiteFeeView
import logging.Logger
import io.swagger.client.Config3VO
import io.swagger.client.CourseTypeVO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import statusbar.StatusBarUtils

class PaySiteFeeActivity : BaseActivity<PaySiteFeeView, PaySiteFeePresenter>(), PaySiteFeeView {

    private var dateDialog: PickDateDialog? = null
    /**
     * Current board mode, sent as the "ski" value of an order. It starts at 1, and initView sets
     * it to singleMode again before the first refresh.
     */
    private var mode = 1
    var fieldDialog: PickeFieldlDialog? = null
    /**
     * Fields from the presenter are cached here, so only a field click on an empty list triggers a
     * request, and later clicks reuse the cache.
     */
    val fieldList by lazy {
        ArrayList<PartnerDateField>()
    }

    /**
     * Both pickers are rebuilt on every response, so each one shows the options for the current
     * field and duration.
     */
    private var timeDialog: PickerStringDialog<String>? = null
    private var typeDialog: PickerStringDialog<MyCourseTypeVO>? = null

    // 1:单板 2:双板
    private val singleMode = 1
    private val doubleMode = 2

    override fun setLayout(): Int = R.layout.activity_site_fee

    override fun initData() {
    }

    override fun start() {
    }

    override fun initEvent() {
        findViewById<View>(R.id.actionBtn).setOnClickListener { openOrderList() }
        findViewById<View>(R.id.selectorFeildTxt).setOnClickListener { onSelectFieldClick() }

        findViewById<View>(R.id.selectDanText).setOnClickListener { onSingleModeClick() }
        findViewById<View>(R.id.selectShuangText).setOnClickListener { onDoubleModeClick() }
        findViewById<View>(R.id.selectTypeText).setOnClickListener { onSelectTypeClick() }
        findViewById<View>(R.id.selectTimeText).setOnClickListener { onSelectTimeClick() }
        findViewById<View>(R.id.selectorDateText).setOnClickListener { onSelectDateClick() }
        findViewById<View>(R.id.toCreateOrder).setOnClickListener { onCreateOrderClick() }
    }

    override fun initView() {
        // Sizes the top spacer to the status bar height, so the rest of the layout begins below
        // the status bar.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        mode = singleMode
        refreshModeView()

    }

    override fun createPresenter(): PaySiteFeePresenter = PaySiteFeePresenter(this)

    /**
     * Replaces the cached fields and opens the picker only when at least one field came back. A
     * null or empty result leaves the cache empty, so the next field click fetches again.
     */
    override fun onGetFieldSiteFeeSuc(data: List<PartnerDateField>?) {
        fieldList.clear()
        if (ListUtils.isNotEmpty(data)) {
            fieldList.addAll(data!!)
            showFieldDialog()
        }
    }

    /**
     * The chosen duration goes through onTimeChosen, which also clears any course type picked for
     * the previous duration.
     */
    override fun onGetTimeSiteFeeSuc(data: List<String>?) {
        if (ListUtils.isNotEmpty(data)) {
            timeDialog = PickerStringDialog(this, data!!, "课程时长")
            timeDialog?.let {
                it.setCallback(object : PickerStringDialog.SelectCallback<String> {
                    override fun onSelected(`object`: String?) {
                        onTimeChosen(`object`)
                    }
                })
                it.show()
            }
        }
    }

    override fun onGetTypeSiteFeeSuc(data: List<MyCourseTypeVO>?) {
        if (ListUtils.isNotEmpty(data)) {
            typeDialog = PickerStringDialog(this, data!!, "课程类型")
            typeDialog?.let {
                it.setCallback(object : PickerStringDialog.SelectCallback<MyCourseTypeVO> {
                    override fun onSelected(`object`: MyCourseTypeVO?) {
                        `object`?.let {
                            // The title is displayed and the vo is kept in the tag, which
                            // onCreateOrderClick accepts only if it is a CourseTypeVO.
                            findViewById<TextView>(R.id.selectTypeText).text = it.vo.title.toString()
                            findViewById<TextView>(R.id.selectTypeText).tag = it.vo
                        }
                    }
                })
                it.show()
            }
        }
    }

    /**
     * Only a non-empty price map leads on. The orderInfo keys read here are the same ones
     * onCreateOrderClick writes, and the price comes from the "price" key of mapPrice. A null or
     * empty map does nothing beyond the log line.
     */
    override fun onGetPriceSuc(mapPrice: Map<String, String>?, orderInfo: HashMap<String, String>) {
        Logger.log(mapPrice.toString())
        if (mapPrice !=null && !mapPrice.isEmpty()) {
            val vo = FieldFeeConfirmVO()
            vo.courseTypeId = orderInfo["courseTypeId"]
            vo.courseTypeName = orderInfo["courseTypeName"]
            vo.date = orderInfo["date"]
            vo.fieldId = orderInfo["fieldId"]
            vo.fieldName = orderInfo["fieldName"]
            vo.ski = orderInfo["ski"]
            vo.time = orderInfo["time"]

            vo.price = mapPrice["price"]
            startActivity(Intent(this@PaySiteFeeActivity, ConfirmPaySiteFeeActivity::class.java)
                    .putExtra("order",vo))
        }
    }

    private fun openOrderList() {
        startActivity(Intent(this@PaySiteFeeActivity, SiteFeeOrderListActivity::class.java))
    }

    private fun onSelectFieldClick() {
        if (ListUtils.isEmpty(fieldList)) {
            presenter?.getFieldSiteFee()
        } else {
            showFieldDialog()
        }
    }

    private fun onSingleModeClick() {
        mode = singleMode
        refreshModeView()
    }

    private fun onDoubleModeClick() {
        mode = doubleMode
        refreshModeView()
    }

    /**
     * Course types depend on both the field's selectId and the chosen duration, so both must be
     * present. A field counts as chosen only when its text is non-empty and its tag holds a
     * PartnerDateField.
     */
    private fun onSelectTypeClick() {
        val selectorFeildText = findViewById<TextView>(R.id.selectorFeildTxt).text.toString()
        val partnerDateField = findViewById<TextView>(R.id.selectorFeildTxt).tag
        if (StringUtils.isNotEmpty(selectorFeildText) && partnerDateField != null && partnerDateField is PartnerDateField) {
            val selectTimeText = findViewById<TextView>(R.id.selectTimeText).text.toString()
            if (StringUtils.isNotEmpty(selectTimeText)) {
                presenter?.getFieldSiteFeeType(partnerDateField.partnerDateFieldVO.selectId, selectTimeText)
            } else {
                showMessage("请先选择课程时长")
            }
        } else {
            showMessage("请先选择雪场")
        }
    }

    /**
     * Durations depend only on the field, so this check needs a chosen field and no other pick.
     */
    private fun onSelectTimeClick() {
        val selectorFeildText = findViewById<TextView>(R.id.selectorFeildTxt).text.toString()
        val partnerDateField = findViewById<TextView>(R.id.selectorFeildTxt).tag
        if (StringUtils.isNotEmpty(selectorFeildText) && partnerDateField != null && partnerDateField is PartnerDateField) {
            presenter?.getFieldSiteFeeTime(partnerDateField.partnerDateFieldVO.selectId)
        } else {
            showMessage("请先选择雪场")
        }
    }

    /**
     * The dialog is built once and reused, but its listener is replaced on every click. In
     * single-check mode the picked day arrives as end. Only today or a later day is accepted, and
     * a past day leaves the dialog open with the previous date unchanged.
     */
    private fun onSelectDateClick () {
        if (dateDialog == null) {
            dateDialog = PickDateDialog(this@PaySiteFeeActivity, CheckModel.SINGLE_DEFAULT_CHECKED)
        }

        dateDialog?.let {
            it.setListener(object : PickDateDialog.MyListener {
                override fun onSelectDate(start: String?, end: String?) {
                    if (StringUtils.isNotEmpty(start) && StringUtils.isNotEmpty(end)) {
                        if (compareWithToday(end!!) >= 0) {
                            findViewById<TextView>(R.id.selectorDateText).text = end
                            Logger.log("pickDateDialog : $end")
                            findViewById<TextView>(R.id.selectorDateText).tag = end
                            dateDialog?.dismiss()

                            // The isCurrDate row is visible only when today is chosen. For any
                            // later day it is hidden but still takes up its space.
                            if (compareWithToday(end) == 0) {
                                findViewById<LinearLayout>(R.id.isCurrDate).visibility = View.VISIBLE
                            } else {
                                findViewById<LinearLayout>(R.id.isCurrDate).visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            })
        }
        dateDialog?.show()
    }

    /**
     * 校验所选项并请求场地费
     */
    private fun onCreateOrderClick () {
        // The checks run in the order field, duration, type, date, and only the message for the
        // first missing pick is shown.
        val selectorFeildText = findViewById<TextView>(R.id.selectorFeildTxt).text.toString()
        val partnerDateField = findViewById<TextView>(R.id.selectorFeildTxt).tag
        if (StringUtils.isNotEmpty(selectorFeildText) && partnerDateField != null && partnerDateField is PartnerDateField) {
            val selectTimeText = findViewById<TextView>(R.id.selectTimeText).text.toString()
            if (StringUtils.isNotEmpty(selectTimeText)) {
                val selectTypeText = findViewById<TextView>(R.id.selectTypeText).text.toString()
                val mCourseTypeVO = findViewById<TextView>(R.id.selectTypeText).tag
                if (StringUtils.isNotEmpty(selectTypeText) && mCourseTypeVO != null && mCourseTypeVO is CourseTypeVO) {
                    val selectDateText = findViewById<TextView>(R.id.selectorDateText).text.toString()
                    if (StringUtils.isNotEmpty(selectDateText)) {

                        // Every value is a string: the course id and title go through toString,
                        // and mode becomes "1" or "2" under the ski key.
                        val orderInfo = HashMap<String, String>()
                        orderInfo["courseTypeId"] = mCourseTypeVO.id.toString()
                        orderInfo["courseTypeName"] = mCourseTypeVO.title.toString()
                        orderInfo["date"] = selectDateText
                        orderInfo["fieldId"] = partnerDateField.partnerDateFieldVO.selectId
                        orderInfo["fieldName"] = partnerDateField.partnerDateFieldVO.fieldname
                        orderInfo["ski"] = mode.toString()
                        orderInfo["time"] = selectTimeText
                        presenter?.getFieldSiteFee(orderInfo)
                    } else {
                        showMessage("请先选择日期")
                    }
                } else {
                    showMessage("请先选择课程类型")
                }
            } else {
                showMessage("请先选择课程时长")
            }
        } else {
            showMessage("请先选择雪场")
        }
    }

    private fun onTimeChosen(time: String?) {
        findViewById<TextView>(R.id.selectTimeText).text = time.toString()

        // Text and tag are both cleared, because types are requested per duration and
        // onCreateOrderClick needs both before it accepts a type.
        findViewById<TextView>(R.id.selectTypeText).text = ""
        findViewById<TextView>(R.id.selectTypeText).tag = null
    }

    /**
     * 根据 当 前 用 户所选单板或者双板 选中相应TextView
     */
    fun refreshModeView() {
        findViewById<TextView>(R.id.selectDanText).isSelected = mode == singleMode
        findViewById<TextView>(R.id.selectShuangText).isSelected = mode == doubleMode

        findViewById<TextView>(R.id.selectDanText).setTextColor(
                resources.getColor(if (mode == singleMode) R.color.color_3BBD79 else com.tencent.qcloud.tim.uikit.R.color.color_777878)
        )
        findViewById<TextView>(R.id.selectShuangText).setTextColor(
                resources.getColor(if (mode == singleMode) com.tencent.qcloud.tim.uikit.R.color.color_777878 else R.color.color_3BBD79)
        )

        // The explanation text is read again from the config stored under "AppConfig3" on every
        // mode change, not only the first time.
        val config = MMKVUtlis.getInstance().getObj("AppConfig3", Config3VO::class.java)
        findViewById<TextView>(R.id.shuomingContent).text = config.site_fee_order_explain.toString()
    }

    fun showFieldDialog() {
        if (fieldDialog == null) {
            // The dialog is created once around fieldList, and each call installs a fresh listener
            // before showing it.
            fieldDialog = PickeFieldlDialog(this, fieldList)
        }

        fieldDialog!!.setMyListener(object : PickeFieldlDialog.MyListener {
            override fun onSelectDate(partnerDateField: PartnerDateField?) {
                fieldDialog!!.dismiss()
                partnerDateField?.let {
                    // The field object goes into the tag, and duration and type are blanked,
                    // because both were requested with the previous field's selectId.
                    findViewById<TextView>(R.id.selectorFeildTxt).tag = it
                    findViewById<TextView>(R.id.selectorFeildTxt).text = partnerDateField.partnerDateFieldVO.fieldname

                    findViewById<TextView>(R.id.selectTimeText).text = ""
                    findViewById<TextView>(R.id.selectTypeText).text = ""
                    findViewById<TextView>(R.id.selectTypeText).tag = null
                }
            }
        })
        fieldDialog!!.show()
    }

    /** 日历 之间 的 比较 */
    fun compareWithToday(dateStr: String): Int {

        // The argument and today's date are both parsed with the same yyyy-MM-dd pattern, so time
        // of day is dropped and only whole days are compared. The result is 1 for a later day, -1
        // for an earlier one and 0 for the same day.
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        // Calendar counts months from 0, so index 8 becomes 9 here. Single-digit month and day
        // values still parse, because the dashes separate the numeric fields.
        val month: Int = c.get(Calendar.MONTH) + 1
        val day = c.get(Calendar.DATE)
        val date: Date = sdf.parse(dateStr)
        val today: Date = sdf.parse("$year-$month-$day")

        if (date.compareTo(today) > 0) {
            System.out.println(date.toString() + " 时间在 " + today.toString() + " 之后")
            return 1
        } else if (date.compareTo(today) < 0) {
            System.out.println(date.toString() + " 时间在 " + today.toString() + " 之前")
            return -1
        } else if (date.compareTo(today) == 0) {
            System.out.println(date.toString() + " 时间与 " + today.toString() + " 相等")
            return 0
        }

        return -1
    }
}
