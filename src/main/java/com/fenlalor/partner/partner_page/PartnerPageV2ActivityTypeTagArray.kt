/*
 * Supplies tag lists: every call returns a new, empty ArrayList with zero initial capacity.
 */
package com.fenlalor.partner.partner_page

/**
 * 类型标签列表
 */
object PartnerPageV2ActivityTypeTagArray : () -> ArrayList<String> {
    override fun invoke() = ArrayList<String>(0)
}
