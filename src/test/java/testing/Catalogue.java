package testing;

import android.view.View;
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
 * For the home and search screens: what the splash screen stores before it opens home (the
 * settings, with the web panel address, and the categories, provinces, cities and featured
 * products in ObjectBox, fetched from the stand-in through the splash's own view model), and taps
 * on list rows and slides.
 */
public final class Catalogue {
    private Catalogue() {
    }

    public static void fetch() {
        StandIn.server();
        StandIn.online();
        List<String> events = new ArrayList<>();
        SplashViewModel viewModel = new SplashViewModel();
        viewModel.setSplashNavigator(new SplashView() {
            @Override public void showNotificationProducts(ArrayList<AvailableProduct> list) { events.add("notify"); }
            @Override public void startFetchDataApiCall(long version, String android, String url) { events.add("fetch"); }
            @Override public void goToHomePage(long version) { events.add("home"); }
            @Override public void retry() { events.add("retry"); }
        });
        viewModel.getSettingsApiCall();
        StandIn.idleUntil(() -> !events.isEmpty());
        if (events.contains("fetch")) {
            viewModel.fetchDataApiCall();
            StandIn.idleUntil(() -> events.size() > 1);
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
}
