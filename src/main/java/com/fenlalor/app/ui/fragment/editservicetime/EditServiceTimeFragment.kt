/*
 * Lets the user pick service time slots and up to two fields within a single region, starting from
 * a saved PartnerManageVO passed in the arguments. lazyLoad reads that saved selection and asks
 * the presenter for the full tree, and showFieldPartnerTree then rebuilds timeList and fieldList
 * with saved entries pre-selected. Two RecyclerView adapters render those lists, and the click
 * handlers flip selection flags in place and refresh. buildManageVO reads the current flags back
 * into a new PartnerManageVO, and initView also fills an explanatory TextView with colored link
 * spans.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.dialog.LongTxtDialog
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.bean.MyFieldSelectVO
import com.fenlalor.bean.MyFieldVO
import com.fenlalor.bean.SelectTime
import com.fenlalor.bean.TimeVo
import com.fenlalor.net.MMKVUtlis
import app.fieldpartnertree.FieldPartnerTreeView
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.FieldSelectVO
import io.swagger.client.PartnerDateFieldVO
import io.swagger.client.PartnerDateTimeVO
import io.swagger.client.PartnerManageVO
import app.rx.schedule.ListUtils

class EditServiceTimeFragment : BaseFragment<FieldPartnerTreeView, EditServiceTimePresenter>(), FieldPartnerTreeView {
    /**
     * Saved entry from the arguments; only its date is carried over into buildManageVO.
     */
    private var partnerManageVO: PartnerManageVO? = null
    private var longTxtDialog: LongTxtDialog? = null
    /**
     * Previously saved slots and fields, used only to pre-select matching entries, so lazyLoad
     * must set them before the tree arrives.
     */
    private var dateTimes: List<PartnerDateTimeVO>? = null
    private var dateFields: List<PartnerDateFieldVO>? = null

    override fun layoutId(): Int {
        return R.layout.fragment_edit_service_time
    }

    companion object {
        /**
         * Bundle key under which newInstance serializes the PartnerManageVO and lazyLoad reads it
         * back.
         */
        val TITLE_KEY = "TITLETXT"
        fun newInstance(title: PartnerManageVO): EditServiceTimeFragment{
            val fragment = EditServiceTimeFragment()
            val bundle = Bundle()
            bundle.putSerializable(TITLE_KEY, title)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lets LinkSpan reach the private startWebViewActivity.
         */
        internal fun launchWebView(fragment: EditServiceTimeFragment, url: String) {
            fragment.startWebViewActivity(url)
        }
    }

    /**
     * After bindTimeList, index 0 holds a synthetic entry with id -1 that stands for all slots,
     * followed by the real slots; the click handler and buildManageVO depend on that layout.
     */
    private val timeList by lazy { ArrayList<SelectTime>() }
    private val fieldList by lazy { ArrayList<MyFieldSelectVO>() }
    /**
     * The adapters wrap these same list instances, so handlers edit the lists in place and then
     * call notifyDataSetChanged.
     */
    private val timeAdapter by lazy { EditTimeAdapter(timeList) }
    private val fieldAdapter:EditFieldAdapter by lazy { EditFieldAdapter(fieldList) }

    /**
     * Tapping the id -1 entry toggles it and copies its new state to every entry; tapping a slot
     * toggles only that slot. Example: slots A and B are selected and C is not, so tapping C
     * leaves no unselected slot and the all entry becomes selected.
     */
    private fun onTimeItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val time = timeList[position]
        val allTime = timeList[0]
        //点击的全不选
        if (time.timeVo.id == -1) {
            time.isSelector = !time.isSelector
            for (i in timeList.indices) {
                val timeVo = timeList[i]
                timeVo.isSelector = time.isSelector
            }
        } else {
            // A slot tap always clears the all flag; the count below sets it again if this tap
            // completes the set.
            if (allTime.timeVo.id == -1 && allTime.isSelector) {
                allTime.isSelector = false
            }
            timeList[position].isSelector = !timeList[position].isSelector
        }
        // Counts real slots that are still unselected, skipping the id -1 entry; zero means every
        // slot is chosen.
        var count = 0
        for (i in timeList.indices) {
            val timeVo = timeList[i]
            if (timeVo.timeVo.id != -1) {
                if (!timeVo.isSelector) {
                    count++
                }
            }
        }
        if (count == 0) {
            allTime.isSelector = true
        }
        // The all entry shows the first label while it is selected and the second label otherwise.
        allTime.timeVo.content =
            if (allTime.isSelector) "\u5168\u4e0d\u9009" else "\u5168\u9009"
        timeAdapter.notifyDataSetChanged()
    }

    /**
     * The dialog is created once and reused; its message comes from the ConfigVO cached under
     * "AppConfig".
     */
    private fun showNightExplain(v: View) {
        if (longTxtDialog == null) longTxtDialog =
            LongTxtDialog(requireActivity())
        val config = MMKVUtlis.getInstance()
            .getObj("AppConfig", ConfigVO::class.java)
        if (longTxtDialog != null) longTxtDialog!!.setMessage(config.nightExplain)
        if (longTxtDialog != null) longTxtDialog!!.setTitle("\u591c\u573a")
        if (longTxtDialog != null) longTxtDialog!!.show()
    }

    /**
     * Builds a new object each time it is read: the date from the argument, one PartnerDateTimeVO
     * per selected real slot, and one PartnerDateFieldVO per selected field in any region.
     */
    val buildManageVO: PartnerManageVO
        get() {
            val vo = PartnerManageVO()
            vo.date = partnerManageVO?.date

            val times = ArrayList<PartnerDateTimeVO>()
            val fields = ArrayList<PartnerDateFieldVO>()
            for (i in timeList.indices) {
                val item = timeList[i]
                // The slot's id fills both serviceTimeid and id, and its content becomes time.
                if (item.timeVo.id != -1 && item.isSelector) {
                    val vo1 = PartnerDateTimeVO()
                    vo1.time = item.timeVo.content
                    vo1.serviceTimeid = item.timeVo.id
                    vo1.id = item.timeVo.id
                    times.add(vo1)
                }
            }

            // Region flags are ignored here; only the per-field flags decide what is saved.
            for (i in fieldList.indices) {
                val item = fieldList[i]
                for (f in item.fieldVOs) {
                    if (f.isSelector) {
                        val vo1 = PartnerDateFieldVO()
                        vo1.fieldid = f.id
                        vo1.fieldname = f.fieldName
                        fields.add(vo1)
                    }
                }
            }
            vo.times = times
            vo.fields = fields
            return vo
        }

    /**
     * Called by the presenter on success; a null data binds neither list.
     */
    override fun showFieldPartnerTree(data: BaseField?) {
        bindTimeList(data?.time)
        bindFieldSelects(data?.field)
    }

    override fun dismissProgress() {
    }

    override fun initView() {
        // Time slots are laid out four per row.
        requireView().findViewById<RecyclerView>(R.id.timeRecyclerView).layoutManager =
            GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.timeRecyclerView).adapter = timeAdapter
        timeAdapter.setOnItemClickListener { adapter, view, position -> onTimeItemClick(adapter,view,position) }

        requireView().findViewById<RecyclerView>(R.id.fieldRecyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.fieldRecyclerView).adapter = fieldAdapter
        // Selection rules: every chosen field must share one region, and a region holds at most
        // two chosen fields.
        fieldAdapter.listener = (object : EditFieldAdapter.OnChildClickListener{
            override fun onChildClick(position: Int, childPosition: Int) {
                val vo = fieldList[position]
                val childOpen = fieldList[position].fieldVOs[childPosition].isSelector
                // Deselecting: the region stays flagged only while another of its fields is still
                // selected.
                if (childOpen) {
                    fieldList[position].fieldVOs[childPosition].isSelector = false
                    var childSection = false
                    for (i in vo.fieldVOs.indices) {
                        val child = fieldList[position].fieldVOs[i]
                        if (child.isSelector) {
                            childSection = true
                            break
                        }
                    }
                    fieldList[position].isSelector = childSection
                    fieldAdapter.notifyDataSetChanged()
                } else {
                    val vo = fieldList[position]
                    var selectedCity: MyFieldSelectVO? = null
                    // Takes the first region flagged as selected as the reference for the region
                    // rule.
                    for (section in fieldList) {
                        if (section.isSelector) {
                            selectedCity = section
                            break
                        }
                    }
                    //还没有选中的城市，直接选中
                    if (selectedCity == null) {
                        fieldList[position].isSelector = true
                        fieldList[position].fieldVOs[childPosition].isSelector = true
                        fieldAdapter.notifyDataSetChanged()
                    } else {
                        // Example: if region X already has fields a and b selected, tapping c
                        // gives count 2, so a message is shown and nothing changes. A tap in any
                        // other region shows the second message instead.
                        if (vo.region.equals(selectedCity.region)) {
                            var count = 0
                            for (i in vo.fieldVOs.indices) {
                                val child = vo.fieldVOs[i]
                                if (child.isSelector) {
                                    count += 1
                                }
                            }
                            if (count >= 2) {
                                showMessage("最多只能选择2个雪场哦~！")
                            } else {
                                fieldList[position].isSelector = true
                                fieldList[position].fieldVOs[childPosition].isSelector = true
                                fieldAdapter.notifyDataSetChanged()
                            }
                        } else showMessage(
                            "\u4e0d\u80fd\u8de8\u5e02\u9009\u62e9\u96ea\u573a\u54e6~\uff01"
                        )
                    }
                }
                fieldAdapter.notifyDataSetChanged()
            }
        })
        // Tapping this row opens the explanation dialog.
        requireView().findViewById<LinearLayout>(R.id.showYeChang).setOnClickListener { v -> showNightExplain(v) }

        // Reads the cached Config3VO, whose URL becomes the second link's target.
        val config3 = MMKVUtlis.getInstance()
            .getObj("AppConfig3", Config3VO::class.java)
        // This span has an empty url, so it only colors the lead-in text, and tapping it opens
        // nothing.
        requireView().findViewById<TextView>(R.id.jiageshuoming)
            .append(createLinkSpan("合规化提醒：", "",false,
                com.tencent.qcloud.tim.uikit.R.color.color_fa6400))
        requireView().findViewById<TextView>(R.id.jiageshuoming)
            .append("2022年9月10日起，Snowpeak平台将代收教练员订单所在滑雪场教学场地费用，自此所有在SnowpeakTeam平台产生的订单将自动向所在滑雪场官方进行报备，收到报备通知的教练员请按照订单提示入场领取教学标志或临时教学卡。")
        requireView().findViewById<TextView>(R.id.jiageshuoming).append("\n")
        requireView().findViewById<TextView>(R.id.jiageshuoming).append("具体场地费用请参考：")
        // Underlined link that opens the URL from Config3VO in the web view.
        requireView().findViewById<TextView>(R.id.jiageshuoming)
            .append(createLinkSpan("合作滑雪场场地费一览",
                config3.service_detail_field_site_fee_info_h5_url,true,
                com.tencent.qcloud.tim.uikit.R.color.c0066CC))
        // LinkMovementMethod passes taps to clickable spans in a TextView; without it the links
        // would not respond.
        requireView().findViewById<TextView>(R.id.jiageshuoming).movementMethod =
            LinkMovementMethod.getInstance()
    }

    override fun createPresenter(): EditServiceTimePresenter {
        return EditServiceTimePresenter(this)
    }

    override fun lazyLoad() {
        // Requires the fragment to have been made through newInstance, since the cast fails if the
        // argument is absent.
        partnerManageVO = requireArguments().getSerializable(TITLE_KEY) as PartnerManageVO
        dateTimes = partnerManageVO!!.times
        dateFields = partnerManageVO?.fields
        // No presenter means no request, so both lists stay empty.
        if (presenter != null) presenter!!.getFieldPartnerTree()
    }

    /**
     * The span covers the whole text and is end-exclusive, so text appended after it is not
     * linked.
     */
    private fun createLinkSpan(text: String, url: String, underLine: Boolean, color: Int): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            LinkSpan(url, this, color, underLine),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Returns quietly if the fragment is no longer attached to an activity.
     */
    private fun startWebViewActivity(url: String) {
        val activity = activity ?: return
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("activity_title", "Snowpeak Team")
        intent.putExtra("activity_url", url)
        activity.startActivity(intent)
    }

    /**
     * Builds one MyFieldSelectVO per region and appends it to fieldList, copying each field's id
     * and name. It then marks saved fields: a field whose id matches a saved fieldid is selected,
     * and so is its region. A null or empty input changes nothing.
     */
    private fun bindFieldSelects(fields: List<FieldSelectVO>?) {
        if (ListUtils.isNotEmpty(fields)) {
            for (i in fields!!.indices) {
                val vo = MyFieldSelectVO()
                vo.region = fields[i].region
                val fieldList: MutableList<MyFieldVO> = ArrayList(fields[i].fieldVOs.size)
                for (childVO in fields[i].fieldVOs) {
                    fieldList += MyFieldVO(childVO.id, childVO.fieldName)
                }
                vo.fieldVOs = fieldList
                this@EditServiceTimeFragment.fieldList+=vo
            }

            for (i in this@EditServiceTimeFragment.fieldList.indices) {
                for (f in this@EditServiceTimeFragment.fieldList[i].fieldVOs) {
                    if (ListUtils.isNotEmpty(dateFields)) {
                        for (j in dateFields!!.indices) {
                            if (dateFields!![j].fieldid == f.id) {
                                f.isSelector = true
                                this@EditServiceTimeFragment.fieldList[i].isSelector = true
                            }
                        }
                    }
                }
            }
            fieldAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds timeList from scratch, marks saved slots, then inserts the id -1 entry at index 0.
     */
    private fun bindTimeList(times: List<TimeVo>?) {
        timeList.clear()
        if (ListUtils.isNotEmpty(times)) {
            for (i in times!!.indices) {
                timeList += SelectTime().apply {
                    isSelector = false
                    timeVo = times[i]
                }
            }
            //勾选已保存的时间
            if (ListUtils.isNotEmpty(dateTimes)) {
                for (j in dateTimes!!.indices) {
                    for (index in timeList.indices) {
                        // Saved slots are matched by their time text rather than by id.
                        if (dateTimes!![j].time.equals(timeList[index].timeVo.content)) {
                            timeList[index].isSelector = true
                        }
                    }
                }
            }
            // Counts the selected slots. Example: with three slots all saved, selectorNum is 3 and
            // equals the size, so the all entry starts selected; with two saved it does not.
            var selectorNum = -1
            if (ListUtils.isNotEmpty(timeList)) {
                selectorNum = 0
                for (timeVo in timeList) {
                    if (timeVo.isSelector) selectorNum++
                }
            }
            val allTime = TimeVo()
            allTime.id = -1
            allTime.content =
                if (selectorNum > 0 && selectorNum == timeList.size) "\u5168\u4e0d\u9009" else "\u5168\u9009"
            // The apply block runs before add, so timeList.size here is still the real slot count.
            timeList.add(
                0, SelectTime().apply {
                    isSelector = selectorNum > 0 && selectorNum == timeList.size
                    timeVo = allTime
                }
            )
            timeAdapter.notifyDataSetChanged()
        }
    }
}
