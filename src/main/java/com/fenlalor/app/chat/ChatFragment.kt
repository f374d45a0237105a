/*
 * Shows one C2C conversation with the user whose id is chatInfo.id. onCreateView reads up to 50
 * past messages into messages and registers receiver for new ones. send and show append to that
 * same list, which Adapter draws, so each change to it is followed by a notify call. Images and
 * places are picked in other activities and come back through onActivityResult, keyed by
 * REQUEST_IMAGE and REQUEST_LOCATION. The message listener is added in onCreateView and removed in
 * onDestroyView.
 */
package com.fenlalor.app.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.fenlalor.app.R
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.ChangYongyuFragment
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageLocationHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

/**
 * The C2C chat ChatActivity hosts, with the user of the "chatInfo" argument: the history (read when shown), new
 * messages as they come, and the input bar that sends text, quick phrases, a picked image or a picked place.
 */
class ChatFragment : Fragment() {
    private lateinit var chatInfo: ChatInfo
    private val messages = ArrayList<V2TIMMessage>()
    private lateinit var list: RecyclerView
    private lateinit var inputLayout: InputLayout

    /**
     * Only messages from the open peer are shown, and messages from anyone else are ignored here.
     * Each shown message marks the whole conversation read, so it does not stay unread while it is
     * on screen.
     */
    private val receiver = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (msg.userID == chatInfo.id) {
                show(msg)
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.id, null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host must pass a ChatInfo under "chatInfo". Without arguments, requireArguments
        // throws, and a missing entry fails the cast.
        chatInfo = requireArguments().getSerializable("chatInfo") as ChatInfo
        val root = inflater.inflate(R.layout.fragment_chat, container, false)
        list = root.findViewById(R.id.chatMessageList)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = Adapter()
        inputLayout = root.findViewById(R.id.chatInput)!!
        // The input bar hands back a wrapped message, and its V2TIMMessage is sent the same way as
        // images and places.
        inputLayout.setMessageHandler { send(it.timMessage) }
        val panel = root.findViewById<FrameLayout>(R.id.chatPanel)!!
        // The phrase button toggles the panel: a tap while it is open hides it, and each opening
        // puts a fresh phrase list into it. A chosen phrase is appended to the text being typed.
        root.findViewById<View>(R.id.chatPhrase)!!.setOnClickListener {
            if (panel.visibility == View.VISIBLE) {
                panel.visibility = View.GONE
            } else {
                val phrases = ChangYongyuFragment.Instance()
                phrases.setListener { inputLayout.appendText(it) }
                // commitNow attaches the phrase list before the panel becomes visible.
                // AllowingStateLoss lets the tap work even after the state was saved, at the cost
                // of losing this transaction on restore.
                childFragmentManager.beginTransaction().replace(R.id.chatPanel, phrases).commitNowAllowingStateLoss()
                panel.visibility = View.VISIBLE
            }
        }
        root.findViewById<View>(R.id.chatPhoto)!!.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
        }
        root.findViewById<View>(R.id.chatLocation)!!.setOnClickListener {
            // The location picker is started by class name. Its result must carry a LatLonPoint
            // under "location" and may carry a "message" text.
            startActivityForResult(Intent().setClassName(requireContext(), SELECT_LOCATION), REQUEST_LOCATION)
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver)
        // On success the fetched messages replace the list in reversed order, so the reply's last
        // element is drawn at the top and the view jumps to the bottom row.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.id, 50, null,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(t: List<V2TIMMessage>) {
                    messages.clear()
                    messages.addAll(t.reversed())
                    list.adapter?.notifyDataSetChanged()
                    list.scrollToPosition(messages.size - 1)
                }

                override fun onError(code: Int, desc: String?) {
                    ToastUtil.toastShortMessage("加载消息失败: $desc")
                }
            })
        // The conversation is marked read right away, not after the history arrives, so this also
        // happens when that load fails.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.id, null)
        return root
    }

    override fun onDestroyView() {
        // Removing the listener here matches the add in onCreateView; otherwise a message arriving
        // later would still reach show and update the old view's list.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver)
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one that returns no intent, does nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_IMAGE && data.data != null) {
            // The picked content is copied into the app's cache under an image_ name plus the
            // current milliseconds, because the image message is built from a file path.
            val file = java.io.File(requireContext().cacheDir, "image_${System.currentTimeMillis()}")
            // If the stream cannot be opened, the elvis returns before anything is sent. A
            // finished copy yields a byte count, so it never takes that branch.
            requireContext().contentResolver.openInputStream(data.data!!)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return
            send(V2TIMManager.getMessageManager().createImageMessage(file.path))
        } else if (requestCode == REQUEST_LOCATION) {
            val point = data.getParcelableExtra<LatLonPoint>("location") ?: return
            val desc = data.getStringExtra("message") ?: ""
            // createLocationMessage takes the description first, then longitude before latitude. A
            // missing "message" gives an empty description.
            send(V2TIMManager.getMessageManager().createLocationMessage(desc, point.longitude, point.latitude))
        }
    }

    /**
     * Every outgoing message goes to chatInfo.id with no group id. A failure is only toasted, and
     * the message is not added to the list.
     */
    private fun send(msg: V2TIMMessage) {
        V2TIMManager.getMessageManager().sendMessage(msg, chatInfo.id, null, 0, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(t: V2TIMMessage) {
                    // A sent message is appended only after the send succeeds, and only when its
                    // userID differs from its sender.
                    if (t.userID != t.sender) show(t)
                }

                override fun onError(code: Int, desc: String?) {
                    ToastUtil.toastShortMessage("发送失败: $desc")
                }
            })
    }

    private fun show(msg: V2TIMMessage) {
        // Appends at the end: with 3 messages shown, a new one lands at index 3, which is
        // announced as inserted and scrolled to.
        messages.add(msg)
        list.adapter?.notifyItemInserted(messages.size - 1)
        list.scrollToPosition(messages.size - 1)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The element type picks the row kind, so location messages get their own holder and every
         * other type shares the plain row.
         */
        override fun getItemViewType(position: Int) = messages[position].elemType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION)
            /**
             * The location row starts as a bare FrameLayout with full width and wrap-content
             * height (-1, -2), which MessageLocationHolder fills when it is bound.
             */
            MessageLocationHolder(FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) }) else object :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false)) {}

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val msg = messages[position]
            // A location row is laid out by its holder from a MessageInfo wrapper and skips the
            // text and image code below.
            if (holder is MessageLocationHolder) return holder.layoutVariableViews(MessageInfo(msg), position)
            val text = holder.itemView.findViewById<TextView>(R.id.msgText)!!
            val image = holder.itemView.findViewById<ImageView>(R.id.msgImage)!!
            (holder.itemView as LinearLayout).gravity = if (msg.isSelf) Gravity.END else Gravity.START
            // Rows are recycled, so the image is hidden first, and only an image message shows it
            // again.
            image.visibility = View.GONE
            when (msg.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> text.text = msg.textElem.text
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    // An image message shows a text label and the picture from the image element's
                    // local path.
                    text.text = "[图片]"
                    image.visibility = View.VISIBLE
                    image.setImageURI(android.net.Uri.parse(msg.imageElem.path))
                }
            }
        }
    }

    companion object {
        /**
         * These request codes tell the two picker results apart in onActivityResult.
         */
        const val REQUEST_IMAGE = 1
        const val REQUEST_LOCATION = 2
        const val SELECT_LOCATION = "com.fenlalor.app.ui.activity.selectlocation.SelectLocationActivity"
    }
}
