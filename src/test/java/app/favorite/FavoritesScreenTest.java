/*
 * Opens the favorites screen from the profile menu and checks its two tabs over the favorite and
 * notify boxes. Rows appear for what a product page saved, open their product and are removed from
 * both box and list. The favorites tab also loads more rows as it scrolls. openFavorites, tab and
 * rows find the screen, a tab fragment by its class, and that tab's laid-out list.
 */
package app.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.Detail.click;
import static testing.Detail.laidOut;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalnorix.R;
import com.zalnorix.fragments.favorite.ProductAvailable;
import com.zalnorix.fragments.favorite.ProductFavorite;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import app.product.detail.ProductDetailFragment;
import app.util.BoxProvider;
import testing.AppRunner;
import testing.Detail;
import testing.Home;
import testing.StandIn;

/** The favorites screen, opened from the profile menu, over the favorite and notify boxes. */
@RunWith(AppRunner.class)
public class FavoritesScreenTest {

    /** Profile tab, then its favorites row. */
    private static FavoriteFragment openFavorites(HomeActivity home) {
        Home.tap(home, 0);
        RecyclerView menu = laidOut(home.findViewById(R.id.fragmentAccount_rv_items));
        // Position 3 of the profile menu is the favorites row. The menu must be laid out for that
        // holder to exist.
        click(menu.findViewHolderForAdapterPosition(3).itemView);
        return (FavoriteFragment) Home.shown(home);
    }

    private static <T extends Fragment> T tab(FavoriteFragment screen, Class<T> type) {
        // Finds the pager's tab by class among the screen's child fragments, and fails if none
        // matches.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView rows(Fragment tab, int id) {
        return laidOut(tab.requireView().findViewById(id));
    }

    private static void remove(RecyclerView rows, int position) {
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.product_btn_remove));
    }

    @Test
    public void aFavoriteSavedOnTheDetailIsListedOpensAndIsRemoved() {
        HomeActivity home = Detail.open("09125550301", "2");
        // Tapping the favorite icon on product 2's page stores it in the favorite box.
        click(home.findViewById(R.id.fragmentProductDetail_iv_favorite));

        FavoriteFragment screen = openFavorites(home);
        // The screen opens on page 1, which holds the favorites tab.
        assertEquals(1, ((ViewPager) screen.requireView().findViewById(R.id.fragmentFavorite_viewPager)).getCurrentItem());
        FavoriteProductListFragment favorites = tab(screen, FavoriteProductListFragment.class);
        RecyclerView rows = rows(favorites, R.id.fragmentFavoriteProductList_rv_products);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Infrared Thermometer", ((TextView) row.findViewById(R.id.product_title)).getText().toString());

        click(row);
        // The detail fills asynchronously, so the wait is on the product name's text.
        ProductDetailFragment detail = (ProductDetailFragment) Home.shown(home);
        TextView name = detail.requireView().findViewById(R.id.fragmentProductDetail_tb_tv_productName);
        StandIn.idleUntil(() -> "Infrared Thermometer".contentEquals(name.getText()));

        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(home) instanceof FavoriteFragment);
        System.gc(); // as a phone's memory runs low: the screen's box subscription must outlive it
        remove(rows, 0);
        // Removal deletes product 2 from the box and drops the row from the adapter at once. The
        // empty view shows only after the box notifies.
        assertNull(BoxProvider.INSTANCE.getProductFavoriteBox().get(2));
        assertEquals(0, rows.getAdapter().getItemCount());
        // The box tells its observers on ObjectBox's own thread, then on the main looper.
        StandIn.idleUntil(() -> favorites.requireView().findViewById(R.id.fragmentFavoriteProductList_ll_noFavorites).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNextShoppingTabListsTheNotifyRowsAndRemovesOne() {
        HomeActivity home = Detail.open("09125550302", "3");
        // The notify button on product 3's page adds it to the available box, which this tab
        // lists.
        click(home.findViewById(R.id.btn_add_to_notify));

        FavoriteFragment screen = openFavorites(home);
        NextShoppingListFragment next = tab(screen, NextShoppingListFragment.class);
        RecyclerView rows = rows(next, R.id.fragmentNextShoppingList_rv_products);
        assertEquals(1, rows.getAdapter().getItemCount());
        // With one row present the empty view is gone. It returns after the removal once the box
        // notifies.
        assertEquals(View.GONE,
                next.requireView().findViewById(R.id.fragmentNextShoppingList_ll_noFavorites).getVisibility());

        System.gc();
        remove(rows, 0);
        assertNull(BoxProvider.INSTANCE.getProductAvailableBox().get(3));
        // The box tells its observers on ObjectBox's own thread, then on the main looper.
        StandIn.idleUntil(() -> next.requireView().findViewById(R.id.fragmentNextShoppingList_ll_noFavorites).getVisibility() == View.VISIBLE);
    }

    @Test
    public void favoritesComeTenAtATimeAsTheListScrolls() {
        HomeActivity home = Home.start("09125550303", Home.intent());
        for (long id = 1; id <= 12; id++) {
            // Twelve favorites are stored directly in the box, along with one notify row for the
            // other tab.
            BoxProvider.INSTANCE.getProductFavoriteBox().put(new ProductFavorite(id, "Product " + id, "", null, 0, 10000, 1));
        }
        BoxProvider.INSTANCE.getProductAvailableBox().put(new ProductAvailable(3, "Pulse Oximeter", "", null, 0, 29000, 0));

        FavoriteFragment screen = openFavorites(home);
        RecyclerView rows = rows(tab(screen, FavoriteProductListFragment.class), R.id.fragmentFavoriteProductList_rv_products);
        // Only the first 10 of the 12 are listed before scrolling.
        assertEquals(10, rows.getAdapter().getItemCount());
        // A screen's height of rows, scrolled to the end.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 400);
        // The fixed 1000 by 400 viewport lets the scroll reach the end, which loads the last 2
        // rows for 12. The notify tab still lists its single row.
        rows.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals(1, rows(tab(screen, NextShoppingListFragment.class), R.id.fragmentNextShoppingList_rv_products)
                .getAdapter().getItemCount());
    }
}
