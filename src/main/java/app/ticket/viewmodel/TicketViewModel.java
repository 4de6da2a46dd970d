/*
 * Starts ticket API calls through ApiRepository and hands each caller a fresh LiveData, which a
 * paired observer fills on success and a paired error handler handles on failure. Every method
 * follows the same steps: create the LiveData, subscribe the repository stream with the error
 * handler first and the success observer second, register the subscription in the shared
 * CompositeDisposable, and return the LiveData before any result exists. onCleared disposes that
 * container, which cancels pending requests. Each call starts a new request, so calling a method
 * twice yields two LiveData objects and two network calls.
 */
package app.ticket.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;
import app.db.offer.GetTicketResponse;
import app.db.offer.SendTicketResponse;
import app.db.offer.TicketMsgResponse;
import app.db.offer.TicketReplayResponse;
import app.db.offer.TicketResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

public final class TicketViewModel extends ViewModel {

    // Tracks every subscription so they are disposed when the ViewModel is cleared
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Returns at once. The LiveData gets the server's answer, or on error one with status 0 from
     * the error handler.
     */
    public final MutableLiveData<SendTicketResponse> sendTicket(String typeId, String productId, String subject, String msgText) {

        MutableLiveData<SendTicketResponse> mutableLiveData = new MutableLiveData<>();
        // Example: if the request fails with the message "timeout", SendTicketErrorHandler sets
        // SendTicketResponse("timeout", 0); on success the observer sets the server body instead,
        // which may be null.
        Disposable disposable = SubscribersKt.subscribeBy(ApiRepository.INSTANCE.sendTicket(typeId, productId, subject, msgText), new SendTicketErrorHandler(mutableLiveData), new SendTicketObserver(mutableLiveData));
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }

        return mutableLiveData;
    }

    public final MutableLiveData<TicketReplayResponse> replayTicket(int ticketId, String reply_text) {

        MutableLiveData<TicketReplayResponse> mutableLiveData = new MutableLiveData<>();
        // Same flow as sendTicket. On failure the reply handler sets a TicketReplayResponse with
        // status 0 and the exception message, so the caller hears of failures too.
        Disposable disposable = SubscribersKt.subscribeBy(ApiRepository.INSTANCE.replayTicket(ticketId, reply_text), new ReplyTicketErrorHandler(mutableLiveData), new ReplyTicketObserver(mutableLiveData));
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }

        return mutableLiveData;
    }

    public final LiveData<GetTicketResponse> getTickets() {

        MutableLiveData<GetTicketResponse> mutableLiveData = new MutableLiveData<>();
        // The list error handler posts nothing, so on failure this LiveData never receives a
        // value; callers see it only as read-only LiveData.
        Disposable disposable = SubscribersKt.subscribeBy(ApiRepository.INSTANCE.getVendorTickets(), TicketListErrorHandler.INSTANCE, new TicketListObserver(mutableLiveData));
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }

        return mutableLiveData;
    }

    public final LiveData<TicketResponse> getTicketSettings() {

        MutableLiveData<TicketResponse> mutableLiveData = new MutableLiveData<>();
        Disposable disposable = SubscribersKt.subscribeBy(ApiRepository.INSTANCE.getTicketSettings(), TicketSettingsErrorHandler.INSTANCE, new TicketSettingsObserver(mutableLiveData));
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }

        return mutableLiveData;
    }


    public final MutableLiveData<TicketMsgResponse> getTicketMessagesById(int ticketId) {

        MutableLiveData<TicketMsgResponse> mutableLiveData = new MutableLiveData<>();
        // Failure here is silent in the same way as in getTickets, because
        // TicketMessagesErrorHandler only logs.
        Disposable disposable = SubscribersKt.subscribeBy(ApiRepository.INSTANCE.getTicketsById(ticketId), TicketMessagesErrorHandler.INSTANCE, new TicketMessagesObserver(mutableLiveData));
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }

        return mutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            // Once disposed, a CompositeDisposable disposes anything added to it later at once, so
            // a subscription started after clearing is cancelled as soon as it is registered.
            compositeDisposable.dispose();
        }
    }


}
