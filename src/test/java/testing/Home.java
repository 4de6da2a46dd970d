package testing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.utils.bottombar.CustomBottomBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** HomeActivity started as the splash screen starts it, for a signed-in user. */
public final class Home {
    private Home() {
    }

    public static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    }

    public static HomeActivity start(String phone, Intent intent) {
        StandIn.server();
        StandIn.online();
        SignIn.as(phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The one fragment of the container that is not hidden. */
    public static Fragment shown(HomeActivity home) {
        Fragment found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.activityHome_container && !f.isHidden()) {
                assertEquals("one fragment shows", null, found);
                found = f;
            }
        }
        return found;
    }

    /** The arguments of the fragment showing, which must be of that type. */
    public static Bundle shownArgs(HomeActivity home, Class<? extends Fragment> type) {
        Fragment shown = shown(home);
        assertEquals(type, shown.getClass());
        return shown.getArguments();
    }

    /** Taps a bottom bar tab: 0 profile, 1 cart, 2 category, 3 search, 4 home. */
    public static void tap(HomeActivity home, int tab) {
        CustomBottomBar bar = home.findViewById(R.id.activityHome_bottomBar);
        bar.findViewWithTag(tab).performClick();
        ShadowLooper.idleMainLooper();
    }
}
