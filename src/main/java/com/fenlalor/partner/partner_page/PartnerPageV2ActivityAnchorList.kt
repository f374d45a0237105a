/*
 * Supplies anchor views: every call returns a new, empty ArrayList with zero initial capacity.
 */
package com.fenlalor.partner.partner_page

import android.view.View

/**
 * 锚点View列表
 */
object PartnerPageV2ActivityAnchorList : () -> ArrayList<View> {
    override fun invoke() = ArrayList<View>(0)
}
