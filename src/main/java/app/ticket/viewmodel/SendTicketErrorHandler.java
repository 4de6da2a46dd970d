package app.ticket.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.SendTicketResponse;
import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Logs the failure and gives the send LiveData an answer with status 0, so the form hears of it.
 */
public final class SendTicketErrorHandler implements Function1<Throwable, Unit> {
    public final MutableLiveData<SendTicketResponse> liveData;

    public SendTicketErrorHandler(MutableLiveData<SendTicketResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Throwable it) {
        Helpers.logThrowable(it, Helpers.errorMessage(it, "it", "splash errorToast: "));
        liveData.setValue(new SendTicketResponse(String.valueOf(it.getMessage()), 0));
        return Unit.INSTANCE;
    }
}
