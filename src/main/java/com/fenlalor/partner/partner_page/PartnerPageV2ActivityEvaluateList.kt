/*
 * Supplies review lists: every call returns a new, empty ArrayList with zero initial capacity.
 */
package com.fenlalor.partner.partner_page

import io.swagger.client.PartnerEvaluateVO

/**
 * 评价列表
 */
object PartnerPageV2ActivityEvaluateList : () -> ArrayList<PartnerEvaluateVO> {
    override fun invoke() = ArrayList<PartnerEvaluateVO>(0)
}
