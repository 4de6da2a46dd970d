/*
 * Pushes the body of a send-ticket Retrofit response into the held LiveData. setValue only works
 * on the main thread, and a non-2xx response has a null body, which is passed on unchanged.
 */
package app.ticket.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.SendTicketResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class SendTicketObserver implements Function1<Response<SendTicketResponse>, Unit> {
    public final MutableLiveData<SendTicketResponse> liveData;

    public SendTicketObserver(MutableLiveData<SendTicketResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Response<SendTicketResponse> it) {
        liveData.setValue(it.body());
        return Unit.INSTANCE;
    }


}
