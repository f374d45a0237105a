/*
 * Binds each attendee record to a list row showing avatar, name, phone and an order-state label.
 * State 10 shows a registered badge, state 99 shows an invoice button whose text depends on
 * whether an invoice is already set, and any other state shows a blank label. The label is
 * registered for child clicks, so taps on it go to the adapter's item-child-click listener rather
 * than the row click.
 */
package com.fenlalor.culb.signdetail

import android.widget.TextView
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.circleimageview.CircleImageView
import io.swagger.client.UserBaseVO

class SignActiviteAdapter(listDatas: MutableList<UserBaseVO>) : BaseQuickAdapter<UserBaseVO, BaseViewHolder
        >(R.layout.item_photo_attend, listDatas) {
    override fun convert(helper: BaseViewHolder, item: UserBaseVO) {
        val header = helper.getView<CircleImageView>(R.id.header)
        ImageLoader.getInstance().showImage(context, item.headImg, header)
        // String templates turn a null name or phone into the text null rather than an empty
        // field.
        helper.setText(R.id.phone, "${item.name}")
        helper.setText(R.id.tel, "${item.phone}")
        val txtStatus = helper.getView<TextView>(R.id.daka)
        // Other states clear the label, so a recycled row does not keep the text and style it last showed.
        when (item.orderState) {
            10 -> {
                txtStatus.text = "已报名"
                txtStatus.textSize = 14f
                txtStatus.setBackgroundResource(R.drawable.sign_registered)
                txtStatus.setTextColor(context.resources.getColor(R.color.color_20b459))

            }
            99 -> {
                txtStatus.textSize = 10f
                txtStatus.setBackgroundResource(R.drawable.activite_chakan_fapiao)
                txtStatus.setTextColor(context.resources.getColor(R.color.color_369af9))
                // A non-empty invoice means one exists, so the label offers viewing it; otherwise
                // it offers uploading one.
                if(StringUtils.isNotEmpty(item.invoice)){
                    txtStatus.text = "查看发票"
                }else{
                    txtStatus.text = "上传发票"
                }
            }
            else -> {
                txtStatus.text = ""
                txtStatus.background = null
            }
        }
    }


    init {
        addChildClickViewIds(R.id.daka)

    }

}
