/*
 * Builds an action sheet of share and manage entries that depend on the constructor flags. The
 * init block sets the layout, wires both close views to dismiss, builds the PlatformVo list and
 * binds it to the recycler through ShareDialogAdapter. A tap forwards the entry's numeric id, not
 * its position, to the listener. Callers therefore switch on ids 1 to 6, and those stay stable
 * whichever entries are hidden.
 */
package com.fenlalor.community.dialog

import android.app.Dialog
import android.content.Context
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.bean.PlatformVo
import kotlinx.android.synthetic.main.dialog_commmunity_share.*

/**
 * 社区分享
 */
class CommunityShareDialog(context: Context,var isMine:Boolean = false,var type:Int) :Dialog(context,R.style.ActionSheetDialogStyle){

    var adapter: ShareDialogAdapter?=null
    var list :List<PlatformVo>?=null

    init {
        setContentView(R.layout.dialog_commmunity_share)
        dialogCloseBtn.setOnClickListener {
            this.dismiss()
        }
        view_click.setOnClickListener {
            this.dismiss()
        }
        list = createList()
        adapter = ShareDialogAdapter(context,list)
        mRecyclerView.adapter = adapter
        // The position indexes list directly, so the adapter must keep the same order as the list
        // it was given.
        mRecyclerView.setOnItemClickListener { _, _, position, _ ->
            listener?.onItemClickListener(list?.get(position)!!.id)
        }
    }

    // Example: isMine false gives ids 1, 2, 3, 4. isMine true with type 1 gives 1, 2, 4, 5, 6, and
    // with any other type it gives 1, 2, 4, 5. type is read only when isMine is true.
    private fun createList(): List<PlatformVo> {
        val list  = mutableListOf<PlatformVo>()
        PlatformVo().apply {
            title = "微信"
            icon = R.drawable.icon_v1_share_wx
            id = 1
            list.add(this)
        }
        PlatformVo().apply {
            title = "朋友圈"
            icon = R.drawable.icon_v1_share_wm
            id = 2
            list.add(this)
        }
        if(!isMine) {
            PlatformVo().apply {
                title = "举报"
                icon = R.drawable.ic_v2_community_reprot
                id = 3
                list.add(this)
            }
        }
        PlatformVo().apply {
            title = "复制链接"
            icon = R.drawable.ic_v2_community_copyurl
            id = 4
            list.add(this)
        }
        if(isMine){
            PlatformVo().apply {
                title = "删除"
                icon = R.drawable.ic_v2_community_delete
                id = 5
                list.add(this)
            }
            if(type == 1) {
                PlatformVo().apply {
                    title = "编辑"
                    icon = R.drawable.ic_v2_community_edit
                    id = 6
                    list.add(this)
                }
            }
        }

        return list
    }
    // The listener is read only inside the click lambda, so setting it after construction still
    // takes effect.
    private var listener:MyShareDialogListener ?= null

    // Callers set it as setListener(...).
    fun setListener(listener: MyShareDialogListener?) {
        this.listener = listener
    }
    interface MyShareDialogListener {
        fun onItemClickListener(platformId:Int)
    }

}
