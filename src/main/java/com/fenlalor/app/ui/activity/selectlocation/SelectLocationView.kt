/*
 * Marker view contract for the location selection screen, adding nothing to BaseView.
 */
package com.fenlalor.app.ui.activity.selectlocation

import com.fenlalor.app.base.BaseView

interface SelectLocationView : BaseView{
}
