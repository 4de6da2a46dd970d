// Stand-in for the net.gotev uploadservice library: see UploadServiceConfig.
package net.gotev.uploadservice.protocols.multipart;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A multipart/form-data upload of parameters and files, sent in the background. The observer is
 * told on the main thread while its lifecycle owner is not destroyed; after that only of the end,
 * through onCompletedWhileNotObserving.
 */
public final class MultipartUploadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String serverUrl;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private String method = "POST";

    public MultipartUploadRequest(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        body.addFormDataPart(name, value);
        return this;
    }

    /** filePath is a file's path or a content:// or file:// URI (read through the resolver). */
    public MultipartUploadRequest addFileToUpload(String filePath, String parameterName) {
        MediaType octets = MediaType.parse("application/octet-stream");
        if (!filePath.startsWith("content:") && !filePath.startsWith("file:")) {
            File file = new File(filePath);
            body.addFormDataPart(parameterName, file.getName(), RequestBody.create(file, octets));
            return this;
        }
        Uri uri = Uri.parse(filePath);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("no stream for " + filePath);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
            body.addFormDataPart(parameterName, name, RequestBody.create(bytes.toByteArray(), octets));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + filePath, e);
        }
        return this;
    }

    /** Starts the upload. */
    public void subscribe(Context observerContext, LifecycleOwner owner, RequestObserverDelegate delegate) {
        // Here the upload runs on a new single-thread executor and shows no notification. The
        // observer gets one progress event before the request and one after a successful response,
        // and no events in between. The library instead runs uploads in its own Android service
        // with a notification and reports progress as the bytes are sent.
        Handler main = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            MultipartBody multipart = body.build();
            long total;
            try {
                total = multipart.contentLength();
            } catch (Exception e) {
                total = -1;
            }
            UploadInfo started = new UploadInfo(0, total);
            UploadInfo finished = new UploadInfo(total, total);
            post(main, owner, () -> delegate.onProgress(observerContext, started));
            Request request = new Request.Builder().url(serverUrl).method(method, multipart).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                ServerResponse serverResponse = new ServerResponse(text);
                if (response.isSuccessful()) {
                    post(main, owner, () -> {
                        delegate.onProgress(observerContext, finished);
                        delegate.onSuccess(observerContext, finished, serverResponse);
                    });
                } else {
                    post(main, owner, () -> delegate.onError(observerContext, finished,
                            new Exception("HTTP " + response.code() + ": " + text)));
                }
            } catch (Exception e) {
                post(main, owner, () -> delegate.onError(observerContext, started, e));
            }
            main.post(() -> {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    delegate.onCompleted(observerContext, finished);
                } else {
                    delegate.onCompletedWhileNotObserving();
                }
            });
        });
    }

    private static void post(Handler main, LifecycleOwner owner, Runnable event) {
        main.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                event.run();
            }
        });
    }
}
