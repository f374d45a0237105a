/*
 * Builds the category rows once in onCreateView and refreshes their contents on every onResume.
 * Alongside, it runs an IM conversation query whose result replaces the list the adapter reads.
 * The two requests are independent, and each updates only its own views. categories keeps the rows
 * in the fixed order that showUnread's arrays index into.
 */
package com.fenlalor.app.ui.fragment.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlalor.app.R
import com.fenlalor.app.api.Api
import com.fenlalor.app.bean.MessageUserUnreadVO
import com.fenlalor.app.chat.ChatActivity
import com.fenlalor.app.ui.activity.attentmessagelist.AttentMessageListActivity
import com.fenlalor.app.ui.activity.fordermessage.FOrderMessageListActivity
import com.fenlalor.app.ui.activity.notifymessagelsit.NotifyMessageListActivity
import com.fenlalor.app.ui.activity.notifymessagelsit.WithdrawNumberMessageListActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.swagger.client.base.BaseVO
import java.io.Serializable

/**
 * The message centre: one row per message category (互动消息, 订单服务, 通知, 账户消息) with its unread count, newest
 * text and date (messageuser/unread/num), each opening its list; under them the IM conversations of the logged-in user,
 * newest first, each with its last message and unread count; a tap opens the chat as ToChat does. Reloaded each time
 * it is shown.
 */
class ChatListFragment : Fragment() {
    /**
     * Backing list of the inner Adapter; it is replaced wholesale after each successful
     * conversation query.
     */
    private val conversations = ArrayList<V2TIMConversation>()
    private lateinit var list: RecyclerView
    private lateinit var empty: TextView
    /**
     * Rows in the order 互动消息, 订单服务, 通知, 账户消息; showUnread matches its arrays to them by index.
     */
    private lateinit var categories: List<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_chat_list, container, false)
        val box = root.findViewById<LinearLayout>(R.id.messageCategories)
        // Each pair maps a category name to the screen its row opens. Every row is added to the
        // box and also kept, so its texts can be filled in later.
        categories = listOf("互动消息" to AttentMessageListActivity::class.java, "订单服务" to FOrderMessageListActivity::class.java,
            "通知" to NotifyMessageListActivity::class.java, "账户消息" to WithdrawNumberMessageListActivity::class.java).map { (name, screen) ->
            inflater.inflate(R.layout.item_message_category, box, false).also {
                it.findViewById<TextView>(R.id.categoryName).text = name
                // The target screen is started with no extras.
                it.setOnClickListener { startActivity(Intent(requireContext(), screen)) }
                box.addView(it)
            }
        }
        empty = root.findViewById(R.id.chatListEmpty)
        list = root.findViewById(R.id.chatConversationList)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is attached with an empty list and stays empty until onResume's query
        // returns.
        list.adapter = Adapter()
        return root
    }

    override fun onResume() {
        super.onResume()
        // Unread data is fetched on the io scheduler and applied on the main thread. A non-200
        // reply, null data or an error leaves the rows as they were.
        HttpUtils.getInstance().getService(Api::class.java).getMessageUserUnReadNum()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxRequestCallBack<BaseVO<MessageUserUnreadVO>>() {
                override fun onSuccess(data: BaseVO<MessageUserUnreadVO>) {
                    // The view != null check skips replies that arrive after the view is gone,
                    // since showUnread touches the rows.
                    if (view != null && data.code == 200 && data.data != null) showUnread(data.data)
                }

                override fun OnError(error: String?) {}
            })
        // Starts from the beginning (0) and asks for at most 100 conversations; no further page is
        // requested.
        V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(t: V2TIMConversationResult) {
                // Cleared first so that each resume shows only the latest result.
                conversations.clear()
                conversations.addAll(t.conversationList)
                list.adapter?.notifyDataSetChanged()
                empty.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(code: Int, desc: String?) {
                // On error the empty view is shown, but conversations is not cleared, so earlier
                // rows stay in the adapter.
                empty.visibility = View.VISIBLE
            }
        })
    }

    /** 账户消息 has a count only (MessageUserUnreadVO keeps no newest text or date for it). */
    private fun showUnread(vo: MessageUserUnreadVO) {
        // The arrays follow the categories' order; for example, orderNum feeds the second row and
        // accountNum the fourth.
        val counts = intArrayOf(vo.likeFollowNum, vo.orderNum, vo.noticeNum, vo.accountNum)
        val newest = arrayOf(vo.likeFollowNew, vo.orderNumNew, vo.noticeNumNew, null)
        val dates = arrayOf(vo.likeFollowNewDate, vo.orderNumNewDate, vo.noticeNumNewDate, null)
        categories.forEachIndexed { i, row ->
            row.findViewById<TextView>(R.id.categoryNew).text = newest[i] ?: ""
            row.findViewById<TextView>(R.id.categoryDate).text = dates[i] ?: ""
            val unread = row.findViewById<TextView>(R.id.categoryUnread)
            unread.text = counts[i].toString()
            // A zero count still sets the text but hides the badge.
            unread.visibility = if (counts[i] > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Always opens a one-to-one chat. The conversation's userID serves as the IM id and, parsed as
     * a number, as the "userid" extra; a non-numeric id sends 0.
     */
    private fun open(c: V2TIMConversation) {
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        chatInfo.id = c.userID
        chatInfo.chatName = c.showName
        startActivity(Intent(requireContext(), ChatActivity::class.java)
            .putExtra("chatInfo", chatInfo as Serializable)
            .putExtra("userid", c.userID.toIntOrNull() ?: 0))
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation, parent, false)) {}

        override fun getItemCount() = conversations.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val c = conversations[position]
            val last = c.lastMessage
            holder.itemView.findViewById<TextView>(R.id.conversationName).text = c.showName
            // Only text, image and location messages get a preview, and other types show empty. A
            // null last message gives a null elemType and falls to else, so last.textElem is read
            // only when last exists.
            holder.itemView.findViewById<TextView>(R.id.conversationLast).text = when (last?.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> last.textElem.text
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
                V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> "[位置]"
                else -> ""
            }
            val unread = holder.itemView.findViewById<TextView>(R.id.conversationUnread)
            unread.text = c.unreadCount.toString()
            unread.visibility = if (c.unreadCount > 0) View.VISIBLE else View.GONE
            // The listener is bound again on each bind, so a recycled row opens the conversation
            // now at its position.
            holder.itemView.setOnClickListener { open(c) }
        }
    }

    companion object {
        fun newInstance() = ChatListFragment()
    }
}
