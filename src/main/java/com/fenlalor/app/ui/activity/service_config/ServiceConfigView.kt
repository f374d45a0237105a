/*
 * Declares an empty view contract that adds no methods beyond BaseView.
 */
package com.fenlalor.app.ui.activity.service_config

import com.fenlalor.app.base.BaseView

interface ServiceConfigView :BaseView {
}
