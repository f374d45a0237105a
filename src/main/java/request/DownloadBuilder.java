/*
 * Collects download settings through chained setters. enqueue then issues one GET on MyOkHttp's
 * shared client and streams the body to disk off the main thread. Progress, completion and failure
 * are each posted to MyOkHttp.mHandler. listener only adapts a DownloadListener to that handler.
 */
package request;

import callback.DownloadHandler;
import com.fenlalor.invoice.download.MyOkHttp;
import download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A file download on MyOkHttp's client: url, where to save it (filePath, or destination with fileName), an optional
 * tag for MyOkHttp.cancel. enqueue(handler) or listener(listener) starts it; the results reach the callback on the
 * main thread.
 */
public class DownloadBuilder {
    private final MyOkHttp myOkHttp;
    private String url, filePath, destination, fileName;
    private Object tag;

    public DownloadBuilder(MyOkHttp myOkHttp) { this.myOkHttp = myOkHttp; }

    public DownloadBuilder url(String url) { this.url = url; return this; }

    public DownloadBuilder filePath(String filePath) { this.filePath = filePath; return this; }

    public DownloadBuilder destination(String destination) { this.destination = destination; return this; }

    public DownloadBuilder fileName(String fileName) { this.fileName = fileName; return this; }

    public DownloadBuilder tag(Object tag) { this.tag = tag; return this; }

    /**
     * Maps onFinish to the listener's onSuccess; the other two calls pass straight through.
     */
    public void listener(DownloadListener listener) {
        enqueue(new DownloadHandler() {
            @Override public void onFailure(String msg) { listener.onFailure(msg); }
            @Override public void onFinish(File response) { listener.onSuccess(response); }
            @Override public void onProgress(long num, long total) { listener.onProgress(num, total); }
        });
    }

    public void enqueue(DownloadHandler handler) {
        // filePath wins over destination. With neither set, new File(null) throws
        // NullPointerException before any request starts.
        File target = filePath != null ? new File(filePath) : new File(destination);
        // destination is used as a folder only if it already exists as a directory and fileName is
        // set; otherwise it is the file itself.
        if (filePath == null && target.isDirectory() && fileName != null) target = new File(target, fileName);
        final File out = target;
        Request.Builder request = new Request.Builder().url(url);
        if (tag != null) request.tag(tag);
        myOkHttp.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyOkHttp.mHandler.post(() -> handler.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status becomes an IOException, so it takes the same
                    // delete-and-report path as a stream error.
                    if (!r.isSuccessful()) throw new IOException("下载失败: " + r.code());
                    // contentLength is -1 when the server sends no length, and that -1 is what
                    // onProgress receives as total.
                    long total = r.body().contentLength(), done = 0;
                    File parent = out.getParentFile();
                    // Creates any missing parent folders so that FileOutputStream can open the
                    // file.
                    if (parent != null) parent.mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            os.write(buf, 0, n);
                            // Each posted progress captures its own running total. For example,
                            // chunks of 8192, 8192 and 3616 bytes report 8192, 16384 and 20000.
                            final long now = done += n;
                            MyOkHttp.mHandler.post(() -> handler.onProgress(now, total));
                        }
                    }
                    MyOkHttp.mHandler.post(() -> handler.onFinish(out));
                } catch (IOException e) {
                    // Removes the partly written file, so a failed download leaves no partial file
                    // at the target.
                    out.delete();
                    MyOkHttp.mHandler.post(() -> handler.onFailure(e.getMessage()));
                }
            }
        });
    }
}
