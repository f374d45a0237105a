package html

import android.text.Html
import android.text.Spanned

/** Renders the small HTML snippets (font colours) the order screens put into text views. */
object HtmlUtils {
    @JvmStatic
    fun fromHtml(source: String): Spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}
