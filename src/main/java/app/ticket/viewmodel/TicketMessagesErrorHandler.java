/*
 * Logs a failed ticket-messages fetch. Unlike the send and reply handlers, it sets no LiveData, so
 * a screen waiting on the messages receives nothing. It is stateless and shared through INSTANCE.
 */
package app.ticket.viewmodel;

import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TicketMessagesErrorHandler implements Function1<Throwable, Unit> {
    public static final TicketMessagesErrorHandler INSTANCE = new TicketMessagesErrorHandler();

    public TicketMessagesErrorHandler() {
    }

    @Override
    public Unit invoke(Throwable it) {
        Helpers.logThrowable(it, Helpers.errorMessage(it, "it", "splash errorToast: "));
        return Unit.INSTANCE;
    }
}
