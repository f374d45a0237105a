/*
 * Binds a paged voucher list to a refresh layout. The first lazy load and each refresh ask for
 * page 1, and load-more asks for page + 1; the presenter routes each reply to the first-page or
 * more-page callbacks. page tracks the last requested page, and the state argument chosen at
 * creation selects which vouchers are fetched.
 */
package com.fenlalor.app.ui.fragment.coupon

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.swagger.client.VoucherVO
import kotlinx.android.synthetic.main.layout_refresh_recycler_view.*

/** One tab of CouponListActivity: the user's vouchers in one state (2 unused, 1 used, 3 expired), paged. */
class CouponFragment : BaseFragment<CouponView, CouponPresenter>(), CouponView, OnRefreshLoadMoreListener {

    companion object {
        /**
         * The state travels in arguments so that it survives re-creation of the fragment.
         */
        fun newInstance(state: Int) = CouponFragment().apply { arguments = Bundle().apply { putInt("state", state) } }
    }

    // A page shorter than this is taken as the last one.
    private val pageSize = 10
    private var page = 1
    private val list = ArrayList<VoucherVO>()
    // The adapter reads list directly, so the callbacks change list and then notify.
    private val adapter = object : BaseQuickAdapter<VoucherVO, BaseViewHolder>(R.layout.dialog_adapter_dalibao, list) {
        override fun convert(holder: BaseViewHolder, item: VoucherVO) {
            // The condition appears only when moneyReq is set; for example, 50 gives 满¥50可用. A
            // missing expiry or range shows as empty.
            holder.setText(R.id.couponPrice, item.money)
                .setText(R.id.couponType, item.title)
                .setText(R.id.couponCondition, if (item.moneyReq.isNullOrBlank()) "" else "满¥${item.moneyReq}可用")
                .setText(R.id.validityContent, item.expiredDate ?: "")
                .setText(R.id.userscopeContent, "使用范围：${item.useRangeIdentity ?: ""}")
        }
    }

    override fun layoutId() = R.layout.layout_refresh_recycler_view

    override fun createPresenter() = CouponPresenter(this)

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun lazyLoad() = load(1)

    private fun load(p: Int) {
        // page is set when the request is made, before the reply arrives.
        page = p
        presenter?.loadVouchers(p, pageSize, requireArguments().getInt("state"))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = load(1)

    override fun onLoadMore(refreshLayout: RefreshLayout) = load(page + 1)

    override fun onFirstListSuc(data: MutableList<out VoucherVO>) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        list.addAll(data)
        adapter.notifyDataSetChanged()
        emptLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // Load-more stays enabled only if the first page came back full: 10 of 10 keeps it, and 7
        // of 10 turns it off.
        mSmartRefreshLayout.setEnableLoadMore(data.size >= pageSize)
    }

    override fun onFirstListFail() {
        mSmartRefreshLayout.finishRefresh(false)
    }

    override fun onMoreListSuc(data: List<out VoucherVO>) {
        list.addAll(data)
        adapter.notifyDataSetChanged()
        // A short page, such as 4 items, ends paging with the no-more-data footer.
        if (data.size < pageSize) mSmartRefreshLayout.finishLoadMoreWithNoMoreData() else mSmartRefreshLayout.finishLoadMore()
    }

    override fun onMoreListFail() {
        // The failed page is taken back so the next load-more asks for it again; for example, a
        // failure on page 3 leaves page at 2.
        page--
        mSmartRefreshLayout.finishLoadMore(false)
    }
}
