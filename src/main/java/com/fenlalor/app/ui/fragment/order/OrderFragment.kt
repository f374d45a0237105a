/*
 * Shows one tab of the order list, paging orders in through OrderPresenter and letting the user
 * advance each order's state from its row. SmartRefreshLayout drives loading: a pull or
 * autoRefresh calls onRefresh, which restarts at page 1, and load-more calls onLoadMore with the
 * next page. The presenter answers through showOrders (replace), appendOrders (add),
 * showOrderEmpty or onOrderError. The list field holds what the adapter renders, and every change
 * to it is followed by notifyDataSetChanged. Row buttons reach the OrderActionListener installed
 * in initView, which turns a position into a presenter.updateOrderStatus call with the next state
 * code.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.fenlalor.app.R
import com.fenlalor.app.base.expandablerecycleradapter.BaseLazyLoadFragment
import com.fenlalor.app.dialog.ConfirmDialog
import com.fenlalor.app.dialog.CustomAlertDialog
import com.fenlalor.partnerorderv2.OrderDetailActivity
import io.swagger.client.OrderListVO
import listener.DynamicListView
import app.order.OrderPageView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.rx.schedule.ListUtils

// 订单列表int 1待接订单 2进行中 3已完成 其他已取消
class OrderFragment : BaseLazyLoadFragment<OrderPageView, OrderPresenter>(), OrderPageView, DynamicListView {
    companion object {
        val titleKey = "TITLETXT"
        /**
         * Packs the tab key into the arguments bundle so it survives fragment recreation.
         */
        fun newInstance(key: Int): OrderFragment {
            val frangebt = OrderFragment()
            val bundle = Bundle()
            bundle.putInt(titleKey, key)
            frangebt.arguments = bundle
            return frangebt
        }
    }

    /**
     * Created on the first accept and reused afterwards. Each accept sets its title, message and
     * click listener again before showing it.
     */
    var dialog: CustomAlertDialog? = null

    /**
     * 1-based index of the last requested page. onRefresh resets it, onLoadMore increments it
     * before asking, and showOrderEmpty steps it back when that page returned nothing.
     */
    var page = 1
    private val pageSize = 10
    private val listLazy = lazy {
        arrayListOf<OrderListVO>()
    }

    val list by listLazy

    private val adapterLazy = lazy {
        OrderAdapter(list)
    }

    val adapter by adapterLazy

    /**
     * Stays at -1 until initView reads the tab argument, then goes unchanged into every loadOrders
     * call; the class comment gives the meaning of each value.
     */
    var orderType = -1

    override fun layoutId(): Int = R.layout.fragment_order

    /**
     * Only position is used: the order at that index in list supplies the orderId extra. The
     * transition is set right after startActivity so that it applies to this launch.
     */
    private fun openOrderDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity?.let {
            val intent = Intent(it, OrderDetailActivity::class.java)
                    .putExtra("orderId", list[position].orderId)
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
        }
    }

    /**
     * Returns silently if the view is gone, so a response that arrives after the view is destroyed
     * is dropped. Otherwise it replaces list with the first page and switches between the empty
     * layout and the list.
     */
    override fun showOrders(orders: List<OrderListVO>?) {

        val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(
                R.id.mSmartRefreshLayout
        ) ?: return

        smartRefreshLayout.finishRefresh()

        list.clear()

        if (ListUtils.isNotEmpty(orders)) {
            list.addAll(orders!!)
            adapter.notifyDataSetChanged()
            requireView().findViewById<RelativeLayout>(R.id.emptLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.VISIBLE

        } else {
            requireView().findViewById<RelativeLayout>(R.id.emptLayout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE
        }

        // A first page shorter than pageSize means there is nothing more to load. 7 orders turn
        // load-more off, while exactly 10 turn it on. An empty response also lands here, with size
        // 0.
        if (list.size < pageSize) {
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setNoMoreData(true)
        } else {
            smartRefreshLayout.setEnableLoadMore(true)
            smartRefreshLayout.setNoMoreData(false)
        }


    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter(this)
    }

    /**
     * Ignores both counts and reloads page 1 through the same path as a pull-to-refresh.
     */
    override fun onOrderCountChanged(total: Int, confirm: Int) {
        val layour = requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        onRefresh(layour)
    }

    /**
     * Undoes the increment made by onLoadMore, so the next load-more asks for the same page again;
     * list is left as it was.
     */
    override fun showOrderEmpty() {
        page--
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore()
    }

    /**
     * Must run before any load, because it registers this fragment as the refresh and load-more
     * listener and reads orderType.
     */
    override fun initView() {

        // Clearing first keeps repeated setup from stacking several empty views.
        requireView().findViewById<RelativeLayout>(R.id.emptLayout).removeAllViews()
        requireView().findViewById<RelativeLayout>(R.id.emptLayout).addView(
                LayoutInflater.from(requireContext()).inflate(
                        R.layout.base_empty_layout,
                        requireView().findViewById<RelativeLayout>(R.id.emptLayout),
                        false
                )
        )

        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
        // Load-more stays off until showOrders sees a full first page.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
                LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter

        requireView().findViewById<RelativeLayout>(R.id.emptLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).visibility = View.GONE

        // A missing argument gives -1, which falls to the cancelled-orders text below.
        orderType = requireArguments().getInt(FOrderFragment.argKey, -1)

        when (orderType) {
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


        adapter.setOnItemClickListener { adapter, view, position ->
            openOrderDetail(adapter, view, position)

        }

        // Every callback first rejects positions outside list, which covers NO_POSITION from the
        // adapter. It then sends the next state code for that row: 11 to accept, 14 departed, 17
        // arrived, 20 start and 22 complete.
        adapter.listener = object : OrderAdapter.OrderActionListener {
            override fun onAccept(position: Int) {
                if (position !in list.indices) return
                val order = list[position]

                if (dialog == null) {
                    dialog = CustomAlertDialog(requireContext())
                }

                dialog?.apply {
                    setTitle("温馨提示")?.setMessage(
                            "请严格遵守雪场和平台管理规定，教学订单必须按规定缴纳场地管理费用以及其他设备等流程。"
                    )?.setClickListener(object : ConfirmDialog.MyListener {
                        override fun onConfrimClickListener() {
                            // Looks the order up again by orderId because the list can be
                            // refreshed while the dialog is open. If the order is gone nothing is
                            // sent; otherwise its current index goes to the presenter.
                            val current = list.indexOfFirst { it.orderId == order.orderId }
                            if (current < 0) return
                            presenter?.updateOrderStatus(order.orderId, 11, current)
                        }
                    })?.show()
                }
            }

            override fun onServiceStart(position: Int) {
                if (position !in list.indices) return


                val orderVO = list[position];

                // When isFee is 1 no status is sent. The dialog instead tells the user to have the
                // field fee verified at the ski school, after which timing starts without this
                // call.
                if (1 == orderVO.isFee) {
                    CustomAlertDialog(requireContext())
                            .setTitle("提示")
                            ?.setMessage("请前往雪场滑雪学校进行此订单场地费核销场地费核销成功后此订单自动开始教学计时")
                            ?.show()
                } else {

                    presenter?.updateOrderStatus(list[position].orderId, 20, position)
                }

            }

            override fun onArrived(position: Int) {
                if (position !in list.indices) return
                presenter?.updateOrderStatus(list[position].orderId, 17, position)

            }

            override fun onDeparted(position: Int) {
                if (position !in list.indices) return
                presenter?.updateOrderStatus(list[position].orderId, 14, position)
            }

            override fun onServiceComplete(position: Int) {
                if (position !in list.indices) return
                presenter?.updateOrderStatus(list[position].orderId, 22, position)

            }
        }

    }

    /**
     * Refreshes automatically only when list is empty, so returning to a tab that already has
     * orders keeps them. autoRefresh reaches onRefresh through the listener registered in
     * initView.
     */
    override fun lazyLoad() {
        if (ListUtils.isEmpty(list)) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        }
    }

    /**
     * The page is incremented before the request is made; showOrderEmpty rolls it back if that
     * page is empty.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter?.loadOrders(orderType, page, pageSize)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.loadOrders(orderType, page, pageSize)
    }

    /**
     * Only stops the refresh indicator; page and list are left unchanged.
     */
    override fun onOrderError() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
    }

    override fun hideOrderPageLoading() {

    }

    /**
     * Like showOrders, this drops the result if the view is gone, then adds the page to the end of
     * list.
     */
    override fun appendOrders(orders: List<OrderListVO>?) {
        val smartRefreshLayout = view?.findViewById<SmartRefreshLayout>(
                R.id.mSmartRefreshLayout
        ) ?: return
        smartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(orders)) {
            list.addAll(orders!!)
            adapter.notifyDataSetChanged()


            // The remainder check runs over the whole list. After two full pages, 20 % 10 is 0, so
            // load-more stays on; after a short page, 14 % 10 is 4, so it stops. If the last page
            // is exactly full, the next request comes back empty and the else branch stops
            // loading.
            if (list.size % pageSize != 0) {
                smartRefreshLayout.setEnableLoadMore(false)
                smartRefreshLayout.setNoMoreData(true)
            } else {
                smartRefreshLayout.setEnableLoadMore(true)
                smartRefreshLayout.setNoMoreData(false)
            }

        } else {

            // An empty page stops further loading without changing page.
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setNoMoreData(true)
        }


    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
