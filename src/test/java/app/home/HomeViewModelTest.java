/*
 * Runs the home view model's sliders-and-banners call against StandIn.server(). It then checks the
 * slider groups the view model publishes through its LiveData and the main-page settings it writes
 * into the shared UserSession.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.stream.Collectors;

import app.doctor.model.Slider;
import app.home.categories.HomeViewModel;
import app.util.UserSession;
import testing.AppRunner;
import testing.StandIn;

/** The home sliders call, which the home screen's sliders and promo grids rest on. */
@RunWith(AppRunner.class)
public class HomeViewModelTest {

    @Test
    public void slidersComeGroupedAndTheMainPageSettingsAreKept() {
        StandIn.server();
        HomeViewModel viewModel = new HomeViewModel();

        viewModel.getAllSlidersAndBannersApiCall();
        // Loading turning false marks the response as handled, so the reads below see its results.
        StandIn.idleUntil(() -> Boolean.FALSE.equals(viewModel.getLoading().getValue()));

        List<List<Slider>> groups = viewModel.getLiveData().getValue();
        // Nine sliders arrive split into four groups: the first holds three and the other three
        // hold two each.
        assertEquals(List.of(3, 2, 2, 2), groups.stream().map(List::size).collect(Collectors.toList()));
        UserSession session = UserSession.Companion.getInstance();
        assertEquals("02100000000", session.getVendorNumber());
        assertEquals("5,8", session.getMainPageCategories());
    }
}
