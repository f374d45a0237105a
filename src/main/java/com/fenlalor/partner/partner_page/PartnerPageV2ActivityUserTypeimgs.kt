/*
 * Supplies image lists: every call returns a new, empty ArrayList with zero initial capacity.
 */
package com.fenlalor.partner.partner_page

import io.swagger.client.base.ImageInfo

/**
 * 用户类型图片列表
 */
object PartnerPageV2ActivityUserTypeimgs : () -> ArrayList<ImageInfo> {
    override fun invoke() = ArrayList<ImageInfo>(0)
}
