package app.logging;

import app.core.AppUtilsKt;

/**
 * The app's log line from Java callers: the same tag and level as app.core's logError.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        AppUtilsKt.logError(message);
    }
}
