/*
 * Shows paged community search results for a keyword and opens the matching detail screen when a
 * card is tapped. The keyword comes first from the host SearchCommunityActivity and later from the
 * "SearchCommunityFragment" event bus channel, and each change starts a pull-to-refresh. Refresh
 * and load-more call the presenter with a page number. The presenter answers through the
 * CommunitySearchView methods below, which stop the running animation and either replace or extend
 * the shared list. The adapter wraps that same list, so every change is followed by
 * notifyDataSetChanged.
 */
package com.fenlalor.community.ui.fragment.search.community

import android.content.Intent

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.utils.MyUMengUtils
import com.fenlalor.app.view.layoutmanager.FullyLinearLayoutManager
import com.fenlalor.community.ui.activity.essay.EssayDetailsActivity
import com.fenlalor.community.ui.activity.newdynamic.NewDynamicActivity
import com.fenlalor.community.ui.activity.search.SearchCommunityActivity
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity

import logging.Logger

import app.community.CommunitySearchView

import io.swagger.client.CommunityObjectVo
import io.swagger.client.SearchCommunityObjectVo

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_search_commiunity.*

class SearchCommunityFragment(): BaseFragment<CommunitySearchView,SearchCommunityPresenter>(),CommunitySearchView,OnRefreshLoadMoreListener{

    // Renames the generated getter so that it does not clash on the JVM with the explicit
    // getList() below.
    @get:JvmName("listValue")
    private val list:ArrayList<CommunityObjectVo> by lazy {
        ArrayList<CommunityObjectVo>()
    }

    @get:JvmName("adapterValue")
    private val adapter: SearchCommunityAdapter by lazy {
        SearchCommunityAdapter(getList())
    }

    // Page index starting at 1: a refresh resets it to 1, and each load-more adds 1 before its
    // request.
    private var page = 1
    private val pageSize = 10
    var keyWord:String? = null

    override fun layoutId(): Int {
        return R.layout.fragment_search_commiunity
    }

    override fun createPresenter(): SearchCommunityPresenter? {
        return SearchCommunityPresenter(this)
    }

    override fun initView() {

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this)

        mRecyclerView.adapter  = adapter
        mRecyclerView.layoutManager = FullyLinearLayoutManager(context,FullyLinearLayoutManager.VERTICAL,false)

        adapter.setOnItemClickListener { adapter, _, position ->

            val communityObjectVo = list[position]

            //声明用户实体
            var userVO = communityObjectVo.dataList.userVO
            // Falls back to userForCommunityVO when userVO is missing or has no id. The adapter
            // likewise reads type 1 authors from that field.
            if (userVO == null || userVO.id == null) {
                userVO = communityObjectVo.dataList.userForCommunityVO
            }

            //umeng
            val user2map = MyUMengUtils.user2map(userVO)
            MyUMengUtils.communityObject2map(user2map,communityObjectVo)
            user2map["PageType"] = "社区搜索"
            MyUMengUtils.onEventObject(requireContext(),"Click_PostCard_v3",user2map)

            // Types 0, 1 and 3 open EssayDetailsActivity with a dynamicId.
            when (communityObjectVo.type) {
                0 -> activity?.let { it.startActivity(Intent(it, EssayDetailsActivity::class.java).putExtra("dynamicId",communityObjectVo.dataList.id)) }

                1 -> activity?.let { it.startActivity(Intent(it, EssayDetailsActivity::class.java).putExtra("dynamicId",communityObjectVo.dataList.id)) }

                2 -> {

                    //mediaType -返回图片的类型0-默认；1-图片;2-视频
                    when (communityObjectVo.dataList.mediaType) {
                        // Types 0 and 1 open the image post screen; any other mediaType opens the
                        // video screen.
                        0,1 -> {
                            activity?.let { it.startActivity(Intent(it, NewDynamicActivity::class.java).putExtra("dynamicId",communityObjectVo.dataList.id)) }
                        }
                        else -> {
                            activity?.let { it.startActivity(Intent(it, VideoDynamicActivity::class.java).putExtra("dynamicId",communityObjectVo.dataList.id)) }
                        }
                    }
                }

                3-> activity?.let { it.startActivity(Intent(it, EssayDetailsActivity::class.java).putExtra("dynamicId",communityObjectVo.dataList.id)) }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()


    }


    override fun lazyLoad() {

        // The cast requires the host activity to be SearchCommunityActivity.
        keyWord = (activity as SearchCommunityActivity).keyword

        // Searches on load only if a keyword is already set; otherwise the fragment waits for one
        // on the event bus.
        if (StringUtils.isNotBlank(keyWord))
            mSmartRefreshLayout.autoRefresh(150)

        // Observing with this ties the subscription to the fragment's lifecycle. Each posted
        // keyword replaces keyWord and starts a new refresh after 150 ms.
        LiveEventBus.get<String>("SearchCommunityFragment").observe(this){s ->

            keyWord = s
            Logger.log("$keyWord")

            mSmartRefreshLayout.autoRefresh(150)

        }
    }

    fun getList():ArrayList<CommunityObjectVo>{

        return list
    }

    fun getAdapter():SearchCommunityAdapter{
        return adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        page = 1
        presenter?.search(keyWord!!,page,pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        page ++
        presenter?.search(keyWord!!,page,pageSize)
    }

    override fun hideLoading() {

        mSmartRefreshLayout.finishRefresh()
    }

    override fun onSearchEmpty() {

        mSmartRefreshLayout.finishLoadMore()
    }

    // Receives pages after the first and appends to the list, so loaded pages build up; an empty
    // page adds nothing.
    override fun onGetFirstCommunity(vo: SearchCommunityObjectVo) {

        mSmartRefreshLayout.finishLoadMore()



        if (ListUtils.isEmpty(vo.list))
            hideLoading()
        else
            getList().addAll(vo.list)


        adapter.notifyDataSetChanged()
    }

    // Receives the first page and clears the list before filling it. It also forwards the whole
    // result on the "SearchCommunityObjectVo" channel for other observers.
    override fun onGetMoreCommunity(vo: SearchCommunityObjectVo) {


        mSmartRefreshLayout.finishRefresh()

        list.clear()

        LiveEventBus.get<SearchCommunityObjectVo>("SearchCommunityObjectVo").post(vo)

        if (ListUtils.isEmpty(vo.list))
            hideLoading()
        else{
            getList().addAll(vo.list)
        }

        adapter.notifyDataSetChanged()
    }
}
