/*
 * A screen where the user enters a bonus code. onCreate inflates the layout, lifts the toolbar
 * with an elevation and wires two buttons: the submit button goes to SetBonusClickListener, and
 * the back icon finishes the activity. compositeDisposable collects the request subscriptions that
 * the click listener adds, and onDestroy disposes them so pending requests stop delivering
 * results. Companion.start is the entry point that other code uses to open this screen.
 */
package com.zalnorix.ui.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.db.ViewIds;

import com.zalnorix.R;
import com.zalnorix.utils.ColoredToolbar;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BonusActivity extends AppCompatActivity {
    /**
     * Package-private so that SetBonusClickListener can add its subscription here; it is shared
     * state between the activity and the listener.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    public static final BonusActivity.BonusActivityCompanion Companion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       this.setContentView(R.layout.activity_bonus);
       ColoredToolbar toolbar = (ColoredToolbar)this.findViewById(ViewIds.bonusActivity_toolbar);
       Intrinsics.checkNotNullExpressionValue(toolbar, "bonusActivity_toolbar");
       // The elevation value is in pixels, as View.setElevation takes it.
       toolbar.setElevation(10.0F);
       ((AppCompatButton)this.findViewById(ViewIds.bonusActivity_btn_setBonus)).setOnClickListener(new SetBonusClickListener(this));
       ((AppCompatImageView)this.findViewById(ViewIds.bonusActivity_iv_back)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
             BonusActivity.this.finish();
          }
       });
    }

    @Override
    public void onDestroy() {
       // Disposing is skipped when the container is already disposed. The nested null checks keep
       // a null field from reaching dispose().
       if (this.compositeDisposable != null) {
          CompositeDisposable disposable = this.compositeDisposable;
          Intrinsics.checkNotNull(disposable);
          if (!disposable.isDisposed()) {
             disposable = this.compositeDisposable;
             if (disposable != null) {
                disposable.dispose();
             }
          }
       }

       // super.onDestroy() runs only after the subscriptions are released.
       super.onDestroy();
    }

    static {
       // The single Companion instance is built once when the class loads, through the marker
       // constructor.
       Companion = new BonusActivity.BonusActivityCompanion((DefaultConstructorMarker)null);
    }

    public static final class BonusActivityCompanion {
       public final void start(Context context) {
          Intrinsics.checkNotNullParameter(context, "context");
          Intent intent = new Intent(context, BonusActivity.class);
          // Starts the activity with a plain explicit Intent; no extras or flags are added.
          context.startActivity(intent);
       }

       private BonusActivityCompanion() {
       }

       /**
        * The marker argument is ignored. This constructor only gives the static initializer a way
        * to reach the private one.
        */
       public BonusActivityCompanion(DefaultConstructorMarker marker) {
          this();
       }
    }
}
