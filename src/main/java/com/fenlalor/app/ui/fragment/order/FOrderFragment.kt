/*
 * Shows one tab of a user's order list in a paged, pull-to-refresh RecyclerView, with detail,
 * evaluate and confirm actions for each row. The tab code comes in through newInstance's arguments
 * and is read in lazyLoad. lazyLoad also sets the empty-state text, starts the first refresh when
 * nothing is loaded, and subscribes to order deletions. onRefresh and onLoadMore ask
 * FOrderPresenter for a page, and the presenter answers through the First/More success and failure
 * callbacks, which fill list and switch load-more on or off. A confirm also goes through the
 * presenter, and onOrderStatusChanged drops the row once the server returns 200.
 */
package com.fenlalor.app.ui.fragment.order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderListView
import app.rx.schedule.ListUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.expandablerecycleradapter.BaseLazyLoadFragment
import com.fenlalor.app.ui.activity.order.OrderDetailsActivity
import com.fenlalor.app.ui.activity.sendevalute.SendEvaluteActivity
import com.fenlalor.course.usercourseorder.CourseOrderDetailsActivity
import io.swagger.client.OrderListV3VO
import java.io.Serializable

class FOrderFragment : BaseLazyLoadFragment<OrderListView, FOrderPresenter>(), OrderListView, OnRefreshLoadMoreListener {

    /**
     * Rows shown by the adapter; the page callbacks fill it, and the orderDelete event and
     * onOrderStatusChanged remove rows from it.
     */
    private val list by lazy { ArrayList<OrderListV3VO>() }
    private val adapter by lazy { FOrderAdapter(list) }
    /**
     * Tab code from the arguments; it stays -1 until lazyLoad reads it, and it is sent to the
     * server as a string.
     */
    private var orderType = -1
    private val pageSize = 10
    /**
     * 1-based page last requested; onLoadMore moves it forward before asking and
     * onOrderListMoreFail moves it back, so a failed page is asked for again on the next
     * load-more.
     */
    private var pageIndex = 1
    /**
     * Maps the position of a pending confirm to the orderId that row had when the request was
     * sent; a second confirm at the same position replaces the earlier entry.
     */
    private val confirming = HashMap<Int, String?>()
    override fun createPresenter() = FOrderPresenter(this)

    override fun layoutId() = R.layout.f_order

    override fun initView() {
        // The empty-state layout is cleared before the new child is added, so it ends up holding
        // exactly one inflated empty view.
        requireView().findViewById<RelativeLayout>(R.id.emptLayout).removeAllViews()
        requireView().findViewById<RelativeLayout>(R.id.emptLayout).addView(
            LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_mine_empty_new, requireView().findViewById(R.id.emptLayout), false)
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // Starts with the list shown and the empty view hidden; the first-page callbacks switch
        // them later.
        requireView().findViewById<RelativeLayout>(R.id.emptLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
        adapter.setOnItemClickListener { _, _, position ->
            activity?.apply {
                val intent = Intent()
                val vo = list[position]
                // Rows of type 17 open CourseOrderDetailsActivity and every other type opens
                // OrderDetailsActivity; both get the row's orderId under the "orderId" extra.
                if (vo.type == 17) {
                    intent.setClass(this, CourseOrderDetailsActivity::class.java)
                } else {
                    intent.setClass(this, OrderDetailsActivity::class.java)
                }
                intent.putExtra("orderId", vo.orderId)
                startActivity(intent)
                overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit)
            }
        }
        adapter.setListener(object : FOrderAdapter.OrderActionListener {
            override fun onEvaluate(position: Int) {
                // A position outside list is ignored, e.g. a tap on a row that a refresh has
                // already dropped.
                if (position !in list.indices) return
                activity?.apply {
                    val intent = Intent(this, SendEvaluteActivity::class.java)
                    // The cast selects the Serializable overload of putExtra and throws if the row
                    // object is not Serializable.
                    intent.putExtra("orderVo", list[position] as Serializable)
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_open_exit)
                }
            }

            override fun onConfirmComplete(position: Int) {
                if (position !in list.indices) return
                // Recorded before the request so that onOrderStatusChanged can turn the reply's
                // position back into this orderId.
                confirming[position] = list[position].orderId
                presenter?.confirmOrder(list[position].orderId, position)
            }

        })

    }

    override fun lazyLoad() {
        // Falls back to -1 when the fragment was built without newInstance.
        orderType = requireArguments().getInt(
            argKey, -1
        )
        // Codes 0 to 3 each have their own text; any other code, including -1, gets the
        // cancelled-orders text.
        if (view?.findViewById<TextView>(R.id.orderEmptyTxt) != null) {
            when (orderType) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.orderEmptyTxt).text = "暂无订单"
                }
                1 -> {
                    requireView().findViewById<TextView>(R.id.orderEmptyTxt).text = "暂无待接订单"
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.orderEmptyTxt).text = "暂无进行中订单"
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.orderEmptyTxt).text = "暂无已完成订单"
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.orderEmptyTxt).text = "暂无已取消订单"
                }
            }
        }
        // Only an empty list triggers autoRefresh, which leads to onRefresh; rows already in list
        // are left as they are.
        if (ListUtils.isEmpty(list)) requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()

        // Bound to this fragment's lifecycle; every row whose orderId equals the posted string is
        // removed, so duplicates all go.
        LiveEventBus.get<String>("orderDelete").observe(this) {
            val iterator = list.iterator() //这里会返回一个操作当前集合的迭代器
            while (iterator.hasNext()) { //hasNext() : 判断集合中还有没有下一个元
                val vo = iterator.next()
                if (vo.orderId == it) {
                    iterator.remove() //这里要使用迭代器的删除方法删除元素
                }
            }
            // A full notify is used because rows at any number of positions may have been removed.
            adapter.notifyDataSetChanged()
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; the presenter's callback carries this page number, and
        // since it is above 1 the reply goes to the More handlers.
        pageIndex++
        presenter?.getOrderUserList(orderType.toString(), "1", pageIndex, pageSize)
    }

    /**
     * Left empty; the presenter calls it after each delete or confirm error.
     */
    override fun hideOrderLoading() {

    }

    override fun onOrderListFirstFail() {
        // Replies can arrive after the view is gone, so each list callback returns early when the
        // refresh layout cannot be found.
        if (view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) == null) return
        // Ends the refresh animation after a 150 ms delay and shows the empty view in place of the
        // list.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(150)
        requireView().findViewById<RelativeLayout>(R.id.emptLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
    }

    override fun onOrderListFirstSuc(orders: List<OrderListV3VO>?) {
        if (view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) == null) return
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(150)
        // The list is replaced, not appended to; when the page is empty it is cleared and only the
        // empty view is shown.
        list.clear()
        if (ListUtils.isNotEmpty(orders)) {
            list.addAll(orders!!)
            requireView().findViewById<RelativeLayout>(R.id.emptLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.emptLayout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
        }

        // A first page shorter than pageSize means there are no more pages: 7 rows turn load-more
        // off, while exactly 10 keep it on.
        if (list.size < pageSize) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
        }
    }

    override fun onOrderListMoreFail() {
        // Rolled back before the view check, so the page number stays right even when the view is
        // already gone.
        --pageIndex
        if (view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) == null) return
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(150)
    }

    override fun onOrderListMoreSuc(orders: List<OrderListV3VO>?) {
        if (view?.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) == null) return
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(150)
        if (ListUtils.isNotEmpty(orders)) {
            list.addAll(orders!!)
            adapter.notifyDataSetChanged()
            // A remainder means the last page came back short: 10 + 4 = 14 rows leave 4 and stop
            // load-more, while 10 + 10 = 20 leave 0 and keep it on.
            if (list.size % pageSize > 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
            }
        } else {
            // An empty extra page also ends paging.
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(true)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets paging so the reply counts as a first page and replaces list.
        pageIndex = 1
        presenter?.getOrderUserList(orderType.toString(), "1", pageIndex, pageSize)
    }

    override fun onOrderStatusChanged(position: Int) {
        // The position is the one captured when the confirm request was sent.
        val orderId = confirming.remove(position)
        // The row is found by orderId rather than by position because rows may have moved or gone;
        // if it is no longer there, nothing changes.
        val index = list.indexOfFirst { it.orderId == orderId }
        if (index < 0) return
        list.removeAt(index)
        // Only the removed row is notified, so the rows below it move up in place.
        adapter.notifyItemRemoved(index)
    }

    companion object {

        const val argKey = "TITLETXT"
        /**
         * Stores the tab code under argKey, where lazyLoad reads it.
         */
        fun newInstance(code: Int): FOrderFragment {
            val fragment = FOrderFragment()
            val bundle = Bundle()
            bundle.putInt(argKey, code)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
