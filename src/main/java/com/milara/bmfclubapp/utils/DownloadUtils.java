/*
 * Streams an HTTP response body to a file on a new thread for each call, reporting start, percent
 * progress, success or failure to the listener. Every listener call runs on that worker thread,
 * not on the main thread.
 */
package com.milara.bmfclubapp.utils;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.network.RawUrlService;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches a file by its full address into a path on a worker thread, telling the listener when it
 * starts, how far it is (percent) and how it ended.
 */
public class DownloadUtils {

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onDownloadSuccess(String savePath);

        void onDownloadFailed(String msg);
    }

    /**
     * Full addresses only (@Url), so the base URL is never used.
     */
    public static final RawUrlService service = new Retrofit.Builder()
            .baseUrl(BaseApplication.getInstance().getString(R.string.api_base_url))
            .build()
            .create(RawUrlService.class);

    public static void download(String url, String savePath, DownloadListener listener) {
        new Thread(() -> {
            listener.onStart();
            try {
                Response<ResponseBody> response = service.fetchByUrl(url).execute();
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an IOException, so it ends in onDownloadFailed with
                    // a message such as "HTTP 404".
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; then no progress is
                // reported, only the start and the end.
                long total = response.body().contentLength();
                long done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(savePath)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // done * 100 is computed in long before dividing, so 8192 of 16384
                            // bytes gives 50. It fires once per chunk read, so the same percent
                            // may repeat.
                            listener.onProgress((int) (done * 100 / total));
                        }
                    }
                }
                listener.onDownloadSuccess(savePath);
            } catch (IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }
        }).start();
    }
}
