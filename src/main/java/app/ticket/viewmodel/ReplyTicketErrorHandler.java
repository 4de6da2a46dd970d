package app.ticket.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.TicketReplayResponse;
import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Logs the failure and gives the reply LiveData an answer with status 0, so the thread hears of it.
 */
public final class ReplyTicketErrorHandler implements Function1<Throwable, Unit> {
    public final MutableLiveData<TicketReplayResponse> liveData;

    public ReplyTicketErrorHandler(MutableLiveData<TicketReplayResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Throwable it) {
        Helpers.logThrowable(it, Helpers.errorMessage(it, "it", "splash errorToast: "));
        liveData.setValue(new TicketReplayResponse(0, String.valueOf(it.getMessage())));
        return Unit.INSTANCE;
    }
}
