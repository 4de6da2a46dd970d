package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import java.text.NumberFormat;
import java.util.Locale;

/** The product detail screen opened in HomeActivity, for the product screens' tests. */
public final class Detail {
    private Detail() {
    }

    /** HomeActivity opened at a product, as the splash hands on a product_id; waits for its name. */
    public static HomeActivity open(String phone, String productId) {
        HomeActivity home = Home.start(phone, Home.intent().putExtra("product_id", productId));
        TextView name = home.findViewById(R.id.fragmentProductDetail_tv_productName);
        StandIn.idleUntil(() -> name.getText().length() > 0);
        return home;
    }

    /** A price as the screen writes it: grouped in the device's locale, then the unit. */
    public static String toman(long toman) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(toman) + " تومان";
    }

    /** How many TextViews in the window show this text (Flashbar adds its own to the window). */
    public static int onScreen(Activity activity, String text) {
        return count(activity.getWindow().getDecorView(), text);
    }

    private static int count(View view, String text) {
        int found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found += count(group.getChildAt(i), text);
            }
        }
        return found;
    }

    public static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    public static boolean shows(HomeActivity home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The list laid out so that its rows exist as views. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment the screen showed last. */
    public static DialogFragment dialog(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                found = (DialogFragment) f;
            }
        }
        return found;
    }
}
