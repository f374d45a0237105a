package com.fenlalor.app.ui.activity.attentmessagelist

import attentmessage.AttentMessageListModel
import attentmessage.AttentMessageListView
import attentmessage.MessageBodyCallback
import attentmessage.MessageListCallback
import attentmessage.MessageReadCallback
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.MessageReadBody
import io.swagger.client.MessageUserVO
import io.swagger.client.base.BaseVO

class AttentMessageListPresenter(activity: AttentMessageListView) : BasePresenter<AttentMessageListView?>(activity) {
    /**
     * Created on first use. The view passed in must be a BaseActivity, or that first use fails
     * with a ClassCastException.
     */
    val model: AttentMessageListModel by lazy { AttentMessageListModel(activity as BaseActivity<*, *>) }

    /**
     * 标记已读
     */
    fun markRead(body: MessageReadBody, position: Int) {
        model.markRead(body, object : MessageReadCallback {
            override fun onComplete(vo: BaseVO<Any>?) {
                // Codes other than 200 and 401 go through onError, so the loading indicator is
                // hidden and the message shown.
                when (vo!!.code) {
                    200 -> {
                        view?.onMarkReadSuccess(position)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                view?.hideMarkReadLoading()
                view?.showMessage(s!!)
            }
        })
    }

    /**
     * 加载消息列表
     */
    fun loadList(type: Int, pageNo: Int, pageSize: Int) {
        model.loadList(type, pageNo, pageSize, object : MessageListCallback {
            override fun onComplete(vo: BaseVO<List<MessageUserVO>>?) {
                when (vo!!.code) {
                    200 -> {
                        // Page 1 replaces the whole list; later pages are appended to it.
                        if (pageNo == 1) {
                            view?.setList(vo.data)
                        } else {
                            view?.addList(vo.data)
                        }
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                // The page number decides which indicator to stop: refresh for page 1, load-more
                // for any other page.
                if (pageNo == 1) {
                    view?.finishRefresh()
                } else {
                    view?.finishLoadMore()
                }
                view?.showMessage(s!!)
            }
        })
    }

    /**
     * 标记一个类型为已读
     */
    fun markTypeRead(type:MessageReadBody, position: Int) {
        model.markTypeRead(type, object : MessageBodyCallback {
            override fun onComplete(vo: BaseVO<Any>?) {
                // As in markRead, unexpected codes reuse onError so the loading state is cleared.
                when (vo!!.code) {
                    200 -> {
                        view?.onMarkTypeReadSuccess(position)
                    }
                    401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                view?.hideMarkTypeLoading()
                view?.showMessage(s!!)
            }
        })
    }
}
