package com.zalnorix.ui.vendor;

import android.content.DialogInterface;

/**
 * Positive button of the exit dialog; it leaves without saving, and the edits are discarded.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final BackClickListener this$0;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.activity.finish();
    }

    public ExitConfirmListener(BackClickListener backClickListener) {
        this.this$0 = backClickListener;
    }
}
