/*
 * Logs that the SMS Retriever started; LoginActivity attaches it as the success listener.
 */
package com.zalnorix.ui.login

import app.core.l
import com.google.android.gms.tasks.OnSuccessListener

object SmsStartedListener : OnSuccessListener<Void> {

    override fun onSuccess(v: Void?) {

        l("SMS Retriever Started.")
    }
}
