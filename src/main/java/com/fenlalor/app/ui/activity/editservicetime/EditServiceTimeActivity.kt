/*
 * Lets a user edit service times per date across one pager page per date, then submit them all at
 * once. initData attaches the pager adapter to the shared fragments list and asks the presenter to
 * load the dates. The presenter answers through onDatesLoaded, which fills titels and calls
 * setupIndicator to build the pages and the title strip. On submit, each page's buildManageVO is
 * validated and the results are sent through the presenter. On success the activity posts a
 * "setTimeSuccess" event and closes; leaving with the back button first requires confirmation in a
 * dialog.
 */
package com.fenlalor.app.ui.activity.editservicetime

import android.content.Context

import androidx.fragment.app.Fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.adapter.VpAdapter
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.ui.fragment.editservicetime.EditServiceTimeFragment
import com.fenlalor.app.utils.DateFormatUtil
import com.fenlalor.bean.PartnerManageDatesVO
import com.fenlalor.magicindicator.buildins.commonnavigator.CommonNavigator
import com.fenlalor.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView

import app.rx.schedule.ListUtils

import io.swagger.client.PartnerManageVO

import com.fenlalor.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.fenlalor.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import kotlinx.android.synthetic.main.activity_edit_service_time.*

import logging.Logger

import me.jessyan.autosize.utils.AutoSizeUtils

import servicetime.EditServiceTimeView

import statusbar.StatusBarUtils

class EditServiceTimeActivity : BaseActivity<EditServiceTimeView, EditServiceTimePresenter>(),
    EditServiceTimeView {

    /**
     * Date entries from the server; each one yields one page fragment and one indicator title, at
     * the same index.
     */
    val titels: ArrayList<PartnerManageVO> by lazy {
        ArrayList<PartnerManageVO>()
    }

    /**
     * Shared with VpAdapter, which is handed this same list in initData, so additions here reach
     * the pager after notifyDataSetChanged.
     */
    val fragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    private var pagerAdapter: VpAdapter? = null

    /**
     * The adapter must exist before loadDates answers, because setupIndicator dereferences
     * pagerAdapter with !!.
     */
    override fun initData() {
        pagerAdapter = VpAdapter(supportFragmentManager, fragments)
        viewPager.adapter = pagerAdapter

        viewPager.currentItem = 0
        presenter?.loadDates()
    }

    override fun initEvent() {
        backImg.setOnClickListener { onBackClick() }
        actionSubmit.setOnClickListener { onSubmitClick() }
    }

    var confirmDialog: ConfirmDialog? = null
    private fun onBackClick() {
        // The message warns that the new times are unsaved and asks for confirmation; only the
        // confirm button closes the screen.
        confirmDialog = ConfirmDialog(this).setTitle("")?.setMessage("您设置的新的接单时间还没有保存呢，\n确认返回码？")
        confirmDialog?.setClickListener(object : ConfirmDialog.MyListener {
            override fun onConfrimClickListener() {
                closeOpration()
                confirmDialog?.dismiss()
            }

        })
        confirmDialog?.show()
    }

    /**
     * Validation stops at the first failing date with a message, and nothing is submitted.
     */
    private fun onSubmitClick() {
        val submitList = ArrayList<PartnerManageVO>()

        // Every entry in fragments is cast to EditServiceTimeFragment, so the list must hold only
        // that type.
        for (fr in fragments) {
            val view = fr as EditServiceTimeFragment
            val item = view.buildManageVO

            // Pages whose buildManageVO is null are skipped rather than rejected.
            if (item != null) {

                // Times and fields must both be set or both be empty; with both empty, a date
                // passes these checks (0 fields is at most 2) and is still submitted.
                if (ListUtils.isEmpty(item.times) && !ListUtils.isEmpty(item.fields)) {
                    showMessage(item.date + "没有设置时间")
                    return
                }

                if (!ListUtils.isEmpty(item.times) && ListUtils.isEmpty(item.fields)) {
                    showMessage(item.date + "没有设置场地")
                    return
                }

                // A date may have at most 2 fields, so 3 fields fails here with the "at most 2"
                // message.
                if (item.fields.size > 2) {
                    showMessage(item.date + "最多只能设置2个雪场")
                    return
                }

                submitList.add(item)
            }
        }

        Logger.log(submitList.toString())

        val vo = PartnerManageDatesVO()
        vo.dates = submitList
        presenter?.submitDates(vo)
    }

    override fun initView() {
        // topView takes the status bar's height, so the content below it starts under the bar.
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
    }

    override fun start() {
    }

    override fun createPresenter(): EditServiceTimePresenter {
        return EditServiceTimePresenter(this)
    }

    override fun setLayout(): Int {
        return R.layout.activity_edit_service_time
    }

    override fun dismissLoading() {
    }

    override fun onSetTimeSuccess() {
        showMessage("设置成功")
        // Other screens listening on the "setTimeSuccess" key receive "1" before this one closes.
        LiveEventBus.get<String>("setTimeSuccess").post("1")
        closeOpration()
    }

    override fun onSetTimeError(message: String?) {
        // A null error message is ignored, so nothing is shown.
        if (message != null) {
            showMessage(message)
        }
    }

    override fun onDatesLoaded(list: List<PartnerManageVO>?) {

        titels.clear()

        // With an empty or null list, titels is left empty and no pages or titles are built.
        if (ListUtils.isNotEmpty(list)) {
            titels.addAll(list!!)
            setupIndicator()
        }
    }


    // One fragment and one indicator title per date.
    fun setupIndicator() {

        // Pages are created in titels order, so page i matches title i.
        for (t in titels) {
            val fragment = EditServiceTimeFragment.newInstance(t)
            fragments.add(fragment)
        }

        pagerAdapter!!.notifyDataSetChanged()


        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, titles keep their own widths instead of sharing the strip's width
        // equally.
        commonNavigator.isAdjustMode = false

        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titels.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {

                val indicator = HXLinePagerIndicator(context)
                indicator.lineHeight = AutoSizeUtils.dp2px(context, 5f).toFloat()
                indicator.lineWidth = AutoSizeUtils.dp2px(context, 22f).toFloat()
                indicator.roundRadius = AutoSizeUtils.dp2px(context, 3f).toFloat()

                indicator.mode = 2

                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                val simplePagerTitleView: ScaleTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)

                // Normal and selected colors are the same, so the selected title differs only in
                // size, 13sp versus 16sp.
                simplePagerTitleView.normalColor =
                    context!!.resources!!.getColor(R.color.color_1C1C1C)
                simplePagerTitleView.selectedColor =
                    context.resources!!.getColor(R.color.color_1C1C1C)


                simplePagerTitleView.normalSize = AutoSizeUtils.sp2px(this@EditServiceTimeActivity, 13f)
                simplePagerTitleView.selectedSize = AutoSizeUtils.sp2px(this@EditServiceTimeActivity, 16f)
                // Each title shows its entry's date, reformatted by DateFormatUtil.
                simplePagerTitleView.text =
                    DateFormatUtil.trans_yyyyMMdd_to_M_d(titels[index].date).toString()



                // Tapping title i selects page i.
                simplePagerTitleView.setOnClickListener {
                    viewPager.currentItem = index

                }

                return simplePagerTitleView
            }

        }

        magicIndicator.navigator = commonNavigator

        // Links the strip to the ViewPager so that swipes move the indicator and highlight the
        // current title.
        com.fenlalor.magicindicator.ViewPagerHelper.bind(magicIndicator, this.viewPager)
    }

}
