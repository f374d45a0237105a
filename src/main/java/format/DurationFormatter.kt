package format

import com.fenlalor.app.utils.UtilsTime

/** A video's length in milliseconds as the feed card shows it ("mm:ss", "HH:mm:ss" from one hour). */
object DurationFormatter {
    fun format(millis: Int): String = UtilsTime.formatTimeToStr(millis.toLong())
}
