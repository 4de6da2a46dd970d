/*
 * Copies a ticket-settings response body into its LiveData, one value per successful emission.
 * Only the body survives, so a non-2xx response arrives as null and observers must check for it.
 */
package app.ticket.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.db.offer.TicketResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class TicketSettingsObserver implements Function1<Response<TicketResponse>, Unit> {
    public final MutableLiveData<TicketResponse> liveData;

    public TicketSettingsObserver(MutableLiveData<TicketResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Response<TicketResponse> it) {
        liveData.setValue(it.body());
        return Unit.INSTANCE;
    }


}
