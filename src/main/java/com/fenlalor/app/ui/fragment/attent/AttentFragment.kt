/*
 * Shows a paged, two-column staggered list of DynamicVO with pull-to-refresh and load-more.
 * Refresh and load-more gestures call the presenter with the current page. The presenter reports
 * back through showRefreshedList, appendList, onLoadFailed or showNetworkError, which adjust the
 * list, the adapter and the load-more flags. The page counter is shared by these callbacks. A like
 * tap posts to the presenter, and onPostDynamicLikeSuc flips the local state.
 */
package com.fenlalor.app.ui.fragment.attent

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import contract.AttentView
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.ui.activity.trainingdynamic.TrainingDynamicActivity
import io.swagger.client.DynamicVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.layout_personal_dynamic_list.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.schedule.ListUtils

class AttentFragment : BaseFragment<AttentView, AttentPresenter>(), AttentView, OnRefreshLoadMoreListener {
    /**
     * Backing list shared with the adapter by reference, so every change here is followed by a
     * notify call.
     */
    private val list by lazy { ArrayList<DynamicVO>(0) }
    private val adapter by lazy { AttentAdapter(list) }
    /**
     * One-based page counter. onRefresh resets it, onLoadMore increments it before the request,
     * and onLoadFailed reverts it.
     */
    private var page = 1
    private val pageSize = 10

    override fun createPresenter(): AttentPresenter {
        return AttentPresenter(this)
    }

    override fun showRefreshedList(dynamicList: List<DynamicVO>?) {
        list.clear()
        mSmartRefreshLayout!!.finishRefresh()
        if (ListUtils.isNotEmpty(dynamicList)) {
            mEmptLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            list.addAll(dynamicList!!)
            adapter.notifyDataSetChanged()
            // A short page means the last page. For example, 7 items is fewer than 10, so
            // load-more is disabled.
            updateRefreshState(list.size < pageSize)

        } else {
            mEmptLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
            updateRefreshState(true)
        }
    }

    override fun appendList(dynamicList: List<DynamicVO>?) {
        mSmartRefreshLayout!!.finishLoadMore();
        if (ListUtils.isNotEmpty(dynamicList)) {
            list.addAll(dynamicList!!)
            // The insert starts at the old size. For example, 10 existing plus 4 new gives 14
            // items, with 4 inserted from index 10.
            adapter.notifyItemRangeInserted(list.size - dynamicList.size, dynamicList.size)
            // A total that is not a multiple of pageSize means a partial last page. For example,
            // 14 % 10 = 4 stops loading, while 20 keeps it on until an empty page arrives.
            updateRefreshState(list.size % pageSize != 0)
        } else {
            updateRefreshState(true)
        }
    }

    override fun showNetworkError() {
        mSmartRefreshLayout!!.finishRefresh()
        // An error shows the empty layout and blocks further load-more.
        mSmartRefreshLayout!!.setNoMoreData(true)
        mEmptLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
    }

    override fun initView() {
        mSmartRefreshLayout!!.setOnRefreshLoadMoreListener(this)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.setLayoutManager(manager)
        //不处理瀑布流的间隙
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        mRecyclerView.setAdapter(adapter)
        // The empty state stays visible until the first refresh result arrives.
        mEmptLayout.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                manager.invalidateSpanAssignments()//当列表滚动时，防止列表布局混乱
            }
        })

        adapter.setOnLikeClickListener(object : AttentAdapter.OnLikeClickListener {
            override fun onLikeClick(position: Int) {
                val vo = list[position]
                if (!vo.like) {
                    HashMap<String, Any>(0)

                    // The presenter gets the id as an Int plus the list position, and reports
                    // success through onPostDynamicLikeSuc.
                    presenter?.postDynamicLike(vo.id.toInt(), position)
                } else {
                    presenter?.postDynamicLike(vo.id.toInt(), position)
                }
            }

        })
        adapter.setOnItemClickListener { adapter, view, position ->
            val dynamicVO = list[position]
            activity?.let {
                it.startActivity(
                    Intent(it, TrainingDynamicActivity::class.java)
                        .putExtra("dynamicVO", dynamicVO)
                )
            }
        }
    }

    override fun lazyLoad() {
        // autoRefresh triggers onRefresh through the listener registered in initView, so initView
        // must run first.
        mSmartRefreshLayout.autoRefresh()
    }

    fun updateRefreshState(noMoreData: Boolean) {
        // Both flags are kept opposite, so load-more is enabled exactly when more data is
        // expected.
        mSmartRefreshLayout!!.setEnableLoadMore(!noMoreData);
        mSmartRefreshLayout!!.setNoMoreData(noMoreData);
    }

    override fun onLoadFailed() {
        mSmartRefreshLayout!!.finishLoadMore();
        // Undoes the increment from onLoadMore, so the next attempt requests the same page again.
        page--;
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++;
        presenter?.loadAttentList(page, pageSize)
    }

    override fun onPostDynamicLikeSuc(position: Int) {
        val vo = list[position]
        vo.like = !vo.like
        // The count follows the new state. For example, a liked item at 5 becomes unliked at 4.
        if (vo.like) vo.likeNum = vo.likeNum + 1 else vo.likeNum = vo.likeNum - 1
        adapter.notifyItemChanged(position)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts again from the first page.
        page = 1;
        presenter?.loadAttentList(page, pageSize)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCreated
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId() = R.layout.layout_personal_dynamic_list
}
