/*
 * Sets the vendor ticket-list LiveData to the response body on each successful emission; the
 * Response wrapper is dropped, so the status code and headers are lost, and an error response
 * arrives as null.
 */
package app.ticket.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.GetTicketResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class TicketListObserver implements Function1<Response<GetTicketResponse>, Unit> {
    public final MutableLiveData<GetTicketResponse> liveData;

    public TicketListObserver(MutableLiveData<GetTicketResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Response<GetTicketResponse> it) {
        liveData.setValue(it.body());
        return Unit.INSTANCE;
    }


}
