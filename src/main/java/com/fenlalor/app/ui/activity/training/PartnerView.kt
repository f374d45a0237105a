package com.fenlalor.app.ui.activity.training

import com.fenlalor.app.base.BaseView

/**
 * @描述 陪练视图层交互
 */

interface PartnerView : BaseView {

}
