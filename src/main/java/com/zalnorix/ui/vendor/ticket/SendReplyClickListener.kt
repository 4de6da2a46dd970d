/*
 * Sends the reply typed on the ticket screen, showing a loading dialog and handing the view
 * model's result to a ReplyResultObserver.
 */
package com.zalnorix.ui.vendor.ticket

import android.view.View
import android.widget.EditText
import app.core.errorToast
import com.zalnorix.R

class SendReplyClickListener(
    val activity:TicketInfoActivity
):View.OnClickListener {

    override fun onClick(v: View) {

        val text=activity.findViewById<EditText>(R.id.editText).text.toString().trim()
        // The trimmed length must exceed 3, so "abc" is rejected and "abcd" is sent.
        if (text.length>3){
            activity.loadingDialog.show(activity,"در حال ارسال")

            activity.viewModel.replayTicket(activity.ticket!!.id,text)
                 .observe(
                     activity,
                     ReplyResultObserver(this)
                 )
        }else{
            errorToast("متن جواب باید حداقل 4 کاراکتر باشد.")
        }
    }
}
