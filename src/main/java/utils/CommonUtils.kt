package utils

/** Small checks the message lists use. */
object CommonUtils {
    /** Whether a list has rows to show. */
    fun isShow(list: List<*>?) = list != null && list.isNotEmpty()
}
