package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import app.util.BoxProvider;
import testing.AppRunner;
import testing.Start;

/**
 * Starts the app as Android does, in Robolectric: the API stand-in serving, the manifest's
 * Application created (Robolectric does it), the launcher activity started from the MAIN/LAUNCHER
 * intent, then each activity the app starts. Every screen reached is saved as
 * target/screens/NN-Name.png and its visible texts printed. Not part of the test suite (surefire
 * picks up *Test classes only); run it with
 * {@code mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** How long a screen may wait for its calls before it counts as settled. */
    private static final long SETTLE_MS = 4_000;
    private static final long MAX_SCREENS = 10;

    private final File dir = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        Start.device(); // the stand-in serving; the device online, with an ANDROID_ID
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application: " + app.getClass().getName());
        dir.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowApplication shadowApp = shadowOf(app);
        while (intent != null && shots < MAX_SCREENS) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== Started: " + type.getSimpleName() + " from " + intent);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();

            // The app's calls answer on the main looper: run it until the app starts another
            // activity or nothing has started for SETTLE_MS.
            long until = System.currentTimeMillis() + SETTLE_MS;
            while (shadowApp.peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            save(type.getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(type.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            intent = shadowApp.getNextStartedActivity();
        }
        System.out.println("== Stored: provinces " + BoxProvider.INSTANCE.getProvinceBox().count()
                + ", cities " + BoxProvider.INSTANCE.getCityBox().count()
                + ", categories " + BoxProvider.INSTANCE.getCategoryBox().count()
                + ", featured products " + BoxProvider.INSTANCE.getFeaturedProductBox().count()
                + ", offers " + BoxProvider.INSTANCE.getOfferBox().count());
    }

    private void save(String name, View root) throws IOException {
        File png = new File(dir, String.format(Locale.ROOT, "%02d-%s.png", ++shots, name));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screen " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        texts(root);
    }

    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().length() > 0) {
                System.out.println("   " + tv.getText());
            } else if (tv.getHint() != null) {
                System.out.println("   [" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
