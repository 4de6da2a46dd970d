/*
 * Runs when the bonus request fails with an exception. It hides the loading view and logs the
 * throwable with a fixed prefix through Helpers.logThrowable; no toast is shown for this case.
 */
package com.zalnorix.ui.bonus;

import android.view.View;

import app.db.ViewIds;
import app.support.util.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetBonusErrorHandler extends Lambda implements Function1 {
   public final SetBonusClickListener listener;

   @Override
   public Object invoke(Object error) {
      // The untyped invoke is the Function1 entry point that the subscriber calls; it casts to
      // Throwable, delegates, and returns Unit.
      this.invoke((Throwable)error);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      View loadingView = this.listener.activity.findViewById(ViewIds.bonusActivity_viewLoading);
      Intrinsics.checkNotNullExpressionValue(loadingView, "bonusActivity_viewLoading");
      // Hidden, so the screen is not left showing the loading view after a failed request.
      loadingView.setVisibility(View.GONE);
      StringBuilder message = (new StringBuilder()).append("setBonus errorToast: ");
      Helpers.logThrowable(it, message);
   }

   public SetBonusErrorHandler(SetBonusClickListener listener) {
      // The value 1 passed to Lambda is the arity, matching the single error argument.
      super(1);
      this.listener = listener;
   }
}
