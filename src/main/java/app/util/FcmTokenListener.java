/*
 * Completion callback for the token request: the result of a successful task is written into
 * FcmManager, and a failed task leaves the stored token untouched.
 */
package app.util;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public static final FcmTokenListener INSTANCE = new FcmTokenListener();

    @Override
    public final void onComplete(Task<String> task) {
        String msg;
        if (!task.isSuccessful()) {
            msg = "Fetching FCM registration token failed -> " + task.getException();
        } else {
            FcmManager.INSTANCE.setFcmToken(task.getResult());
            msg = "FCM registration token received";
        }
        // Both outcomes are logged at error priority under the tag FCM; the token itself is never
        // logged.
        Log.e("FCM", msg);
    }
}
