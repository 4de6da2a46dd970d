package app.ticket.viewmodel;

import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Only logs the failure. The send LiveData is never set on error.
 */
public final class SendTicketErrorHandler implements Function1<Throwable, Unit> {
    public static final SendTicketErrorHandler INSTANCE = new SendTicketErrorHandler();

    public SendTicketErrorHandler() {
    }

    @Override
    public Unit invoke(Throwable it) {
        Helpers.logThrowable(it, Helpers.errorMessage(it, "it", "splash errorToast: "));
        return Unit.INSTANCE;
    }
}
