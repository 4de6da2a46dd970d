/*
 * Listens for SMS Retriever broadcasts and hands either the one-time code cut from the message
 * text or a timeout to one registered callback. The callback must be set through initOTPListener
 * before the broadcast arrives, or the result is dropped without notice.
 */
package com.zalnorix.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {

    interface OTPCallback {
        fun onOTPReceived(otp: String)

        fun onOTPTimeOut()
    }

    /**
     * Holds one listener only, so a second initOTPListener call replaces the first; while it is
     * null, received codes and timeouts are ignored.
     */
    private var otpReceiver: OTPCallback? = null

    fun initOTPListener(receiver: OTPCallback) {
        this.otpReceiver = receiver;
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras

            // The status extra is cast directly, so this expects the SMS Retriever intent to carry
            // extras.
            val status = extras!![SmsRetriever.EXTRA_STATUS] as Status
            // Status codes other than SUCCESS and TIMEOUT fall through with no callback.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS ->{
                    val message: String = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String;
                    Log.d("OTP_Message", message)
                    // Index 1 is the text between the first and second separator. For example,
                    // "Your code: 482913" gives " 482913", which is trimmed to "482913". A message
                    // with no ':' or '-' yields null, so no callback is made.
                    val otp = message.split(":", "-").getOrNull(1)
                    if (otpReceiver != null && otp != null) {
                        // The code is the part after the first ':' or '-' separator
                        otpReceiver!!.onOTPReceived(
                            otp.trim()
                        );
                    }
                }
                CommonStatusCodes.TIMEOUT ->{
                    if (otpReceiver != null)
                        otpReceiver?.onOTPTimeOut()
                }
            }
        }
    }
}
