/*
 * Shows the user's equity coupons as a paged list with pull-to-refresh and load-more, plus a text
 * field for redeeming a coupon code. A refresh sets page to 1 and asks the presenter for data. The
 * presenter answers with appendCoupons for page 1, which replaces the list, or showCoupons for
 * later pages, which adds to it. Failures come back through showLoadMoreEnd or hideLoading. The
 * list is shared by the adapter and every click callback. A successful redemption calls showEmpty,
 * which refreshes from page 1 and clears the field.
 */
package com.fenlalor.app.ui.activity.rights

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.ui.fragment.mine.EquityCouponDetialsActivity
import com.fenlalor.bean.EquityCouponBean

import app.coupon.CouponView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_equity_coupon.*
import kotlinx.android.synthetic.main.item_empty.view.*

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
class EquityCouponFragment: BaseFragment<CouponView, EquityCouponPresenter>(), CouponView, OnRefreshLoadMoreListener {
    /**
     * Backing store for the adapter. The row positions passed to the click listeners index
     * straight into it, so every change must be followed by an adapter notify.
     */
    private  val list :ArrayList<EquityCouponBean> by lazy {
        ArrayList()
    }
    private val adapter : EquityCouponAdapter by lazy {
        EquityCouponAdapter(list)
    }
     /**
      * Page numbers start at 1. onLoadMore raises this before each request, and hideLoading lowers
      * it again when a later page fails.
      */
     var page = 1
     /**
      * Used both as the request size and to judge whether more pages remain: a short page is taken
      * as the last one.
      */
     val pageSize = 10

    override fun layoutId(): Int {
        return R.layout.fragment_equity_coupon
    }
    /**
     * True while the code field holds text. updateTicketButton reads it to enable the redeem
     * button and set its colours.
     */
    var codeValid = false
    private val footerView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.item_empty3, null)
    }

    private val emptyView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.item_empty, null)
    }

    override fun createPresenter(): EquityCouponPresenter {
        return EquityCouponPresenter(this)
    }

    override fun initView() {
        emptLayout.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        emptLayout.addView(emptyView)
        // The screen starts in the empty state and the list appears only once coupons arrive.
        mRecyclerView.visibility = View.GONE
        emptyView.tvEmpty.text = "你还没有权益券哦～"
        emptLayout.visibility = View.VISIBLE
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
        codeValid = false
        updateTicketButton()
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        adapter.setOnItemClickListener { adapter1, view, i ->
            onItemClick(adapter1,view,i)
        }

        adapter.listener = object :  EquityCouponAdapter.ActionListener{
            override fun onFirstAction(it: Int) {
                // Flips the row's expanded flag and redraws only that row.
                list[it].isShow = !list[it].isShow
                adapter.notifyItemChanged(it)
            }

            override fun onSecondAction(it: Int) {
                val coupon = list[it].getmBenefitCouponVO()
                activity?.apply {
                    // Uses the same extra key as onItemClick, with a different destination
                    // activity.
                    startActivity(Intent(this,RightsDetialsActivity::class.java).putExtra("mBenefitCouponVO",coupon))
                }
            }
        }

        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                codeValid =  StringUtils.isNotEmpty(mEditText.text.toString())
                onSearchTextChanged()
            }
        })


        mEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // With the Go action, the event is consumed only when the field holds text. No
                // request is sent from here.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (StringUtils.isEmpty(mEditText.text.toString()))
                        return false
                    return true
                }
                return false
            }
        })

        ticketBtn.setOnClickListener {
            onTicketClick(it)

        }


    }

    fun showEmptyState() {
        mSmartRefreshLayout.finishRefresh()
        mRecyclerView.visibility = View.GONE
        emptLayout.visibility = View.VISIBLE
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }

    override fun onRefreshComplete() {
    }

    override fun showLoadMoreEnd() {
    // The presenter calls this when page 1 fails. If nothing is loaded, the empty layout shows.
    // Otherwise the current rows stay and load-more stops.
    if (list.isEmpty()) {
        showEmptyState()
    } else {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setNoMoreData(true)
    }
    }

    override fun hideLoading() {
        // Called when a later page fails. This undoes the increment from onLoadMore, so the next
        // pull asks for the same page again: a failure on page 3 leaves page at 2, and the retry
        // requests 3.
        page--
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setNoMoreData(false)
        mSmartRefreshLayout.finishLoadMore()
    }

    override fun lazyLoad() {
        // The refresh animation triggers onRefresh, which loads page 1.
        mSmartRefreshLayout.autoRefresh(300)
    }

    override fun showEmpty() {
        // Called after a successful redemption. The refresh reloads page 1, and clearing the text
        // fires afterTextChanged, which disables the button.
        mSmartRefreshLayout.autoRefresh(150)
        mEditText.setText("")
    }

    override fun showCoupons(data: ArrayList<EquityCouponBean>) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(data)){
            list.addAll(data)
            adapter.notifyDataSetChanged()
            // Handles pages after the first. A total that is not a multiple of pageSize means the
            // last page was short. For example, 10 + 7 = 17 and 17 % 10 = 7, so the footer shows
            // and load-more stops. At 20 rows, load-more stays on.
            if (list.size%pageSize!=0){
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
                adapter.removeAllFooterView()
                adapter.addFooterView(footerView)
                adapter.notifyDataSetChanged()
            }else{
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }else{
            // An empty later page means the previous page was the last full one.
            adapter.removeAllFooterView()
            adapter.addFooterView(footerView)
            adapter.notifyDataSetChanged()
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }

    }

    override fun appendCoupons(data: ArrayList<EquityCouponBean>) {
        // Page 1 results always reset paging and replace the whole list.
        page=1
        replaceCoupons(data)
    }


    fun replaceCoupons(coupons: List<EquityCouponBean>?) {
         mSmartRefreshLayout.finishRefresh()
        // A non-empty result replaces the list and shows the recycler. The !! depends on this
        // check having already excluded null.
        if (ListUtils.isNotEmpty(coupons)){
            list.clear()
            list.addAll(coupons!!)
            adapter.notifyDataSetChanged()
            mRecyclerView.visibility = View.VISIBLE
            emptLayout.visibility = View.GONE
            // A first page with fewer rows than pageSize is the only page. For example, 6 < 10, so
            // the footer is added and load-more is disabled.
            if (list.size<pageSize){
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
                adapter.removeAllFooterView()
                adapter.addFooterView(footerView)
            }else{
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        }else{
            // An empty first page shows the empty layout with no footer.
            mRecyclerView.visibility = View.GONE
            emptLayout.visibility = View.VISIBLE
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.loadCoupons(page,pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page=1
        presenter?.loadCoupons(page,pageSize)
        // The footer is dropped on refresh and added back only if the new first page turns out
        // short.
        adapter.removeAllFooterView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSearchTextChanged() {
        this.updateTicketButton()
    }

    fun isCodeValid(): Boolean {
        return codeValid
    }

    fun updateTicketButton() {
        ticketBtn.isEnabled = codeValid
        ticketBtn.apply {
            setTextColor( if (isCodeValid()) resources.getColor(R.color.white)
                else  resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_b0b0b0))
            background = if (isCodeValid()) resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.radius18_bgff3d44,null)
            else  resources.getDrawable(com.tencent.qcloud.tim.uikit.R.drawable.radius18_bgf4f5f6,null)
        }

    }

    private fun onTicketClick(view: View?) {
        val code = mEditText.text.toString()
        // An empty code is never sent to the presenter.
        if (StringUtils.isEmpty(code)) return
        presenter?.exchangeCode(code)
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val coupon = list[i]

        // Only rows whose itemType is 2 open the details screen. Taps on other rows do nothing.
        if(coupon.itemType ==2){
            activity?.apply {
                startActivity(Intent(this,EquityCouponDetialsActivity::class.java).putExtra("mBenefitCouponVO",coupon.getmBenefitCouponVO()))
            }
        }


    }

}
