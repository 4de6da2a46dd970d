/*
 * Opens the vendor web page from the current UserSession in whatever app handles ACTION_VIEW when
 * the web button, wired up by VendorProductsObserver, is tapped.
 */
package com.zalnorix.ui.vendor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.UserSession;

public final class WebPageClickListener implements View.OnClickListener {
    public final VendorProductsObserver observer;

    @Override
    public final void onClick(View it) {
        UserSession session = UserSession.Companion.getInstance();
        String webPage = session != null ? session.getVendorWebPage() : null;
        // No session or no stored page means the tap does nothing.
        if (webPage == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(webPage));
        this.observer.activity.startActivity(intent);
    }

    public WebPageClickListener(VendorProductsObserver vendorProductsObserver) {
        this.observer = vendorProductsObserver;
    }
}
