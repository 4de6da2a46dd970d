/*
 * Reacts to the save response from SaveClickListener: a message equal to "success" clears
 * VendorActivity's edited flag so leaving no longer prompts, while any other message, including
 * null, shows an error toast and keeps the flag set.
 */
package com.zalnorix.ui.vendor;

import androidx.lifecycle.Observer;

import app.db.offer.VendorResponse;
import app.core.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SaveResultObserver<T> implements Observer<VendorResponse> {
    public final SaveClickListener saveClickListener;

    @Override
    public final void onChanged(VendorResponse response) {
        if (Intrinsics.areEqual(response.getMessage(), "success")) {
            this.saveClickListener.activity.setEditted(false);
            AppUtilsKt.successToast("اطلاعات با موفقیت ذخیره شد.");
        } else {
            AppUtilsKt.errorToast("متاسفانه مشکلی در ذخیره ی اطلاعات پیش آمده ، لطفا بعدا امتحان کنید.");
        }

    }

    public SaveResultObserver(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }
}
