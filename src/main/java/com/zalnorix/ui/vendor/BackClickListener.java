/*
 * Handles taps on the toolbar back icon, finishing VendorActivity directly unless it reports
 * unsaved edits, in which case a confirmation dialog decides.
 */
package com.zalnorix.ui.vendor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class BackClickListener implements View.OnClickListener {
    public final VendorActivity activity;

    @Override
    public final void onClick(View it) {
        // The negative button has a null listener, so it only dismisses the dialog and the
        // activity stays open.
        if (!this.activity.isEditted()) {
            this.activity.finish();
        } else {
            (new AlertDialog.Builder(this.activity)).setTitle("خروج").setMessage("قیمت های ویرایش شده هنوز ذخیره نشده اند. آیا از خروج خود مطمئن هستید؟").setPositiveButton("بله", new ExitConfirmListener(this)).setNegativeButton("خیر", null).show();
        }

    }

    public BackClickListener(VendorActivity vendorActivity) {
        this.activity = vendorActivity;
    }
}
