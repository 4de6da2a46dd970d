/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification that
 * opens SplashActivity. onMessageReceived takes the body and title from the message's notification
 * payload. When there is no such payload, it takes them from the extras of the message converted
 * to an intent. It then picks at most one routing extra in a fixed priority and passes everything
 * to sendNotification. sendNotification builds the launch intent and wraps it in a PendingIntent
 * keyed by that extra. It then makes sure the channel exists on API 26+ and posts the
 * notification.
 */
package com.zalnorix

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalnorix.ui.splash.SplashActivity

import java.util.Date

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Firebase calls this when the device's registration token changes, and the token is passed on
     * unchanged.
     */
    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // No notification payload: read title, body and extras from the message intent.
        if (remoteMessage.notification == null) {
            val intentNotification = remoteMessage.toIntent()
            // A message without a body extra is not shown; a missing title is left empty.
            val body = intentNotification.getStringExtra("body") ?: return
            val title = intentNotification.getStringExtra("title") ?: ""
            // Only the first routing key present is used, in the order product_id, category_id,
            // internal_url, dialog_link, search. For example, a message carrying both
            // category_id=7 and search=shoes opens with only category_id=7.
            if(intentNotification.getStringExtra("product_id") != null) {
                sendNotification(body, title,
                        intentNotification.getStringExtra("product_id"),
                    "product_id")
            }else if(intentNotification.getStringExtra("category_id") != null){
                sendNotification(body, title,
                        intentNotification.getStringExtra("category_id"),
                    "category_id")
            }else if(intentNotification.getStringExtra("internal_url") != null){
                sendNotification(body, title,
                        intentNotification.getStringExtra("internal_url"),
                    "internal_url")
            }else if(intentNotification.getStringExtra("dialog_link") != null){
                sendNotification(body, title,
                        intentNotification.getStringExtra("dialog_link"),
                    "dialog_link")
            }else if(intentNotification.getStringExtra("search") != null){
                sendNotification(body, title,
                        intentNotification.getStringExtra("search"),
                    "search")
            }
            else{
                // With none of the routing keys present, the notification opens SplashActivity
                // with no extra.
                sendNotification(body, title, null, null)
            }
        } else {
            val notification = remoteMessage.notification
            if (notification != null) {
                // This uses the same priority as the intent branch, but reads from the data map,
                // and the title from the notification payload defaults to empty.
                if(data.get("product_id") != null) {
                    sendNotification(notification.body!!, notification.title ?: "", data.get("product_id"), "product_id")
                }else if(data.get("category_id") != null){
                    sendNotification(notification.body!!, notification.title ?: "", data.get("category_id"), "category_id")
                }else if(data.get("internal_url") != null){
                    sendNotification(notification.body!!, notification.title ?: "", data.get("internal_url"), "internal_url")
                }else if(data.get("dialog_link") != null){
                    sendNotification(notification.body!!, notification.title ?: "", data.get("dialog_link"), "dialog_link")
                }else if(data.get("search") != null){
                    sendNotification(notification.body!!, notification.title ?: "", data.get("search"), "search")
                }else{
                    sendNotification(notification.body!!, notification.title ?: "", null, null)
                }

            }
        }
    }

    // Posts a notification that opens SplashActivity, passing messageData under messageKey
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun sendNotification(messageBody: String, title: String, messageData : String?= null, messageKey : String ?= null) {
        val intent = Intent(this, SplashActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing SplashActivity in the
        // task instead of stacking them under a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // messageKey is non-null whenever messageData is, since every caller passes both or
        // neither.
        if(messageData != null ) {
            intent.putExtra(messageKey,messageData);
        }
        // One request code per key and value: FLAG_UPDATE_CURRENT then refreshes only a
        // notification of the same target, and earlier ones keep their own extras.
        val pendingIntent =
            PendingIntent.getActivity(this, "$messageKey=$messageData".hashCode(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT
                // alone. With no extra, the key string is "null=null", so every plain notification
                // shares one request code.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            })
        if(messageData != null ) {
            intent.putExtra(messageKey,messageData);
        }
        // The id from this string resource is used both for the builder and for the channel
        // created below, so they match.
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel needs to be created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second channel, so
            // this can run on every message.
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The id is the current time in milliseconds narrowed to Int, so successive posts normally
        // get different ids and do not replace one another.
        notificationManager.notify(Date().time.toInt(), notificationBuilder.build())
    }

    private fun handleNow() {
    }

    private fun sendRegistrationToServer(token: String?) {
    }



}
