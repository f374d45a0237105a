/*
 * Binds one use record of a coupon to each row, showing the field name, a date and a status.
 */
package com.fenlalor.app.ui.activity.rights

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.BenefitUseRecordVO

class RightsDetialsAdapter(list: MutableList<BenefitUseRecordVO>?) : BaseQuickAdapter<BenefitUseRecordVO, BaseViewHolder>(R.layout.acitivity_rights_detials_record_item,list) {
    public override fun convert(helper: BaseViewHolder, item: BenefitUseRecordVO) {
        helper.setText(R.id.hint_txt,"${item.fieldName}")
        // State 1 shows the use time as "已使用" (used); any other state shows the cancel time as
        // "已撤销" (revoked).
        if (item.state == 1) {
            helper.setText(R.id.date_txt,"${item.useTime}")
            helper.setText(R.id.status_txt,"已使用")
        } else {
            helper.setText(R.id.date_txt,"${item.cancelTime}")
            helper.setText(R.id.status_txt,"已撤销")
        }
    }
}
