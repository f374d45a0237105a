package com.fenlalor.app.ui.activity.rights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_equitycard.*

/**
 * 权益卡界面
 */
class EquityCardFragment : BaseFragment<Nothing, Nothing>() {

    // Lazy so inflation waits for requireContext(), which needs the fragment attached; inflated
    // with no parent so it can be added to emptLayout.
    private val emptyViewLazy: Lazy<View> = lazy {
        LayoutInflater.from(requireContext()).inflate(R.layout.layout_recycleview_empty, null)
    }

    private val emptyView: View get() = emptyViewLazy.value

    override fun layoutId(): Int {
        return R.layout.fragment_equitycard
    }

    override fun initView() {
        // emptyView is one shared instance; detaching it from any earlier parent keeps a second
        // initView from adding a view that already has a parent.
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        emptLayout.removeAllViews()
        emptLayout.addView(emptyView)
        mRecyclerView.visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.tv_tips).text = "你还没有权益卡哦～"
        emptLayout.visibility = View.VISIBLE
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setEnableLoadMore(false)
    }

    override fun createPresenter() = null

    override fun lazyLoad() {
    }
}
