/*
 * Runs when the bonus request returns an HTTP response. It always hides the loading view first.
 * For a successful response it reads the status from the BaseResponse body. Status 1 shows a
 * success toast and closes the screen, while -2 and -3 each show their own error toast. Any other
 * status, and any unsuccessful HTTP response, ends with no message.
 */
package com.zalnorix.ui.bonus;

import android.view.View;

import app.db.ViewIds;
import app.db.offer.BaseResponse;
import app.core.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

public final class SetBonusResponseHandler extends Lambda implements Function1 {
   public final SetBonusClickListener listener;

   @Override
   public Object invoke(Object response) {
      // The untyped invoke is what the subscriber calls; it casts to Response, delegates to the
      // typed method and returns Unit.
      this.invoke((Response)response);
      return Unit.INSTANCE;
   }

   public final void invoke(Response<BaseResponse> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      View loadingView = this.listener.activity.findViewById(ViewIds.bonusActivity_viewLoading);
      Intrinsics.checkNotNullExpressionValue(loadingView, "bonusActivity_viewLoading");
      // The view is hidden before any check, so it clears on every response,
      // including unsuccessful HTTP ones.
      loadingView.setVisibility(View.GONE);
      if (it.isSuccessful()) {
         Object body = it.body();
         // A successful response with a null body throws here instead of reaching the status
         // check.
         Intrinsics.checkNotNull(body);
         Intrinsics.checkNotNullExpressionValue(body, "it.body()!!");
         int result = ((BaseResponse)body).getStatus();
         String message;
         // Status is checked from -3 through -2 to 1. For example, status -2 fails the first test,
         // takes the else branch of the second, and shows that branch's error toast.
         if (result != -3) {
            if (result != -2) {
               if (result != 1) {
                  // Any other status, such as 0, returns without a toast, leaving the user on the
                  // screen.
                  return;
               }

               message = "\u0628\u0646 \u062a\u062e\u0641\u06cc\u0641 \u062b\u0628\u062a \u0634\u062f";
               AppUtilsKt.successToast(message);
               // The activity is finished only for status 1, so after either error toast the user
               // stays on the screen and can enter another code.
               this.listener.activity.finish();
            } else {
               message = "\u0628\u0646 \u062a\u062e\u0641\u06cc\u0641 \u0642\u0628\u0644\u0627 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a";
               AppUtilsKt.errorToast(message);
            }
         } else {
            message = "\u0628\u0646 \u062a\u062e\u0641\u06cc\u0641 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f";
            AppUtilsKt.errorToast(message);
         }
      }

   }

   public SetBonusResponseHandler(SetBonusClickListener listener) {
      // Arity 1 for the single response argument; listener gives access to the activity's views
      // and its finish method.
      super(1);
      this.listener = listener;
   }
}
