/*
 * Shows a dialog with one checkbox, inflated from the fragment_shipping_accept_rule layout, and
 * reports whether it is checked to a single listener held in a static field shared by every
 * instance. The checkbox handler stores the new state in isCheckedValue and then calls onDismiss.
 * A real dismissal also lands in onDismiss, so both paths report the same flag. Callers set the
 * listener through Companion before showing the dialog; without one, nothing is reported.
 */
package app.cart.checkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.zalnorix.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptRuleDialog extends DialogFragment {
   /**
    * Static, so it outlives any single dialog, and each setOnAcceptRuleListener call replaces it
    * rather than adding another.
    */
   private static AcceptRuleListener onAcceptRuleListener;
   private AppCompatCheckBox checkBox;
   /**
    * Last state seen from the checkbox; it starts false, so dismissing without a toggle reports
    * false.
    */
   private boolean isCheckedValue;
   public static final AcceptRuleDialog.AcceptRuleDialogCompanion Companion = new AcceptRuleDialog.AcceptRuleDialogCompanion((DefaultConstructorMarker)null);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.fragment_shipping_accept_rule, container, false);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
      // Both branches hand the stored flag to the listener; with a null listener the state is not
      // reported anywhere.
      if (this.isCheckedValue) {
         AcceptRuleListener listener = onAcceptRuleListener;
         if (listener == null) {
            return;
         }

         listener.onAcceptRuleChange(true);
      } else {
         AcceptRuleListener listener = onAcceptRuleListener;
         if (listener == null) {
            return;
         }

         listener.onAcceptRuleChange(false);
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // With back-button and outside-touch cancelling turned off, the dialog stays open until it
      // is closed some other way.
      if (this.getDialog() != null) {
         Dialog dialog = this.getDialog();
         if (dialog != null) {
            dialog.setCancelable(false);
         }

         dialog = this.getDialog();
         if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
         }
      }

      View checkBoxView = view.findViewById(R.id.fragmentShippingAcceptRule_cb);
      Intrinsics.checkNotNullExpressionValue(checkBoxView, "view.findViewById(R.id.f\u2026entShippingAcceptRule_cb)");
      this.checkBox = (AppCompatCheckBox)checkBoxView;
      AppCompatCheckBox box = this.checkBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("checkBox");
      }

      // Every toggle reports the new state to the listener right away.
      box.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag must be stored before onDismiss runs, because onDismiss reads it rather
            // than the checkbox.
            AcceptRuleDialog.this.isCheckedValue = isChecked;
            AcceptRuleDialog fragment = AcceptRuleDialog.this;
            Dialog dialog = fragment.getDialog();
            // Throws if the fragment has no dialog at the moment of the toggle.
            Intrinsics.checkNotNull(dialog);
            Intrinsics.checkNotNullExpressionValue(dialog, "dialog!!");
            fragment.onDismiss(dialog);
         }
      });
   }

   public static final class AcceptRuleDialogCompanion {
      public final AcceptRuleListener getOnAcceptRuleListener() {
         return AcceptRuleDialog.onAcceptRuleListener;
      }

      /**
       * Attaches an empty arguments Bundle; the listener is not passed here and has to be set
       * through setOnAcceptRuleListener.
       */
      public final AcceptRuleDialog newInstance() {
         AcceptRuleDialog fragment = new AcceptRuleDialog();
         fragment.setArguments(new Bundle());
         return fragment;
      }

      public final void setOnAcceptRuleListener(AcceptRuleListener listener) {
         AcceptRuleDialog.onAcceptRuleListener = listener;
      }

      private AcceptRuleDialogCompanion() {
      }

      public AcceptRuleDialogCompanion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Receives true when the checkbox was checked at the time of reporting, false otherwise.
    */
   public interface AcceptRuleListener {
      void onAcceptRuleChange(boolean isAccepted);
   }
}
