package listener

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** A screen that reloads itself on pull-to-refresh. */
interface RefreshListener : OnRefreshListener
