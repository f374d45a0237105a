package callback;

import java.io.File;

/** Result of a download started by DownloadBuilder.enqueue: progress, the saved file or the error text. */
public interface DownloadHandler {
    void onFailure(String msg);

    void onFinish(File response);

    void onProgress(long num, long total);
}
