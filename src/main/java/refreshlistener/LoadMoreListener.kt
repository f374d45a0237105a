package refreshlistener

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/** A screen whose list loads its next page when pulled up. */
interface LoadMoreListener : OnLoadMoreListener
