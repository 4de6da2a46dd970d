/*
 * Turns a failed file request into an error toast that shows the throwable's message. A single
 * shared INSTANCE is passed as the error callback by DownloadViewModel.downloadFile.
 */
package app.files.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppUtilsKt;

import org.jetbrains.annotations.NotNull;

public final class DownloadErrorHandler extends Lambda implements Function1 {
    public static final DownloadErrorHandler INSTANCE = new DownloadErrorHandler();

    @Override
    public Object invoke(Object value) {
        // A non-Throwable argument throws ClassCastException here, before any toast is shown.
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // String.valueOf turns a null message into the text "null", so a toast is still shown.
        AppUtilsKt.errorToast(String.valueOf(it.getMessage()));
    }

    public DownloadErrorHandler() {
        super(1);
    }
}
