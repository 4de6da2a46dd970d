/*
 * Filters the vendor product list as the user types in the search box, forwarding the whole
 * current text to the adapter's Filter on every change.
 */
package com.zalnorix.ui.vendor;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final VendorProductsObserver observer;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android's Filter does the filtering off the main thread and publishes the result
        // afterwards.
        this.observer.activity.vendorAdapter.getFilter().filter(s);
    }

    public SearchTextWatcher(VendorProductsObserver vendorProductsObserver) {
        this.observer = vendorProductsObserver;
    }
}
