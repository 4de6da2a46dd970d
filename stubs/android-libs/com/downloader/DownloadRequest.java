// Stand-in for the PRDownloader library: see PRDownloader.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download: the body goes to fileName + ".part" in dirPath and is renamed to fileName when
 * complete. Callbacks run on the main thread.
 */
public final class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger IDS = new AtomicInteger();

    private final DownloadRequestBuilder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
    private OnProgressListener progressListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    /**
     * This listener and the cancel one are kept but never called in this stub, which cannot pause
     * or cancel a download; PRDownloader calls them when a download is paused or cancelled.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download in the background and returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids here simply count up from 1 with each call, unlike PRDownloader, which derives the
        // id from the url, directory and file name, so the same download keeps the same id.
        int id = IDS.incrementAndGet();
        EXECUTOR.execute(() -> run(listener));
        return id;
    }

    private void run(OnDownloadListener listener) {
        File dir = new File(builder.dirPath);
        File part = new File(dir, builder.fileName + ".part");
        File target = new File(dir, builder.fileName);
        long done = PRDownloader.config.databaseEnabled && part.exists() ? part.length() : 0;
        if (startListener != null) {
            main.post(startListener::onStartOrResume);
        }
        Request.Builder request = new Request.Builder().url(builder.url);
        if (done > 0) {
            request.header("Range", "bytes=" + done + "-");
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                fail(listener, new Error("HTTP " + response.code()));
                return;
            }
            boolean resumed = response.code() == 206;
            if (!resumed) {
                done = 0;
            }
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : done + length;
            dir.mkdirs();
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(part, resumed)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (progressListener != null) {
                        Progress progress = new Progress(done, total);
                        main.post(() -> progressListener.onProgress(progress));
                    }
                }
            }
            if (!part.renameTo(target)) {
                fail(listener, new Error("cannot rename " + part));
                return;
            }
            main.post(listener::onDownloadComplete);
        } catch (Exception e) {
            fail(listener, new Error(e.toString()));
        }
    }

    private void fail(OnDownloadListener listener, Error error) {
        main.post(() -> listener.onError(error));
    }
}
