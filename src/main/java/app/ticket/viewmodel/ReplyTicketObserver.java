/*
 * Forwards a successful reply-ticket Retrofit response to the LiveData it was built with by
 * setting the parsed body; a non-2xx status gives a null body, which observers then receive as
 * null.
 */
package app.ticket.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.TicketReplayResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class ReplyTicketObserver implements Function1<Response<TicketReplayResponse>, Unit> {
    public final MutableLiveData<TicketReplayResponse> liveData;

    public ReplyTicketObserver(MutableLiveData<TicketReplayResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Response<TicketReplayResponse> it) {
        liveData.setValue(it.body());
        return Unit.INSTANCE;
    }


}
