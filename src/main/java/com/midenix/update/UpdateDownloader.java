/*
 * Downloads a file over HTTP asynchronously with OkHttp and writes it under the app's files
 * directory, reporting progress, success or failure through DownloadListener. One shared instance
 * and one client serve every download. Listener callbacks run on OkHttp's background thread, not
 * on the caller's thread.
 */
package com.midenix.update;

import androidx.annotation.NonNull;

import com.midenix.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateDownloader {

    private final OkHttpClient client = new OkHttpClient();
    private static UpdateDownloader instance;

    private UpdateDownloader() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static UpdateDownloader getInstance() {
        if (instance == null) {
            instance = new UpdateDownloader();
        }
        return instance;
    }

    /**
     * Resolves dirPath against the app's internal files directory, creating missing folders, and
     * returns its absolute path.
     */
    private String createDownloadDir(String dirPath) throws IOException {
        File dir = new File(BaseApplication.getInstance().getFilesDir(), dirPath);
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }

        return dir.getAbsolutePath();
    }

    public void download(final String url, final String dirPath, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int len;
                byte[] buf = new byte[2048];
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    // The body stream is taken before the status check so that the finally block
                    // closes it on the failure path too.
                    inputStream = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        listener.onFailed();
                        return;
                    }
                    long total = response.body().contentLength();
                    String filePath = createDownloadDir(dirPath);
                    // The file name is the last URL segment, and an existing file of that name is
                    // overwritten.
                    File file = new File(filePath, getFileName(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of the declared length: 2048 of 4096 bytes gives 50; when the
                        // length is unknown (-1) or zero, progress stays 0.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    listener.onSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // Any exception while writing, including a directory that cannot be written,
                    // ends in onFailed rather than a thrown error.
                    listener.onFailed();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    @NonNull
    private String getFileName(String url) {
        // Takes everything after the last slash, so …/files/app.apk gives app.apk; a URL without a
        // slash is returned whole, since the index becomes 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface DownloadListener {
        void onSuccess(String path);

        void onProgress(int progress);

        void onFailed();
    }
}
