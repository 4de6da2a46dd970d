/*
 * Reusable error callback for the payment reservation request, passed to subscribeBy. It logs the
 * Throwable with a payment prefix and changes no state, so the reservation LiveData gets no value.
 */
package app.payment.viewmodel;

import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReservationErrorLogger extends Lambda implements Function1 {
   public static final ReservationErrorLogger INSTANCE = new ReservationErrorLogger();

   /**
    * Generic Function1 entry point; casts to Throwable, delegates to the typed overload and
    * returns Unit.
    */
   public Object invoke(Object o) {
      this.invoke((Throwable)o);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable e) {
      Helpers.logThrowable(e, Helpers.errorMessage(e, "it", "fragment-payment onError: "));
   }

   public ReservationErrorLogger() {
      super(1);
   }
}
