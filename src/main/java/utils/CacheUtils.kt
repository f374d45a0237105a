/*
 * Adds up the byte lengths of every file under the internal and external cache folders. It formats
 * the total with two decimals in K, M or G, and can empty those folders.
 */
package utils

import android.content.Context
import java.io.File
import java.util.Locale

/** Size of the app's cache folders (internal and external), shown as text, and clearing them. */
object CacheUtils {
    /**
     * listOfNotNull drops externalCacheDir when it is null, so only the internal folder is counted
     * then.
     */
    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * Recurses into folders; a folder whose listFiles gives null counts as 0, and a file counts
     * its length.
     */
    private fun size(f: File): Long = if (f.isDirectory) (f.listFiles() ?: arrayOf()).sumOf { size(it) } else f.length()

    @JvmStatic fun getCacheSize(context: Context): String {
        val bytes = dirs(context).sumOf { size(it) }.toDouble()
        return when {
            // Anything under 1024 bytes shows as "0.00K", even a few bytes.
            bytes < 1024 -> "0.00K"
            // For example, 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.50K"; Locale.US keeps
            // the decimal point a dot.
            bytes < 1024 * 1024 -> String.format(Locale.US, "%.2fK", bytes / 1024)
            bytes < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2fM", bytes / 1024 / 1024)
            else -> String.format(Locale.US, "%.2fG", bytes / 1024 / 1024 / 1024)
        }
    }

    @JvmStatic fun clearCache(context: Context) {
        // Deletes what is inside each folder but keeps the folders themselves; failed deletions
        // are ignored.
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
