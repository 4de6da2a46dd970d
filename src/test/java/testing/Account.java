package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tab as a signed-in user reaches it: the splash runs with the user's token (it stores
 * the vendor and doctor flags from rpsapi_get_user_groups and fills the province and city boxes),
 * HomeActivity starts from the intent the splash made, and the profile tab is tapped.
 */
public final class Account {
    private Account() {
    }

    public static HomeActivity profileTab(String phone) {
        StandIn.server();
        StandIn.online();
        SignIn.as(phone);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        StandIn.idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Home.start(phone, next);
        Home.tap(home, 0);
        return home;
    }

    /** Clicks a row of the account menu. */
    public static void row(HomeActivity home, int position) {
        click(home.findViewById(R.id.fragmentAccount_rv_items), position);
    }

    /** Lays a list out and clicks the row at the position. */
    public static void click(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
    }

    /** The page of the shown profile editor (EditProfileFragment's pager) of the given class. */
    public static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        layOut(home.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
        for (Fragment f : Home.shown(home).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** The dialog fragment a fragment has opened. */
    public static DialogFragment dialog(Fragment host) {
        StandIn.idleUntil(() -> openDialog(host) != null);
        return openDialog(host);
    }

    private static DialogFragment openDialog(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && !f.isRemoving()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Picks the row at the position in the list dialog (province, city, specialty) the host opened. */
    public static void pick(Fragment host, int position) {
        DialogFragment dialog = dialog(host);
        click(firstList(dialog.requireView()), position);
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the app's last toast (its own view: a TextView in a LinearLayout). */
    public static String lastToast() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    public static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    public static void tap(View form, int id) {
        form.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
