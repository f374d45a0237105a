/*
 * Binds each activity to a manager row, showing title, time and place, then either the fee or the
 * leader text, and a status line with the registration count.
 */
package com.fenlalor.culb.manager_activite

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import io.swagger.client.CommunityActivityVO

class MyActiviteAdapter(list: ArrayList<CommunityActivityVO>) :
    BaseQuickAdapter<CommunityActivityVO, BaseViewHolder>(R.layout.item_activite_manager, list) {

    init {
        // Registers the three buttons so their taps reach the activity's child click listener
        // along with the row position.
        addChildClickViewIds(R.id.sendBtn,R.id.manageBtn,R.id.cancleActiviteBtn)
    }

    override fun convert(holder: BaseViewHolder, item: CommunityActivityVO) {
        holder.setText(R.id.titleTxt, item.title.toString())
        holder.setText(R.id.timeTxt, "活动时间：" + item.time)
        holder.setText(R.id.locationTxt, item.place.toString())
        val freeTxt=holder.getView<TextView>(R.id.freeTxt)
        val priceTxt=holder.getView<TextView>(R.id.priceTxt)
        val leaderTxt=holder.getView<TextView>(R.id.leaderTxt)
        val numTxt=holder.getView<TextView>(R.id.numTxt)
        val cancleTxt=holder.getView<TextView>(R.id.cancleActiviteBtn)
        // Fee type 2 shows the price labels with the fee; every other type hides them and shows
        // the leader text instead.
        if (item.feeType == 2) {
            priceTxt.visibility = View.VISIBLE
            freeTxt.visibility = View.VISIBLE
            leaderTxt.visibility = View.GONE
            freeTxt.text = item.fee.toString()
        } else {
            priceTxt.visibility = View.GONE
            freeTxt.visibility = View.GONE
            leaderTxt.visibility = View.VISIBLE
        }

        val stringBuffer = StringBuilder()
        if (item.state == 1) {
            stringBuffer.append("活动报名中")
        } else {
            stringBuffer.append("活动报名结束")
        }
        // State 3 hides the cancel button with INVISIBLE, so it still keeps its space in the
        // layout.
        if(item.state==3){
            cancleTxt.visibility=View.INVISIBLE
        }else{
            cancleTxt.visibility=View.VISIBLE
        }
        // For example, state 1 with 5 registrations gives the sign-up text followed by |5人.
        stringBuffer.append("|").append(item.registeredNum).append("人")
        numTxt.text = stringBuffer.toString()
    }
}
