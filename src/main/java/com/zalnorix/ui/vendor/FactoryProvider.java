/*
 * Kotlin zero-argument lambda that VendorActivity passes to ViewModelLazy as the factory producer;
 * it yields the activity's default ViewModelProvider.Factory only when the view model is first
 * requested.
 */
package com.zalnorix.ui.vendor;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModels;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        // A null factory throws here instead of reaching ViewModelLazy.
        Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public FactoryProvider(ComponentActivity vendorActivity) {
        super(0);
        this.$this_viewModels = vendorActivity;
    }
}
