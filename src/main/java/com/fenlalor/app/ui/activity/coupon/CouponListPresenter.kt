/*
 * Empty presenter for the coupon list, built with a null argument.
 */
package com.fenlalor.app.ui.activity.coupon

import com.fenlalor.app.base.BasePresenter

class CouponListPresenter protected constructor() : BasePresenter<CouponListView?>(null) {}
