package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import app.db.offer.AvailableProduct;
import app.splash.view.SplashView;
import app.splash.view.SplashViewModel;
import app.util.BoxProvider;
import app.util.UserSession;
import testing.AppRunner;
import testing.StandIn;

@RunWith(AppRunner.class)
public class SplashViewModelTest {

    /** What the splash screen is told, in order. */
    private static final class Screen implements SplashView {
        /**
         * Each callback appends one tag, so comparing the whole list checks both which calls came
         * and in what order.
         */
        final List<String> events = new ArrayList<>();

        @Override public void showNotificationProducts(ArrayList<AvailableProduct> list) { events.add("notify"); }
        @Override public void startFetchDataApiCall(long vendorId, String versionConfig, String versionService) { events.add("fetch"); }
        @Override public void goToHomePage(long appVersion) { events.add("home"); }
        @Override public void retry() { events.add("retry"); }
    }

    @Test
    public void newVersionsFetchProvincesCitiesCategoriesAndFeaturedIntoTheBoxes() {
        StandIn.server();
        SplashViewModel viewModel = new SplashViewModel();
        Screen screen = new Screen();
        viewModel.setSplashNavigator(screen);

        viewModel.getSettingsApiCall();
        // Waits for the first callback; it must be "fetch" alone, with no home or retry.
        StandIn.idleUntil(() -> !screen.events.isEmpty());
        assertEquals(List.of("fetch"), screen.events);
        assertTrue(UserSession.Companion.getInstance().getWebViewUrl().startsWith(System.getProperty("zalnorix.host")));

        viewModel.fetchDataApiCall();
        // More than one event means the fetch has answered; the second event must be "home".
        StandIn.idleUntil(() -> screen.events.size() > 1);
        assertEquals(List.of("fetch", "home"), screen.events);
        assertFalse(BoxProvider.INSTANCE.getProvinceBox().isEmpty());
        assertFalse(BoxProvider.INSTANCE.getCityBox().isEmpty());
        assertFalse(BoxProvider.INSTANCE.getCategoryBox().isEmpty());
        assertFalse(BoxProvider.INSTANCE.getFeaturedProductBox().isEmpty());
        assertFalse(BoxProvider.INSTANCE.getOfferBox().isEmpty());
        // A positive stored category version shows the fetch saved the server's versions, which
        // the last settings call below finds equal.
        assertTrue(UserSession.Companion.getInstance().getCategoryVersion() > 0);

        // Stored versions now match the server's: the next start opens home at once.
        screen.events.clear();
        // The same view model and screen are reused, so only the events from this second call are
        // compared.
        viewModel.getSettingsApiCall();
        StandIn.idleUntil(() -> !screen.events.isEmpty());
        assertEquals(List.of("home"), screen.events);
    }
}
