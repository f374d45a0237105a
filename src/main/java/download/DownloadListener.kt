package download

import java.io.File

/** Result of a download started by DownloadBuilder.listener: progress, the saved file or the error text. */
interface DownloadListener {
    fun onFailure(errstr: String?)
    fun onSuccess(result: File?)
    fun onProgress(progress: Long, total: Long)
}
