package contract

import com.fenlalor.app.base.BaseView
import io.swagger.client.MessageUserVO

/** The interaction-message list as its presenter drives it: first page, later pages, read marks, removals. */
interface AttentMessageListView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun showMessages(list: List<MessageUserVO>?)
    fun showRefreshedList(list: MutableList<MessageUserVO>?)
    fun finishRefresh()
    fun onLoadMoreFailed()
    fun removeItem(position: Int)
    fun markRead(position: Int)
}
