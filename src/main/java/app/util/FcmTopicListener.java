/*
 * Logs the outcome of the topic subscription under the tag FCM at error priority. It changes no
 * state, so a failed subscription is not retried here.
 */
package app.util;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTopicListener implements OnCompleteListener<Void> {
    public static final FcmTopicListener INSTANCE = new FcmTopicListener();

    @Override
    public final void onComplete(Task<Void> task) {
        String msg = !task.isSuccessful()
                ? "ERROR_SET_TOPIC"
                : "SUCCESS_SET_TOPIC -> publish_younit_all_user";
        Log.e("FCM", msg);
    }

}
