/*
 * Positive-button handler for the unsaved-changes dialog built by BackClickListener; confirming
 * finishes the vendor activity and drops edits that were not saved.
 */
package com.zalnorix.ui.vendor;

import android.content.DialogInterface;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final BackClickListener backClickListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.backClickListener.activity.finish();
    }

    public ExitConfirmListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }
}
