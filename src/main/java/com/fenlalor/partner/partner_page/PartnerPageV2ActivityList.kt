/*
 * Supplies post lists: every call returns a new, empty ArrayList with zero initial capacity.
 */
package com.fenlalor.partner.partner_page

import com.fenlalor.bean.MyCommunityObjectVo

/**
 * 动态列表
 */
object PartnerPageV2ActivityList : () -> ArrayList<MyCommunityObjectVo> {
    override fun invoke() =  ArrayList<MyCommunityObjectVo>(0)
}
