package app.rx.schedule

/** Text checks and masks used across the app; null counts as empty. */
object StringUtils {
    @JvmStatic fun isEmpty(s: CharSequence?) = s == null || s.isEmpty()
    @JvmStatic fun isNotEmpty(s: CharSequence?) = !isEmpty(s)
    @JvmStatic fun isBlank(s: CharSequence?) = s == null || s.isBlank()
    @JvmStatic fun isNotBlank(s: CharSequence?) = !isBlank(s)
    @JvmStatic fun isNotNull(s: CharSequence?) = isNotBlank(s) && s.toString() != "null"
    @JvmStatic fun isEmptyText(s: CharSequence?) = isBlank(s)
    @JvmStatic fun isNullOrEmpty(s: CharSequence?) = isEmpty(s)
    @JvmStatic fun hasText(s: CharSequence?) = isNotBlank(s)

    /** A first order is flagged by a positive count or a true/"1" value. */
    @JvmStatic fun hasFirstOrder(v: Any?) = when (v) {
        is Boolean -> v
        is Number -> v.toInt() > 0
        else -> v != null && (v.toString() == "true" || (v.toString().toIntOrNull() ?: 0) > 0)
    }

    /** 18 characters: 17 digits and a final digit or X. */
    @JvmStatic fun isIdCard(s: CharSequence?) = s != null && Regex("\\d{17}[\\dXx]").matches(s)

    /** 13812345678 -> 138 1234 5678 */
    @JvmStatic fun formatPhone(s: String?): String {
        if (s == null || s.length != 11) return s ?: ""
        return s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7)
    }

    /** 13812345678 -> 138****5678 */
    @JvmStatic fun maskPhone(s: String?): String =
        if (s == null || s.length < 7) s ?: "" else s.substring(0, 3) + "****" + s.substring(s.length - 4)

    /** Keeps the first character of a name. */
    @JvmStatic fun maskName(s: String?): String =
        if (s == null || s.length < 2) s ?: "" else s.substring(0, 1) + "*".repeat(s.length - 1)

    /** Keeps the first 4 and last 4 characters of an id number. */
    @JvmStatic fun maskIdNumber(s: String?): String =
        if (s == null || s.length < 9) s ?: "" else s.substring(0, 4) + "*".repeat(s.length - 8) + s.substring(s.length - 4)
}
