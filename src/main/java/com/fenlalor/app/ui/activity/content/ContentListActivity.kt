/*
 * Shows a paged list of articles inside a pull-to-refresh layout. A refresh resets page to 1 and a
 * load-more raises it; both then ask ContentListPresenter for that page. The presenter replies
 * through appendArticles for page 1, which replaces the list, and showArticles for later pages,
 * which add to it. A failed request comes back as showEmpty or hideLoading instead. Like taps go
 * from the adapter to the presenter, and a successful toggle comes back through updateLikeState,
 * which flips the item in the list.
 */
package com.fenlalor.app.ui.activity.content

import android.content.Intent
import android.view.View
import app.article.ArticleView
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import io.swagger.client.ArticleVO
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_content_list.*
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import statusbar.StatusBarUtils
import app.rx.schedule.ListUtils

class ContentListActivity : BaseActivity<ArticleView, ContentListPresenter>(), ArticleView, OnRefreshLoadMoreListener {
    val list: ArrayList<ArticleVO> by lazy {
        ArrayList<ArticleVO>()
    }
    val adapter: ContentListAdapter by lazy {
        // Image width is the screen width less 32dp, and height is 9/16 of that width. For
        // example, a 1080px screen at 3x density gives width 1080-96=984 and height 9*984/16=553,
        // because integer division drops the .5.
        ContentListAdapter(
            list,
            ScreenUtils.getScreenSize(this)[0] - AutoSizeUtils.dp2px(
                this,
                32f
            ),
            9 * (ScreenUtils.getScreenSize(this)[0] - AutoSizeUtils.dp2px(
                this,
                32f
            )) / 16
        )
    }
    private val pageSize = 10
    private var page = 1
    /**
     * Sends the tapped row's article id and position to the presenter. initEvent hands the adapter
     * whatever listener is stored when it runs, so setListener only has an effect if it is called
     * before that.
     */
    private var likeListener: ContentListAdapter.LikeListener = object : ContentListAdapter.LikeListener {
        override fun onLike(position: Int) {
            presenter?.likeArticle(list[position].id, position)
        }

    }

    override fun setLayout(): Int {
        return R.layout.activity_content_list
    }


    override fun hideLoading() {
        // The presenter calls this only when a later page fails. Undoing the increment from
        // onLoadMore means the next load-more asks for the same page again.
        page--
        mSmartRefreshLayout.finishLoadMore()
    }

    /**
     * The presenter calls this when the page 1 request fails. It only stops the refresh animation
     * and leaves the list unchanged.
     */
    override fun showEmpty() {
        mSmartRefreshLayout.finishRefresh()
    }

    override fun showArticles(vo: List<ArticleVO>?) {
        mSmartRefreshLayout.finishLoadMore()
        if (ListUtils.isNotEmpty(vo)) {
            list.addAll(vo!!)
            adapter.notifyDataSetChanged()
            // Load-more stays on only while the total is a whole number of pages. For example, 20
            // items after two full pages keep it on, but 25 items turn it off and mark no more
            // data.
            mSmartRefreshLayout.setEnableLoadMore(list.size % pageSize == 0)
            mSmartRefreshLayout.setNoMoreData(!(list.size % pageSize == 0))
        } else {
            mSmartRefreshLayout.setEnableLoadMore(false)
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    override fun initData() {
        // Starts the first load after 150 ms through onRefresh, the same path a pull-to-refresh
        // takes.
        mSmartRefreshLayout.autoRefresh(150)
    }

    override fun initEvent() {
        actionBack.setOnClickListener { closeOpration() }
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(this@ContentListActivity, ContentDetailsActivity::class.java).putExtra(
                    "articleid",
                    list[position].id
                )
            )
        }
        adapter.setLikeListener(likeListener)
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        mEmptLayout.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)
        mRecyclerView.adapter = adapter
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request is sent, and hideLoading lowers it again if the
        // request fails.
        ++page
        presenter?.loadArticles(
            page = page,
            pageSize = pageSize
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.loadArticles(
            page = page,
            pageSize = pageSize
        )
    }

    override fun createPresenter(): ContentListPresenter = ContentListPresenter(this)


    /**
     * Runs only after the server accepts the toggle. For example, a liked item with 5 likes
     * becomes unliked with 4.
     */
    override fun updateLikeState(position: Int) {
        if (list[position].like) {
            list[position].likeNum = list[position].likeNum - 1
        } else {
            list[position].likeNum = list[position].likeNum + 1
        }
        list[position].like =  !list[position].like
        adapter.notifyItemChanged(position)
    }

    fun setListener(listener: ContentListAdapter.LikeListener) {
        this.likeListener = listener
    }


    /**
     * Despite its name, this handles the page 1 result and replaces the list rather than adding to
     * it.
     */
    override fun appendArticles(vo: List<ArticleVO>?) {
        mSmartRefreshLayout.finishRefresh()
        list.clear()
        if (ListUtils.isNotEmpty(vo)) {
            list.addAll(vo!!)
            adapter.notifyDataSetChanged()
            mEmptLayout.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
            // A full first page of 10 items keeps load-more on. A first page of 7 items sets no
            // more data.
            mSmartRefreshLayout.setEnableLoadMore(pageSize == list.size)
            mSmartRefreshLayout.setNoMoreData(pageSize > list.size)
        } else {
            // An empty first page shows the empty layout and leaves the load-more settings as they
            // were.
            mEmptLayout.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    override fun onRefreshComplete() {

    }

    override fun start() {

    }
}
