/*
 * Kotlin zero-argument lambda that VendorActivity hands to ViewModelLazy as its store producer,
 * returning the activity's ViewModelStore so the view model outlives configuration changes.
 */
package com.zalnorix.ui.vendor;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.$this_viewModels.getViewModelStore();
        // A null store throws here instead of reaching ViewModelLazy.
        Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity vendorActivity) {
        super(0);
        this.$this_viewModels = vendorActivity;
    }
}
