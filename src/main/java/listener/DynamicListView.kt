package listener

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** A screen with a pull-to-refresh, load-more list: it is its SmartRefreshLayout's listener. */
interface DynamicListView : OnRefreshLoadMoreListener
