/*
 * Logs a failed ticket-list request and does nothing more: no value reaches any LiveData, so list
 * observers get no update. It holds no state, so one shared INSTANCE serves every call.
 */
package app.ticket.viewmodel;

import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TicketListErrorHandler implements Function1<Throwable, Unit> {
    public static final TicketListErrorHandler INSTANCE = new TicketListErrorHandler();

    public TicketListErrorHandler() {
    }

    @Override
    public Unit invoke(Throwable it) {
        Helpers.logThrowable(it, Helpers.errorMessage(it, "it", "splash errorToast: "));
        return Unit.INSTANCE;
    }
}
