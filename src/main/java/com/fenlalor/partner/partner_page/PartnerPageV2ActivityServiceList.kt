/*
 * Supplies service lists: every call returns a new, empty ArrayList with zero initial capacity.
 */
package com.fenlalor.partner.partner_page

import io.swagger.client.PartnerServiceVO

/**
 * 服务列表
 */
object PartnerPageV2ActivityServiceList : () -> ArrayList<PartnerServiceVO> {
    override fun invoke() = ArrayList<PartnerServiceVO>(0)
}
