package testing;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import stubs.apiserver.ApiServer;

/**
 * The API server stand-in, started once for the test run on a free port, with the app pointed at
 * it by the zalnorix.host setting; and a wait for the app's calls, which answer on the main
 * looper.
 */
public final class StandIn {
    private static ApiServer server;

    private StandIn() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            // The build reserves a port and points the app at it before any app starts.
            server = ApiServer.start(Integer.getInteger("api.port", 0));
            System.setProperty("zalnorix.host", server.origin());
        }
        return server;
    }

    /** app.util.isConnected() asks for a WIFI or MOBILE network by name; Robolectric's have none. */
    public static void online() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
    }

    /** Subscribes and runs the main looper until the call answers; returns its value. */
    public static <T> T await(Single<T> single) {
        TestObserver<T> observer = single.test();
        idleUntil(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /**
     * Runs the main looper until the stand-in has had nothing to answer for 100 ms, so that the
     * answers to a test's calls reach that test and not the next one.
     */
    static void settle() {
        if (server == null) {
            return;
        }
        long[] lastBusy = {System.currentTimeMillis()};
        idleUntil(() -> {
            long now = System.currentTimeMillis();
            if (server.busy()) {
                lastBusy[0] = now;
            }
            return now - lastBusy[0] >= 100;
        });
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer from the stand-in");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
