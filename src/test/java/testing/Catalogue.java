package testing;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zalnorix.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.List;
import app.db.offer.AvailableProduct;
import app.splash.view.SplashView;
import app.splash.view.SplashViewModel;

/**
 * The home, search and catalogue screens' helpers: what the splash screen stores before it opens
 * home (the settings, with the web panel address, and the categories, provinces, cities and
 * featured products in ObjectBox, fetched from the stand-in through the splash's own view model),
 * taps on list rows, slides and texts.
 */
public final class Catalogue {
    private Catalogue() {
    }

    public static void fetch() {
        StandIn.server();
        StandIn.online();
        List<String> told = new ArrayList<>();
        SplashViewModel splash = new SplashViewModel();
        splash.setSplashNavigator(new SplashView() {
            @Override public void showNotificationProducts(ArrayList<AvailableProduct> list) { }
            @Override public void startFetchDataApiCall(long version, String android, String url) { told.add("fetch"); }
            @Override public void goToHomePage(long version) { told.add("home"); }
            @Override public void retry() { told.add("retry"); }
        });
        // Each call tells the screen one thing: the settings what to do next, the fetch home or retry.
        splash.getSettingsApiCall();
        StandIn.idleUntil(() -> told.size() == 1);
        splash.fetchDataApiCall();
        StandIn.idleUntil(() -> told.size() == 2);
        if (!"home".equals(told.get(1))) {
            throw new AssertionError("the splash fetch failed");
        }
    }

    /** Lays the list out in a tall window and gives the row at that adapter position. */
    public static View row(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            list.scrollToPosition(position);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at that adapter position. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text each row shows in its view of that id. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the slide the pager's adapter makes for that pager position. */
    public static void tapSlide(ViewPager pager, int pagerPosition) {
        View slide = (View) pager.getAdapter().instantiateItem(
                new FrameLayout(RuntimeEnvironment.getApplication()), pagerPosition);
        slide.findViewById(R.id.slider_parent).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown view under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text, or the nearest ancestor that listens for taps. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The titles of every row of a product list, each bound by the list's own adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.product_title)).getText().toString());
        }
        return titles;
    }

    /** Lays the window out again, as a frame would. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** Runs the main looper until a view showing text appears under root. */
    public static void await(View root, String text) {
        StandIn.idleUntil(() -> {
            layout(root);
            return text(root, text) != null;
        });
    }
}
