/*
 * Receives the result of a ticket reply sent by SendReplyClickListener and first closes the
 * loading dialog that listener opened.
 */
package com.zalnorix.ui.vendor.ticket

import androidx.lifecycle.Observer
import app.db.offer.TicketReplayResponse
import app.core.errorToast
import app.core.successToast

class ReplyResultObserver(
    val sendReplyClickListener: SendReplyClickListener
):Observer<TicketReplayResponse> {


    override fun onChanged(response: TicketReplayResponse) {
        sendReplyClickListener.activity.loadingDialog.dialog.dismiss()
        // Status 1 means success, and getData then refetches the ticket's messages; any other
        // status only shows an error.
        if (response.status==1){
            successToast("جواب شما با موفقیت ارسال شد.")
            sendReplyClickListener.activity.getData()
        }else{
            errorToast("متاسفانه مشکلی در ارسال جواب بوجود آمده است.")
        }
    }

}
