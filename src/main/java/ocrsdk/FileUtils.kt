/*
 * Reads the whole file at a path into memory as one byte array.
 */
package ocrsdk

import java.io.File

object FileUtils {
    @JvmStatic
    fun readBytes(path: String): ByteArray = File(path).readBytes()
}
