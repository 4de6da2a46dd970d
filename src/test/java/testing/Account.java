package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.concurrent.TimeUnit;

import app.util.PreferenceHelper;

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
        // A user who has taken the tab's one-time tours: their overlays take every touch.
        PreferenceHelper.setBooleanPreference(home, "PROFILE_HELP", true);
        PreferenceHelper.setBooleanPreference(home, "PROFILE_DISCOUNT_HELP", true);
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
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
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

    /** Types as a person does: into the field once it is scrolled into sight, enabled. */
    public static void type(View form, int id, String text) {
        EditText field = form.findViewById(id);
        inSight(field);
        assertTrue("takes text", field.isEnabled());
        field.setText(text);
    }

    public static void tap(View form, int id) {
        touch(form.findViewById(id));
    }

    /** Taps as a person does: the view scrolled into sight, showing a word or an image, touched on its window. */
    public static void touch(View view) {
        Rect seen = inSight(view);
        assertTrue("shows a word or an image", marked(view));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the view into sight once the screen settles, as a person swipes to it; gives the part of its window it shows in. */
    private static Rect inSight(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect seen = new Rect();
        assertTrue("shows on the screen", view.isShown() && view.getGlobalVisibleRect(seen));
        return seen;
    }

    private static boolean marked(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (marked(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
