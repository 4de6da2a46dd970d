/*
 * Starts file downloads and ties their lifetime to this view model. downloadFile asks
 * ApiRepository for a Single, subscribes the shared error and success handlers to it, and stores
 * the subscription in one CompositeDisposable. onCleared disposes that container, which cancels
 * every download still in flight so neither handler runs afterwards.
 */
package app.files.adapter;

import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DownloadViewModel extends ViewModel {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public final void downloadFile(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Single fileRequest = ApiRepository.INSTANCE.getFile(url);
        DownloadCompleteHandler completeHandler = DownloadCompleteHandler.INSTANCE;
        // The error handler comes first and the success handler second. No scheduler is applied
        // here, so callbacks run on whatever threads the returned Single uses.
        Disposable subscription = SubscribersKt.subscribeBy(fileRequest, DownloadErrorHandler.INSTANCE, completeHandler);
        CompositeDisposable disposables = this.compositeDisposable;
        if (disposables != null) {
            // Downloads are tracked only so onCleared can cancel them. Nothing is removed when one
            // finishes, so the container grows with each call.
            disposables.add(subscription);
        }
    }

    @Override
    public void onCleared() {
        CompositeDisposable disposable = compositeDisposable;
        if (disposable != null) {
           Intrinsics.checkNotNull(compositeDisposable);
            // The container is disposed only once. After that, CompositeDisposable disposes any
            // subscription added to it right away, so a downloadFile call after onCleared is
            // cancelled at once.
            if (!(disposable).isDisposed()) {
                disposable = compositeDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

        super.onCleared();
    }

    public DownloadViewModel() {
    }
}
