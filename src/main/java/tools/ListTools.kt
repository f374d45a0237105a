package tools

/** List checks of the coach list rows. */
object ListTools {
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
