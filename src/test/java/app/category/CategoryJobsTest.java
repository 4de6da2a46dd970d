/*
 * Walks the category features against the server: the category tab's tree read from the box, the
 * category page built by MainCategoryFragment, and the product list that a leaf category opens.
 * categoryTab and productList wait for data before they return. productsOf asks the server
 * directly for the list a category should show, so the expected and the shown lists come from the
 * same source.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.api.ApiRepository;
import app.category.list.MainCategoryFragment;
import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductListFragment;
import app.search.model.Product;
import testing.AppRunner;
import testing.Catalogue;
import testing.Home;
import testing.StandIn;

/** The category tab's tree from the box, the category page, and a leaf's product list. */
@RunWith(AppRunner.class)
public class CategoryJobsTest {

    /** The category tab, over the tree the splash stored. */
    private static HomeActivity categoryTab() {
        Catalogue.fetch();
        HomeActivity home = Home.start("09120000003", Home.intent());
        Home.tap(home, 2);
        Catalogue.await(home.getWindow().getDecorView(), "Medical Equipment");
        return home;
    }

    /** The names the server lists for a category, best sellers first, as the list asks. */
    private static List<String> productsOf(long category) {
        // Asks for page 0 with size 10, ordered by list_order ascending and filtered only by the
        // category, with the other filters left null or 0.
        return StandIn.await(ApiRepository.INSTANCE.getProductList(0, 10, null, "list_order.asc", category, null, 0, null))
                .body().getProducts().stream().map(Product::getName).collect(Collectors.toList());
    }

    private static RecyclerView productList(HomeActivity home) {
        assertTrue(Home.shown(home) instanceof ProductListFragment);
        RecyclerView list = home.findViewById(R.id.fragmentProductList_rv_products);
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void aCategoryOpensItsPageWhoseLeafOpensItsProductList() {
        HomeActivity home = categoryTab();
        View root = home.getWindow().getDecorView();
        View row = Catalogue.text(root, "Medical Equipment");
        // Climbs from the name's TextView up to the first ancestor that holds a tv_all view, which
        // is the category's own row.
        while (row.findViewById(R.id.tv_all) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_all).performClick();
        ShadowLooper.idleMainLooper();

        MainCategoryFragment page = (MainCategoryFragment) Home.shown(home);
        // 9 section rows plus 5 products: waiting for 14 makes sure the products have arrived
        // before the leaf is tapped.
        StandIn.idleUntil(() -> page.getMainAdapter().getItemCount() == 9 + 5);
        Catalogue.await(root, "Medisonic");
        Catalogue.tap(root, "Diagnostics");

        // Diagnostics is category 3 on the server, so its list must equal productsOf(3), order
        // included.
        assertEquals(productsOf(3), Catalogue.titles(productList(home)));
    }

    @Test
    public void aSubcategoryInTheTreeOpensTheListOfItsServerCode() {
        // Stored Diagnostics has local id 4, the server code of Dental.
        HomeActivity home = categoryTab();
        // The list must come from server code 3, not from the local id.
        Catalogue.tap(home.getWindow().getDecorView(), "Diagnostics");

        assertEquals(productsOf(3), Catalogue.titles(productList(home)));
    }

    @Test
    public void theCategoryPageKeepsSectionsFullWidthAndPagesOnWithoutRepeats() {
        // The root page (category 0) holds every product: one page of 20 takes them all.
        HomeActivity home = Home.start("09120000003", Home.intent());
        // Pushing the page directly, with category 0, skips the tab's tree.
        MainCategoryFragment page = MainCategoryFragment.Companion.newInstance(0L, "All");
        home.pushFragment(page);
        ShadowLooper.idleMainLooper();
        StandIn.idleUntil(() -> page.getMainAdapter().getItemCount() > 9);

        RecyclerView list = home.findViewById(R.id.rv_main_category);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // In the grid, the first 9 positions are sections spanning 2 columns, and products from
        // position 9 on span 1.
        for (int position = 0; position < 9; position++) {
            assertEquals("row " + position, 2, grid.getSpanSizeLookup().getSpanSize(position));
        }
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(9));

        StandIn.idleUntil(() -> list.getVisibility() == View.VISIBLE);
        Catalogue.layout(home.getWindow().getDecorView());
        // Scrolling far past the end asks for the next page. The footer spinner shows while the
        // page loads and is gone once it has arrived.
        list.scrollBy(0, 100_000);
        View footer = home.findViewById(R.id.fragmentProductList_pb_footer);
        assertEquals("the next page is asked for", View.VISIBLE, footer.getVisibility());
        StandIn.idleUntil(() -> footer.getVisibility() == View.GONE);

        List<String> products = new ArrayList<>();
        // Each product holder is created and bound by hand, because only laid-out rows exist as
        // views. 11 distinct titles show that paging added no repeats.
        for (int position = 9; position < page.getMainAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder row = page.getMainAdapter().createViewHolder(list, position);
            page.getMainAdapter().bindViewHolder(row, position);
            products.add(((TextView) row.itemView.findViewById(R.id.product_title)).getText().toString());
        }
        assertEquals(11, products.size());
        assertEquals(products.size(), products.stream().distinct().count());
    }

    @Test
    public void onTheCategoryPageABrandOpensItsListAndAProductItsDetail() {
        HomeActivity home = Home.start("09120000003", Home.intent());
        MainCategoryFragment page = MainCategoryFragment.Companion.newInstance(1L, "Medical Equipment");
        home.pushFragment(page);
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        Catalogue.await(root, "Dentara");
        StandIn.idleUntil(() -> page.getMainAdapter().getItemCount() > 9);

        Catalogue.tap(root, "Dentara");
        assertTrue(Home.shown(home) instanceof ProductListFragment);
        assertEquals("Dentara", ((TextView) home.findViewById(R.id.fragmentProductList_tv_title)).getText().toString());
        // Going back from the brand list returns to the category page, whose adapter is then used
        // directly.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();

        RecyclerView list = home.findViewById(R.id.rv_main_category);
        // Position 9 is the first product, and clicking its bound row must open the product
        // detail.
        RecyclerView.ViewHolder product = page.getMainAdapter().createViewHolder(list, 9);
        page.getMainAdapter().bindViewHolder(product, 9);
        product.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(home) instanceof ProductDetailFragment);
    }
}
