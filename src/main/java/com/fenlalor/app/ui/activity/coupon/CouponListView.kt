/*
 * Marker view interface with no members beyond those inherited from BaseView.
 */
package com.fenlalor.app.ui.activity.coupon

import com.fenlalor.app.base.BaseView

interface CouponListView : BaseView {
}
