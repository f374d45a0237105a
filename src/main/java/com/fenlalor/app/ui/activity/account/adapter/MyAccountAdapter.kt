/*
 * Binds income and expense records into rows that show the time, the balance before the change,
 * the content, and the changed amount. The record's type picks the icon, the amount colour and the
 * sign put before the amount. Colours are resolved through the adapter context on every bind, and
 * the records themselves are only read.
 */
package com.fenlalor.app.ui.activity.account.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R

import io.swagger.client.IncomeExpendVO

import java.util.ArrayList

class MyAccountAdapter(list: ArrayList<IncomeExpendVO>) : BaseQuickAdapter<IncomeExpendVO, BaseViewHolder>(R.layout.item_voucher_item, list) {
    override fun convert(holder: BaseViewHolder, item: IncomeExpendVO) {

        val imgTb = holder.getView<ImageView>(R.id.mImgTb)
        val ivTitle = holder.getView<TextView>(R.id.mImgTitle)
        val ivTime = holder.getView<TextView>(R.id.mImgTime)
        val ivNo = holder.getView<TextView>(R.id.mImgNo)
        val ivYe = holder.getView<TextView>(R.id.mImgYe)

        // String templates print a null field as the text "null".
        ivTime.setText("${item.createTime}")
        ivYe.setText("余额:"+item.moneyPre)
        ivTitle.setText("${item.content}")
        // Type 1 shows "+" in FE3A3A. Types 3 and 9 show "-" in 1C1C1C. Every other value,
        // including 2, falls to the else branch and shows "+" in FE3A3A. For example, type 3 with
        // moneyChange 20 gives "-20".
        when (item.type) {

            1 -> {

                //配练收入
                ivNo.setTextColor(context.getResources().getColor(R.color.color_FE3A3A))
                imgTb.setImageResource(R.drawable.icon_v1_account_peilianshouru)
                // The sign is prepended to moneyChange as it stands, so the shown sign comes from
                // type alone.
                ivNo.setText("+"+item.moneyChange)
            }


            3 -> {
                //订单退款
                ivNo.setTextColor(context.getResources().getColor(R.color.color_1C1C1C))
                imgTb.setImageResource(R.drawable.icon_v1_account_dingdantuikuan)

                ivNo.setText("-"+item.moneyChange)

            }

            9 -> {
                //正在提现
                ivNo.setTextColor(context.getResources().getColor(R.color.color_1C1C1C))
                imgTb.setImageResource(R.drawable.icon_v1_account_tixianzhong)

                ivNo.setText("-"+item.moneyChange)
            }
            else -> {
                ivNo.setTextColor(context.getResources().getColor(R.color.color_FE3A3A))
                //提现失败
                imgTb.setImageResource(R.drawable.icon_v1_account_tixianzhong_fail)
                ivNo.setText("+"+item.moneyChange)

            }
        }


    }


}
