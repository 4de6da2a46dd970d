// Stand-in for the net.gotev uploadservice library (not served by any registry): only the members
// this app calls; uploads go through OkHttp.
package net.gotev.uploadservice;

import android.content.Context;

public final class UploadServiceConfig {
    private static String defaultNotificationChannel;
    private static boolean debug;

    private UploadServiceConfig() {
    }

    /** The channel that upload notifications would use; debug turns on request logging. */
    public static void initialize(Context context, String notificationChannel, boolean isDebug) {
        defaultNotificationChannel = notificationChannel;
        debug = isDebug;
    }
}
