/*
 * Marker view type for the blacklist screen, adding nothing beyond BaseView.
 */
package com.fenlalor.app.ui.activity.blacklist

import com.fenlalor.app.base.BaseView

interface BlackListView : BaseView
