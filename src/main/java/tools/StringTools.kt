package tools

/** String checks of the coach list rows. */
object StringTools {
    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !s.isNullOrEmpty()
}
