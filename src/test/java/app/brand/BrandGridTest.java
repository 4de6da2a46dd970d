/*
 * Drives the home screen from its brands strip to the brand grid, and from one brand to its
 * product list, checking the grid and the list against what the server serves.
 */
package app.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import app.brand.list.BrandListFragment;
import app.product.detail.ProductListFragment;
import testing.AppRunner;
import testing.Catalogue;
import testing.Home;
import testing.StandIn;

/** The brand grid from the home screen's brands strip, and a brand's product list. */
@RunWith(AppRunner.class)
public class BrandGridTest {

    @Test
    public void theGridShowsTheServersBrandsAndABrandOpensItsProducts() {
        HomeActivity home = Home.start("09120000003", Home.intent());
        View more = home.findViewById(R.id.fragmentHome_rl_brands);
        // The click is made only once the strip has a click listener, because a click before then
        // would not open the grid.
        StandIn.idleUntil(more::hasOnClickListeners);
        more.performClick();
        StandIn.idleUntil(() -> Home.shown(home) instanceof BrandListFragment);

        View root = home.getWindow().getDecorView();
        RecyclerView grid = home.findViewById(R.id.fragmentBrandList_rv_products);
        // The grid fills asynchronously, and four is the number of brands the test expects from
        // the server. Tapping before then could miss the brand.
        StandIn.idleUntil(() -> grid.getAdapter().getItemCount() == 4);
        Catalogue.tap(root, "Dentara");

        assertTrue(Home.shown(home) instanceof ProductListFragment);
        assertEquals("Dentara", ((TextView) home.findViewById(R.id.fragmentProductList_tv_title)).getText().toString());
        RecyclerView products = home.findViewById(R.id.fragmentProductList_rv_products);
        StandIn.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        // The titles are sorted so that only which products belong to the brand is checked, not
        // their order.
        assertEquals(List.of("Dental Impression Material", "Ultrasonic Dental Scaler"),
                Catalogue.titles(products).stream().sorted().collect(java.util.stream.Collectors.toList()));
    }
}
