/*
 * Span that colors its text and may underline it; when tapped with a non-empty url, it has the
 * fragment open that url in WebViewActivity.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import android.text.TextPaint
import android.view.View
import com.fenlalor.app.utils.RecordClickSpan
import app.rx.schedule.AppContext
import app.rx.schedule.StringUtils

/**
 * 超链接ClickSpan
 */
class LinkSpan(private val url: String, private val fragment: EditServiceTimeFragment, private val colorRes: Int, private val underline: Boolean) : RecordClickSpan() {

    override fun onClick(widget: View) {
        super.onClick(widget)
        if (StringUtils.isNotEmpty(url)) {
            EditServiceTimeFragment.launchWebView(fragment, url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // colorRes is a color resource id, resolved through the app context each time the span is
        // drawn.
        ds.color = AppContext.get().resources.getColor(colorRes)
        ds.isUnderlineText = underline
    }
}
