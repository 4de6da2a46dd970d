/*
 * Handles a tap on the submit button. It reads and trims the entered code and shows an error toast
 * if the code is empty. Otherwise it shows the loading view and sends the code through
 * ApiRepository.setBonus. The result goes to SetBonusResponseHandler on success or to
 * SetBonusErrorHandler on failure, and the subscription is registered with the activity's
 * compositeDisposable so that onDestroy can release it.
 */
package com.zalnorix.ui.bonus;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.db.ViewIds;
import app.api.ApiRepository;
import app.core.AppUtilsKt;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SetBonusClickListener implements View.OnClickListener {
   /**
    * Both handlers reach the activity's views through this field, so all three objects act on the
    * same screen.
    */
   public final BonusActivity activity;

   @Override
   public final void onClick(View it) {
      AppCompatEditText codeInput = (TextInputEditText)this.activity.findViewById(ViewIds.bonusActivity_edt_code);
      Intrinsics.checkNotNullExpressionValue(codeInput, "bonusActivity_edt_code");
      // After trimming, an input of only spaces counts as empty, so "   " goes to the error toast
      // instead of the request.
      String code = StringsKt.trim(String.valueOf(codeInput.getText())).toString();

      if (code.length() == 0) {
         AppUtilsKt.errorToast("\u06a9\u062f \u0645\u0639\u062a\u0628\u0631\u06cc \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
      } else {
         View loadingView = this.activity.findViewById(ViewIds.bonusActivity_viewLoading);
         Intrinsics.checkNotNullExpressionValue(loadingView, "bonusActivity_viewLoading");
         // The view is shown before the request, and one of the two handlers
         // hides it again.
         loadingView.setVisibility(View.VISIBLE);
         Single request = ApiRepository.INSTANCE.setBonus(code);
         Function1 onSuccess = new SetBonusResponseHandler(this);
         Function1 onError = new SetBonusErrorHandler(this);
         // subscribeBy takes the error callback before the success callback, which is why onError
         // is passed first.
         Disposable subscription = SubscribersKt.subscribeBy(request, onError, onSuccess);
         CompositeDisposable disposables = this.activity.compositeDisposable;
         // If the activity's container is null, the subscription is not tracked, and onDestroy
         // cannot dispose it.
         if (disposables != null) {
            disposables.add(subscription);
         }
      }

   }

   public SetBonusClickListener(BonusActivity activity) {
      this.activity = activity;
   }
}
