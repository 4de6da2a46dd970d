/*
 * Opens the phone dialer prefilled with the vendor number from the current UserSession when the
 * call button, wired up by VendorProductsObserver, is tapped.
 */
package com.zalnorix.ui.vendor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.UserSession;

public final class CallClickListener implements View.OnClickListener {
    public final VendorProductsObserver observer;

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent("android.intent.action.DIAL");
        StringBuilder builder = new StringBuilder("tel:");
        UserSession session = UserSession.Companion.getInstance();
        // With no session the null is appended as the text "null", giving "tel:null"; ACTION_DIAL
        // only prefills the dialer and places no call itself.
        intent.setData(Uri.parse(builder.append(session != null ? session.getVendorNumber() : null).toString()));
        this.observer.activity.startActivity(intent);
    }

    public CallClickListener(VendorProductsObserver vendorProductsObserver) {
        this.observer = vendorProductsObserver;
    }
}
