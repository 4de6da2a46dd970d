/*
 * Delivers the body of a ticket-messages response to the LiveData given at construction. It must
 * run on the main thread, because setValue requires it, and it passes a null body through as null.
 */
package app.ticket.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.TicketMsgResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class TicketMessagesObserver implements Function1<Response<TicketMsgResponse>, Unit> {
    public final MutableLiveData<TicketMsgResponse> liveData;

    public TicketMessagesObserver(MutableLiveData<TicketMsgResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Response<TicketMsgResponse> it) {
        liveData.setValue(it.body());
        return Unit.INSTANCE;
    }


}
