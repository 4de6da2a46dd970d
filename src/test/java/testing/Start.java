package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import com.zalnorix.ui.splash.SplashActivity;

/** The app started as Android starts it, and the activities it starts followed. */
public final class Start {
    private Start() {
    }

    /** The launcher's intent: MAIN/LAUNCHER, for the manifest's launcher activity. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** A device as a phone is: online, with an ANDROID_ID (Robolectric's is null). */
    public static void device() {
        StandIn.server();
        StandIn.online();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f2c9a7d31e04b68");
    }

    /** Starts the splash screen from this intent on such a device, with the stand-in serving. */
    public static SplashActivity splash(Intent intent) {
        device();
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Waits for the app to start an activity, checks its class and returns its intent. */
    public static Intent next(Class<? extends Activity> expected) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        StandIn.idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to start an activity of this class and starts it as Android would. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return Robolectric.buildActivity(expected, next(expected)).setup().get();
    }
}
