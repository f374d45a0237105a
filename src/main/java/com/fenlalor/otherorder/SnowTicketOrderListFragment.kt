/*
 * Shows the user's snow-ticket orders as a paged list with pull-to-refresh, load-more, and an
 * empty view when nothing comes back. The fragment is its own OnRefreshLoadMoreListener. onRefresh
 * resets page to 1, onLoadMore advances it, and both ask the presenter for pageSize items. The
 * presenter answers through the four onOrderList callbacks, which fill list, redraw the adapter
 * that shares it, and switch load-more on or off. The first load starts from onResume's
 * autoRefresh whenever list is empty. Tapping a row opens WebViewActivity on a detail URL built
 * from a stored config base URL and that row's orderId.
 */
package com.fenlalor.otherorder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.ui.activity.web.WebViewActivity
import com.fenlalor.net.MMKVUtlis
import com.fenlalor.otherorder.adapter.SnowTicketOrderAdapter
import com.fenlalor.otherorder.p.SnowTicketOrderListPresenter
import com.fenlalor.otherorder.v.SnowTicketOrderListView
import io.swagger.client.Config3VO
import io.swagger.client.OrderListV3VO
import kotlinx.android.synthetic.main.fragment_snow_ticket_order_list.*
import app.rx.schedule.ListUtils

class SnowTicketOrderListFragment : BaseFragment<SnowTicketOrderListView, SnowTicketOrderListPresenter>(),
    SnowTicketOrderListView, OnRefreshLoadMoreListener {
    /**
     * The adapter holds this same instance, so the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private val list: ArrayList<OrderListV3VO> by lazy {
        ArrayList<OrderListV3VO>(0)
    }
    private val adapter: SnowTicketOrderAdapter by lazy {
        SnowTicketOrderAdapter(list)
    }
    /**
     * One-based. onLoadMore increments it before requesting, and onOrderListMoreFail decrements it
     * so the next load-more asks for the same page again.
     */
    private var page = 1
    private val pageSize = 10
    private val emptyView: View by lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_view_common, null)
    }
    override fun layoutId(): Int {
        return R.layout.fragment_snow_ticket_order_list
    }

    override fun initView() {
        // Clearing first leaves emptLayout holding only the shared empty view.
        emptLayout.removeAllViews()
        emptLayout.addView(emptyView)
        // The list starts visible and the empty view hidden until the first result decides which
        // one shows.
        mRecyclerView.visibility = View.VISIBLE
        emptLayout.visibility = View.GONE
        //设置空白页面
        emptyView.findViewById<TextView>(R.id.emptyHintTxt).text =
            "你还没有订单哦～"
        mRecyclerView
            .layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mSmartRefreshLayout
            .setBackgroundColor(resources.getColor(com.tencent.qcloud.tim.uikit.R.color.color_F8F9FC))
        // The guard skips the launch when the fragment is not attached to an activity.
        adapter.setOnItemClickListener{ adapter, view, position ->
            if (activity != null){
                val url_head = MMKVUtlis.getInstance().getObj(
                    "AppConfig3",
                    Config3VO::class.java
                ).snow_ticket_order_detail_h5_url
                // The base URL gets a single query parameter; a base B and orderId 42 give
                // B?orderId=42, so the base is expected to carry no query string of its own.
                val url = url_head+"?"+"orderId="+list[position].orderId
                activity?.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("activity_title", "雪票详情")
                        .putExtra(
                            "activity_url",
                            url
                        )
                )
            }
        }

    }
    override fun createPresenter(): SnowTicketOrderListPresenter {
        return SnowTicketOrderListPresenter(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.getOrderUserList("0", "13", page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments before the request so the presenter receives the next page number.
        page++
        presenter?.getOrderUserList("0", "13", page, pageSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad() {}

    /** The pager resumes this page once it is placed; a refresh started before that is dropped when the pager moves the page's view. */
    override fun onResume() {
        super.onResume()
        if (ListUtils.isEmpty(list)) {
            mSmartRefreshLayout.autoRefresh(150)
        }
    }
    override fun onOrderListFirstSuc(list: List<OrderListV3VO>?) {
        // Synthetic view properties are null once the view is gone, so a reply that arrives after
        // onDestroyView is ignored.
        if (mSmartRefreshLayout == null) {
            return
        }
        mSmartRefreshLayout.finishRefresh(150)
        // Clearing first makes a refresh replace the list rather than append to it.
        this.list.clear()
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            emptLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } else {
            emptLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
        // A short first page means it is also the last. For example, 7 items turn load-more off
        // and 10 leave it on.
        if (this.list.size < pageSize) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
            mSmartRefreshLayout.setNoMoreData(false)
        }
    }

    override fun onOrderListMoreSuc(list: List<OrderListV3VO>?) {
        if (mSmartRefreshLayout == null) {
            return
        }
        mSmartRefreshLayout.finishLoadMore(150)
        if (ListUtils.isNotEmpty(list)) {
            this.list.addAll(list!!)
            adapter.notifyDataSetChanged()
            // A remainder means the latest page came back short: 10 + 10 + 4 = 24 gives 24 % 10 =
            // 4, so loading stops, while 20 gives 0 and loading stays on. This works only because
            // every earlier page held exactly pageSize items.
            if (this.list.size % pageSize > 0) {
                mSmartRefreshLayout.setEnableLoadMore(false)
                mSmartRefreshLayout.setNoMoreData(true)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                mSmartRefreshLayout.setNoMoreData(false)
            }
        } else {
            // An empty page is treated as the end of the data.
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    /**
     * On failure, the rows already loaded stay in list but are hidden behind the empty view.
     */
    override fun onOrderListFirstFail() {
        if (mSmartRefreshLayout == null) {
            return
        }
        mSmartRefreshLayout.finishRefresh(150)
        emptLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
    }

    override fun onOrderListMoreFail() {
        // The page is rolled back before the view check, so the count stays correct even when the
        // view is already gone.
        page--
        if (mSmartRefreshLayout == null) {
            return
        }
        mSmartRefreshLayout.finishLoadMore(150)
    }

    companion object {
        fun newInstance(): SnowTicketOrderListFragment {
            return SnowTicketOrderListFragment()
        }
    }
}
