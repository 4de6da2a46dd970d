package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.zalnorix.ui.search.model.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import app.search.model.SearchOffer;
import app.search.model.SearchOfferResponse;
import testing.AppRunner;
import testing.StandIn;

@RunWith(AppRunner.class)
public class SearchViewModelTest {

    @Test
    public void recentSearchesAreTheThreeNewestAndRepeatsAreFoundTrimmed() {
        SearchViewModel viewModel = new SearchViewModel();
        // " drill " is padded on both sides, so the read-back and the repeat check below show
        // whether trimming happens on save and on lookup.
        for (String query : new String[]{"saw", "file", " drill ", "tape"}) {
            viewModel.newRecentSearch(query);
        }
        List<String> recents = new ArrayList<>();
        for (SearchHistory history : viewModel.getSomeRecentSearches()) {
            recents.add(history.getRecent());
        }
        assertEquals(List.of("tape", "drill", "file"), recents);
        // "drill " matches the stored "drill" only after trimming; "saw", the oldest of the four,
        // is not among the three read back and must not count as a repeat.
        assertTrue(viewModel.checkRecentSearchIdDuplicate("drill "));
        assertFalse(viewModel.checkRecentSearchIdDuplicate("saw"));
    }

    @Test
    public void suggestionsAreTheServersProductsMatchingTheKeyword() {
        StandIn.server();
        LiveData<SearchOfferResponse> offers = new SearchViewModel().getSearchOffers("Care", 5, 0);
        // An empty observer keeps the LiveData active while the test waits for its value.
        offers.observeForever(response -> { });
        StandIn.idleUntil(() -> offers.getValue() != null);

        assertEquals(1, offers.getValue().getStatus());
        assertFalse(offers.getValue().getData().isEmpty());
        // Each match must hold the keyword in its name or its category's name; the two are joined
        // so that either side may carry it.
        for (SearchOffer offer : offers.getValue().getData()) {
            assertTrue(offer.getName() + " in " + offer.getCategory().getName(),
                    (offer.getName() + offer.getCategory().getName()).contains("Care"));
        }
    }
}
