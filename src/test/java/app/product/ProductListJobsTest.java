/*
 * Opens product lists inside HomeActivity by keyword, category or featured type and compares their
 * titles with what ApiRepository returns for the same query, so the expected order comes from the
 * server rather than being written out. The helper list waits until the adapter holds a given
 * number of rows. sortBy opens the sort dialog from the list's floating button and picks an
 * option, and server fetches one ten-item page. Together these check subcategory chips, every sort
 * option, the row layout switch, paging on scroll and the more links of the home strips.
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.ui.home.model.FeaturedProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import app.api.ApiRepository;
import app.doctor.model.FeaturedProductsResponse;
import app.product.detail.OfferProductListFragment;
import app.product.detail.ProductListFragment;
import app.product.sort.SortDialogFragment;
import app.search.model.Product;
import io.reactivex.Single;
import retrofit2.Response;
import testing.AppRunner;
import testing.Account;
import testing.Catalogue;
import testing.Home;
import testing.StandIn;

/** Product lists (keyword, featured type, the home strips' "more" lists), sort, layout, paging. */
@RunWith(AppRunner.class)
public class ProductListJobsTest {

    /** Matches every product of the stand-in: more than one page. */
    private static final String EVERYTHING = "e";

    private static List<String> server(String keyword, String sort, int offset) {
        // Pages of 10 start at the given offset. The fifth argument stays 0 here, while the
        // category test passes 1 there.
        return StandIn.await(ApiRepository.INSTANCE.getProductList(offset, 10, keyword, sort, 0L, null, 0, null))
                .body().getProducts().stream().map(Product::getName).collect(Collectors.toList());
    }

    private static List<String> names(Single<Response<FeaturedProductsResponse>> call) {
        return StandIn.await(call).body().getProducts().stream().map(FeaturedProduct::getName).collect(Collectors.toList());
    }

    private static RecyclerView list(HomeActivity home, int size) {
        RecyclerView list = home.findViewById(R.id.fragmentProductList_rv_products);
        // Waits for the exact count, then idles the looper so rows are bound before titles are
        // read.
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static void sortBy(HomeActivity home, int option) {
        Fragment shown = Home.shown(home);
        home.findViewById(R.id.fragmentProductList_fab_sort).performClick();
        ShadowLooper.idleMainLooper();
        // The sort dialog is the first fragment in the shown list fragment's child manager.
        SortDialogFragment dialog = (SortDialogFragment) shown.getChildFragmentManager().getFragments().get(0);
        dialog.requireDialog().findViewById(option).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCategoryListShowsItsSubcategoryChipsAndAChipOpensItsList() {
        HomeActivity home = Home.start("09120000003", Home.intent().putExtra("category_id", "1"));
        View root = home.getWindow().getDecorView();
        Catalogue.await(root, "Dental");
        Account.touch(Catalogue.text(root, "Dental"));
        // The Dental chip opens a new list whose arguments carry category 4.
        assertEquals(4L, Home.shownArgs(home, ProductListFragment.class).getLong("KEY_CATEGORY_ID"));
    }

    @Test
    public void aSearchListSortsSwitchesToRowsAndPagesOnScroll() {
        HomeActivity home = Home.start("09120000003", Home.intent().putExtra("search", EVERYTHING));
        assertTrue(Home.shown(home) instanceof ProductListFragment);
        list(home, 10);

        sortBy(home, R.id.fragmentSort_rb_ascPrice);
        // The progress bar hides once the sorted page has arrived; before that, the list may still
        // show the old order.
        StandIn.idleUntil(() -> home.findViewById(R.id.fragmentProductList_pb).getVisibility() == View.GONE);
        RecyclerView list = list(home, 10);
        assertEquals(server(EVERYTHING, "price.asc", 0), Catalogue.titles(list));

        home.findViewById(R.id.fragmentProductList_tb_iconSwitchLayout).performClick();
        Catalogue.layout(home.getWindow().getDecorView());
        // After the switch the list draws row items, recognised by their preview text view.
        assertNotNull("list rows", list.getChildAt(0).findViewById(R.id.product_preview_text));

        // Scrolling far past the end asks for the page at offset 10. The list then holds eleven
        // products: the ten of page one and the one on page two.
        list.scrollBy(0, 100_000);
        list(home, 11);
        List<String> all = server(EVERYTHING, "price.asc", 0);
        all.addAll(server(EVERYTHING, "price.asc", 10));
        assertEquals(all, Catalogue.titles(list));
    }

    @Test
    public void eachSortOptionAsksForItsOrderFromTheFirstPage() {
        HomeActivity home = Home.start("09120000003", Home.intent().putExtra("search", EVERYTHING));
        RecyclerView list = list(home, 10);
        // Best sellers, list_order.asc, is the order used before any sort is picked.
        assertEquals("best sellers by default", server(EVERYTHING, "list_order.asc", 0), Catalogue.titles(list));

        int[] options = {R.id.fragmentSort_rb_latestProducts, R.id.fragmentSort_rb_descPrice,
                R.id.fragmentSort_rb_ascPrice, R.id.fragmentSort_rb_bestSeller};
        String[] sorts = {"date.desc", "price.desc", "price.asc", "list_order.asc"};
        for (int i = 0; i < options.length; i++) {
            sortBy(home, options[i]);
            StandIn.idleUntil(() -> home.findViewById(R.id.fragmentProductList_pb).getVisibility() == View.GONE);
            // The sort string is the assertion message, so a failure names the option that broke.
            assertEquals(sorts[i], server(EVERYTHING, sorts[i], 0), Catalogue.titles(list(home, 10)));
        }
    }

    @Test
    public void aSortChosenAfterComingBackFromAnotherListReordersThisList() {
        HomeActivity home = Home.start("09120000007", Home.intent().putExtra("category_id", "1"));
        list(home, 5);
        sortBy(home, R.id.fragmentSort_rb_latestProducts);
        StandIn.idleUntil(() -> home.findViewById(R.id.fragmentProductList_pb).getVisibility() == View.GONE);
        List<String> latest = Catalogue.titles(list(home, 5));
        // Opens a product from the sorted list and follows its Diagnostics link to another list,
        // then goes back twice to this one.
        Catalogue.tapRow(list(home, 5), latest.indexOf("Digital Blood Pressure Monitor"));
        View root = home.getWindow().getDecorView();
        Catalogue.await(root, "Diagnostics");
        Account.touch(Catalogue.text(root, "Diagnostics"));
        assertTrue(Home.shown(home) instanceof ProductListFragment);
        home.onBackPressed();
        home.onBackPressed();
        ShadowLooper.idleMainLooper();

        // The sort chosen now must apply to this list, category 1 by ascending price, and not to
        // the list that was popped.
        sortBy(home, R.id.fragmentSort_rb_ascPrice);
        List<String> cheapest = StandIn.await(ApiRepository.INSTANCE.getProductList(0, 10, null, "price.asc", 1L, null, 0, null))
                .body().getProducts().stream().map(Product::getName).collect(Collectors.toList());
        // The two orders differ, so a list still in latest order would fail the check below.
        assertNotEquals(latest, cheapest);
        StandIn.idleUntil(() -> home.findViewById(R.id.fragmentProductList_pb).getVisibility() == View.GONE);
        assertEquals(cheapest, Catalogue.titles(list(home, 5)));
    }

    @Test
    public void eachMoreListShowsTheListOfItsStripAndAFeaturedTypeListHasNoSort() {
        HomeActivity home = Home.start("09120000003", Home.intent());
        int[] more = {R.id.fragmentHome_rl_best_seller_products, R.id.fragmentHome_rl_special_products,
                R.id.fragmentHome_rl_best_offer_products, R.id.fragmentHome_rl_best_installments_products,
                R.id.fragmentHome_rl_newest_products};
        RecyclerView newest = home.findViewById(R.id.fragmentHome_rv_featuredProduct_newest);
        StandIn.idleUntil(() -> newest.getAdapter() != null);
        // The expected lists follow the order of the more links: featured types 1 and 2, offer
        // types 1 and 2, then the newest strip as already drawn.
        List<List<String>> expected = List.of(
                names(ApiRepository.INSTANCE.getFeaturedProductList(1, null, null)),
                names(ApiRepository.INSTANCE.getFeaturedProductList(2, null, null)),
                names(ApiRepository.INSTANCE.getOfferProductList(1, null, null)),
                names(ApiRepository.INSTANCE.getOfferProductList(2, null, null)),
                Catalogue.titles(newest));
        for (int type = 0; type < more.length; type++) {
            home.findViewById(more[type]).performClick();
            ShadowLooper.idleMainLooper();
            // Each more link opens an OfferProductListFragment, whose titles must match its
            // strip's list.
            assertTrue(Home.shown(home) instanceof OfferProductListFragment);
            RecyclerView list = list(home, expected.get(type).size());
            assertEquals("type " + (type + 1), expected.get(type), Catalogue.titles(list));
            home.onBackPressed();
            ShadowLooper.idleMainLooper();
        }

        // A ProductListFragment for featured type 2 must show the same products as a 20-item
        // featured request, with its sort button hidden.
        home.pushFragment(ProductListFragment.Companion.newInstance("Special", null, 0L, true, 2));
        ShadowLooper.idleMainLooper();
        List<String> special = names(ApiRepository.INSTANCE.getFeaturedProductList(2, 0, 20));
        assertEquals(special, Catalogue.titles(list(home, special.size())));
        assertEquals(View.GONE, home.findViewById(R.id.fragmentProductList_fab_sort).getVisibility());
    }
}
