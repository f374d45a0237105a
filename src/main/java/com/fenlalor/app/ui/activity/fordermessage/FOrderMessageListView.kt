/*
 * Declares FOrderMessageListView as a BaseView that adds no callbacks of its own.
 */
package com.fenlalor.app.ui.activity.fordermessage

import com.fenlalor.app.base.BaseView

interface FOrderMessageListView : BaseView
