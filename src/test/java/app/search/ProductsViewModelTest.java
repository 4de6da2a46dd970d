package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import app.search.model.Product;
import testing.AppRunner;
import testing.StandIn;

@RunWith(AppRunner.class)
public class ProductsViewModelTest {

    /** What the product list screen is told, in order. */
    private static final class Screen implements ProductListView {
        /**
         * Each callback adds its own tag in call order; a leading slash marks the matching hide
         * call.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Ids from both new and appended pages go into one list, so a product delivered twice
         * across pages shows up as a repeat.
         */
        final List<Long> ids = new ArrayList<>();

        @Override public void receiveProducts(List<Product> products) { events.add("receive"); add(products); }
        @Override public void loadMoreProducts(List<Product> products) { events.add("more"); add(products); }
        @Override public void showProgress() { events.add("progress"); }
        @Override public void hideProgress() { events.add("/progress"); }
        @Override public void showFooter() { events.add("footer"); }
        @Override public void hideFooter() { events.add("/footer"); }
        @Override public void emptyProducts() { events.add("empty"); }
        @Override public void onError(Throwable error) { events.add("error"); }
        @Override public void increaseOffset() { events.add("offset"); }

        private void add(List<Product> products) {
            for (Product product : products) {
                ids.add(product.getId());
            }
        }
    }

    @Test
    public void theFirstPageFillsTheListAndLaterPagesAppendWithoutRepeats() {
        StandIn.server();
        ProductsViewModel viewModel = new ProductsViewModel();
        Screen screen = new Screen();
        viewModel.setProductsNavigator(screen);

        viewModel.getProductsApiCall(0, null, null, null);
        // The offset event comes last on a successful page, so waiting for it means the whole
        // sequence has arrived.
        StandIn.idleUntil(() -> screen.events.contains("offset"));
        assertEquals(List.of("progress", "/progress", "receive", "offset"), screen.events);
        int firstPage = screen.ids.size();
        assertEquals(10, firstPage);

        screen.events.clear();
        // Passing the first page's size as the offset asks for the next page, which the view model
        // reports through the footer and loadMoreProducts.
        viewModel.getProductsApiCall(firstPage, null, null, null);
        StandIn.idleUntil(() -> screen.events.contains("offset"));
        assertEquals(List.of("footer", "/footer", "more", "offset"), screen.events);
        // The distinct count equals the size only if no id came twice across the two pages.
        assertEquals(screen.ids.size(), screen.ids.stream().distinct().count());
    }

    @Test
    public void aFirstPageWithNothingFoundShowsTheEmptyList() {
        StandIn.server();
        ProductsViewModel viewModel = new ProductsViewModel();
        Screen screen = new Screen();
        viewModel.setProductsNavigator(screen);

        viewModel.getProductsApiCall(0, null, "no such thing", null);
        // Waiting on the empty event, as no offset event follows an empty page.
        StandIn.idleUntil(() -> screen.events.contains("empty"));
        assertTrue(screen.ids.isEmpty());
        assertEquals(List.of("progress", "/progress", "empty"), screen.events);
    }
}
