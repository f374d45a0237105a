/*
 * Downloads one URL into outputFile on a background thread and reports the outcome to listener on
 * the main thread. doInBackground runs the request synchronously and streams the body into the
 * file in 2048-byte chunks while publishing percentages. It returns null on success or a message
 * string on failure, and onProgressUpdate and onPostExecute forward these to the DownloadCallback.
 * Both public fields are read without null checks, so listener and outputFile must be assigned
 * before execute().
 */
package com.fenlalor.invoice;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileAsyncTask extends AsyncTask<String, Integer, String> {

    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onFailure(String message);

        void onProgress(int progress);
    }

    public DownloadCallback listener;

    public File outputFile;

    @Override
    public String doInBackground(String... urls) {
        // Only the first argument is used as the URL; any further ones are ignored.
        String downloadUrl = urls[0];
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        // Each task builds its own client, and execute() blocks this worker thread until the
        // response headers arrive or the call fails.
        Call call = new OkHttpClient().newCall(request);
        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            // A connection failure ends the task with the exception message as its result.
            return e.getMessage();
        }

        // A non-2xx status ends the task, and the HTTP reason phrase (or the status code when there
        // is none) becomes the failure message.
        if (!response.isSuccessful()) {
            response.close();
            return TextUtils.isEmpty(response.message()) ? "HTTP " + response.code() : response.message();
        }

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        byte[] buffer = new byte[2048];

        try {
            inputStream = response.body().byteStream();
            // contentLength() is -1 when the server sends no length, and the total > 0 check below
            // relies on that to skip progress.
            long total = response.body().contentLength();

            // mkdir() creates only the last missing directory level, so the parent's own parent
            // must already exist; otherwise the task ends with the fixed message below.
            if (!(outputFile.getParentFile().exists() || outputFile.getParentFile().mkdir())) {
                return "目录创建失败";
            }
            fileOutputStream = new FileOutputStream(outputFile);

            long sum = 0;
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                sum += len;

                // 更新下载进度
                int progress = (int) ((sum * 1.0f / total) * 100);
                // Progress is a percentage of contentLength, published once per chunk of up to
                // 2048 bytes when the length is known. For example, 1024 of 4096 bytes gives 25.
                if (total > 0) {
                    publishProgress(progress);
                }
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions with no message fall back to toString(), so a failure caught here always
            // yields a non-empty result.
            return TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage();
        } finally {
            // Both streams are closed whether the copy succeeded or failed; close errors are only
            // logged and do not change the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A null result is the success signal that onPostExecute checks for.
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        if (TextUtils.isEmpty(result)) {
            Uri saveFileUri = Uri.fromFile(outputFile);
            listener.onSuccess(saveFileUri.toString());
        } else {
            listener.onFailure(result);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // Runs on the main thread with the single percentage passed to publishProgress.
        listener.onProgress(values[0]);
    }
}
