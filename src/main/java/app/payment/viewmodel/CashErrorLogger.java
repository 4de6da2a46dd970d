/*
 * Reusable error callback for the cash request: it logs the Throwable through Helpers with a
 * payment-cash prefix.
 */
package app.payment.viewmodel;

import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CashErrorLogger extends Lambda implements Function1 {
   public static final CashErrorLogger INSTANCE = new CashErrorLogger();

   /**
    * Generic Function1 entry point; casts to Throwable and returns Unit.
    */
   public Object invoke(Object o) {
      this.invoke((Throwable)o);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable e) {
      Helpers.logThrowable(e, Helpers.errorMessage(e, "it", "fragment-payment-cash onError: "));
   }

   public CashErrorLogger() {
      super(1);
   }
}
