/*
 * Logs why the SMS Retriever failed to start; LoginActivity attaches it as the failure listener.
 */
package com.zalnorix.ui.login

import app.core.l
import com.google.android.gms.tasks.OnFailureListener

object SmsFailedListener : OnFailureListener {

    override fun onFailure(exception: Exception) {

        l("SMS Retriever Failed to start :  ${exception.localizedMessage}")
    }
}
