/*
 * Shows fee rule entries as a list, one question-and-answer pair per row.
 */
package com.fenlalor.app.ui.activity.surety

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.EnsureFeeConfigVo

class SuretyAdapter(data: MutableList<EnsureFeeConfigVo.EnsureFeeRuleQABean>) :
    BaseQuickAdapter<EnsureFeeConfigVo.EnsureFeeRuleQABean, BaseViewHolder>(
    R.layout.item_surety_answer, data
) {
    /**
     * Sets both texts on every bind, so a recycled row never shows the previous entry's question
     * or answer.
     */
    override fun convert(helper: BaseViewHolder, item: EnsureFeeConfigVo.EnsureFeeRuleQABean) {
        helper.setText(R.id.text1, item.question)
        helper.setText(R.id.text2, item.answer)
    }

}
