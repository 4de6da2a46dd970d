/*
 * Shows a success toast reading "Download Complete" when a file request succeeds. A single shared
 * INSTANCE is passed as the success callback by DownloadViewModel.downloadFile, and the response
 * itself is only null-checked, never read.
 */
package app.files.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppUtilsKt;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class DownloadCompleteHandler extends Lambda implements Function1 {
    public static final DownloadCompleteHandler INSTANCE = new DownloadCompleteHandler();

    /**
     * This is the untyped entry point used when the object is called as a one-argument function.
     * It casts the argument to Response, so any other type throws ClassCastException, then returns
     * Unit.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke((Response) value);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Response<ResponseBody> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtilsKt.successToast("Download Complete");
    }

    public DownloadCompleteHandler() {
        super(1);
    }
}
