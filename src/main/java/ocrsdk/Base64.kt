package ocrsdk

/** Base64 text of the image bytes sent to the OCR service. */
object Base64 {
    @JvmStatic
    fun encode(data: ByteArray): String = android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)
}
