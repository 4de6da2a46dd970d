/*
 * Keeps the Firebase Cloud Messaging token in a static field and starts the two asynchronous
 * Firebase requests. fetchFcmToken returns at once, and FcmTokenListener stores the token later,
 * only on success. The result of getTopicFcm is only logged, by FcmTopicListener.
 */
package app.util;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FcmManager {
    public static final FcmManager INSTANCE = new FcmManager();

    private static String fcmToken = "";

    private FcmManager() {
    }

    public final String getFcmToken() {
        return fcmToken;
    }

    public final void setFcmToken(String fcmToken) {
        FcmManager.fcmToken = fcmToken;
    }

    public final void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(FcmTokenListener.INSTANCE);
    }

    public final void getTopicFcm() {
        FirebaseMessaging.getInstance().subscribeToTopic("publish_younit_all_user")
                .addOnCompleteListener(FcmTopicListener.INSTANCE);
    }
}
