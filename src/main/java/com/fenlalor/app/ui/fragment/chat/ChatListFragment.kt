package com.fenlalor.app.ui.fragment.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlalor.app.R
import com.fenlalor.app.chat.ChatActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import java.io.Serializable

/**
 * The message centre's chats: the IM conversations of the logged-in user, newest first, each with its last
 * message and unread count; a tap opens the chat as ToChat does. Reloaded each time it is shown.
 */
class ChatListFragment : Fragment() {
    private val conversations = ArrayList<V2TIMConversation>()
    private lateinit var list: RecyclerView
    private lateinit var empty: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_chat_list, container, false)
        empty = root.findViewById(R.id.chatListEmpty)
        list = root.findViewById(R.id.chatConversationList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = Adapter()
        return root
    }

    override fun onResume() {
        super.onResume()
        V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(t: V2TIMConversationResult) {
                conversations.clear()
                conversations.addAll(t.conversationList)
                list.adapter?.notifyDataSetChanged()
                empty.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onError(code: Int, desc: String?) {
                empty.visibility = View.VISIBLE
            }
        })
    }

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
            holder.itemView.findViewById<TextView>(R.id.conversationLast).text = when (last?.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> last.textElem.text
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "[图片]"
                V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> "[位置]"
                else -> ""
            }
            val unread = holder.itemView.findViewById<TextView>(R.id.conversationUnread)
            unread.text = c.unreadCount.toString()
            unread.visibility = if (c.unreadCount > 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { open(c) }
        }
    }

    companion object {
        fun newInstance() = ChatListFragment()
    }
}
