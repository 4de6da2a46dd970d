/*
 * Checks the home screen's sections and where their taps lead. vendorsHome starts home for a
 * vendor and waits until every list and slider has data, so each test begins from a full screen.
 * The rows helper counts a list's items and is polled during that wait. After each tap, back
 * returns to HomeFragment and asserts it, so the next step starts from the root. Taps that start
 * another activity are read from the shadow's queue of started intents.
 */
package com.zalnorix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.bonus.BonusActivity;
import com.zalnorix.ui.vendor.VendorActivity;
import com.zalnorix.utils.slider.LoopingViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import app.category.list.MainCategoryFragment;
import app.home.categories.HomeFragment;
import app.orderhistory.OrderHistoryFragment;
import app.product.detail.OfferProductListFragment;
import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductListFragment;
import app.product.sort.WebFragment;
import app.util.WebDialogFragment;
import testing.AppRunner;
import testing.Catalogue;
import testing.Home;
import testing.StandIn;

/** The home screen, as the splash opens it after storing the catalogue. */
@RunWith(AppRunner.class)
public class HomeScreenTest {

    /**
     * These are the five featured-product strips, and vendorsHome waits until each has at least
     * one row.
     */
    private static final int[] STRIPS = {R.id.fragmentHome_rv_featuredProduct_best_seller,
            R.id.fragmentHome_rv_featuredProduct_advertisements, R.id.fragmentHome_rv_featuredProduct_offer_seller,
            R.id.fragmentHome_rv_featuredProduct_installments_seller, R.id.fragmentHome_rv_featuredProduct_newest};

    /**
     * Returns 0 while no adapter is attached yet, so the wait loop can poll a list before its data
     * arrives instead of failing.
     */
    private static int rows(HomeActivity home, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The vendor's home, once every section has answered. */
    private static HomeActivity vendorsHome() {
        // The catalogue is fetched first, matching the class note that the splash stores it before
        // opening home.
        Catalogue.fetch();
        HomeActivity home = Home.start("09120000001", Home.intent().putExtra("is_vendor", true));
        // The condition returns false at the first empty strip. The wait ends only when all five
        // strips, the brands and the banners have rows and the loading view is GONE.
        StandIn.idleUntil(() -> {
            for (int strip : STRIPS) {
                if (rows(home, strip) == 0) return false;
            }
            return home.findViewById(R.id.fragmentHome_loading).getVisibility() == View.GONE
                    && rows(home, R.id.fragmentHome_rv_brands) > 0 && rows(home, R.id.fragmentHome_rv_banners) > 0;
        });
        return home;
    }

    /**
     * Leaves the test on the home root and asserts it, so the next tap starts from HomeFragment.
     */
    private static void back(HomeActivity home) {
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(home) instanceof HomeFragment);
    }

    @Test
    public void theVendorsHomeShowsEverySectionAndItsTapsOpenProductListCategoryAndPage() {
        HomeActivity home = vendorsHome();

        // The indicator count gives the number of real slides: three on the main slider and two on
        // each ad box.
        assertEquals(3, ((LoopingViewPager) home.findViewById(R.id.fragmentHome_vp_mainSlider)).getIndicatorCount());
        assertEquals(2, ((LoopingViewPager) home.findViewById(R.id.fragmentHome_vp_advbox1_Slider)).getIndicatorCount());
        assertEquals(2, ((LoopingViewPager) home.findViewById(R.id.fragmentHome_vp_advbox2_Slider)).getIndicatorCount());
        assertEquals(2, rows(home, R.id.fragmentHome_rv_banners));
        assertEquals("the three root categories", 3, rows(home, R.id.fragmentHome_rv_categories));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lyt_brands).getVisibility());
        assertEquals("promo category 5", 2, rows(home, R.id.rv_first_category));
        assertEquals("promo category 8, its active products", 2, rows(home, R.id.rv_second_category));
        assertEquals(View.VISIBLE, home.findViewById(R.id.crd_vendors).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.crd_doctor).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.webView).getVisibility());

        Catalogue.tapRow(home.findViewById(R.id.fragmentHome_rv_featuredProduct_best_seller), 0);
        // Only a positive id is required, because the first best seller's id comes from the
        // fetched data.
        assertTrue(Home.shownArgs(home, ProductDetailFragment.class).getLong("KEY_PRODUCT_ID") > 0);
        back(home);

        Catalogue.tapRow(home.findViewById(R.id.fragmentHome_rv_categories), 0);
        assertTrue(Home.shownArgs(home, MainCategoryFragment.class).getLong("KEY_CATEGORY_ID") > 0);
        back(home);

        // The newest-products header opens the offer list for category 5. That id is stored as an
        // int, so it is read with getInt, since getLong on an int entry returns the default 0.
        home.findViewById(R.id.fragmentHome_rl_newest_products).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, Home.shownArgs(home, OfferProductListFragment.class).getInt("KEY_CATEGORY_ID"));
        back(home);

        // Banner row 0 starts BonusActivity rather than a fragment, so the test ends here without
        // a back.
        Catalogue.tapRow(home.findViewById(R.id.fragmentHome_rv_banners), 0);
        assertEquals(BonusActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSlideOpensWhatItsLinkNames() {
        HomeActivity home = vendorsHome();
        LoopingViewPager main = home.findViewById(R.id.fragmentHome_vp_mainSlider);
        LoopingViewPager adv1 = home.findViewById(R.id.fragmentHome_vp_advbox1_Slider);
        LoopingViewPager adv2 = home.findViewById(R.id.fragmentHome_vp_advbox2_Slider);

        // The looping pager puts a copy of the last slide first: pager position 1 is slide 0.
        Catalogue.tapSlide(main, 1); // prd=1
        assertEquals(1L, Home.shownArgs(home, ProductDetailFragment.class).getLong("KEY_PRODUCT_ID"));
        back(home);

        // With three slides, pager positions 1, 2 and 3 are slides 0, 1 and 2. Each slide's link
        // kind picks the screen: a product, a category list with its name, or a search.
        Catalogue.tapSlide(main, 2); // cat=1
        Bundle list = Home.shownArgs(home, ProductListFragment.class);
        assertEquals(1L, list.getLong("KEY_CATEGORY_ID"));
        assertEquals("Medical equipment", list.getString("KEY_CATEGORY_NAME"));
        back(home);

        // A search link opens the same product list with the search text in place of a category.
        Catalogue.tapSlide(main, 3); // search=sunscreen
        assertEquals("sunscreen", Home.shownArgs(home, ProductListFragment.class).getString("KEY_PRODUCT_NAME"));
        back(home);

        // Each ad box has two slides, so position 2 is its second slide.
        Catalogue.tapSlide(adv1, 2); // app-shop-page=orders
        Home.shownArgs(home, OrderHistoryFragment.class);
        back(home);

        Catalogue.tapSlide(adv2, 2); // link=.../pages/about
        assertTrue(Home.shownArgs(home, WebFragment.class).getString("URL").endsWith("/pages/about"));
        back(home);

        // Banner row 1 opens its page as a WebDialogFragment tagged "webview" in the shown
        // fragment's child manager, not as a new screen.
        Catalogue.tapRow(home.findViewById(R.id.fragmentHome_rv_banners), 1); // dlink=.../pages/terms
        Fragment dialog = Home.shown(home).getChildFragmentManager().findFragmentByTag("webview");
        assertTrue(dialog instanceof WebDialogFragment);
        assertTrue(dialog.getArguments().getString("url").endsWith("/pages/terms"));
    }

    @Test
    public void theVendorCardOpensTheVendorScreenAndItsCrossHidesIt() {
        HomeActivity home = vendorsHome();
        // The vendor card starts VendorActivity, and its separate close button hides the card.
        home.findViewById(R.id.crd_vendors).performClick();
        assertEquals(VendorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_close_vendor).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.crd_vendors).getVisibility());

        // The doctor, as the splash flags him, gets the doctor card, which closes the same way.
        HomeActivity doctors = Home.start("09120000002", Home.intent().putExtra("is_doctor", true));
        assertEquals(View.GONE, doctors.findViewById(R.id.crd_vendors).getVisibility());
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.crd_doctor).getVisibility());
        doctors.findViewById(R.id.btn_close_doctor).performClick();
        assertEquals(View.GONE, doctors.findViewById(R.id.crd_doctor).getVisibility());

        // A user started without is_vendor or is_doctor gets neither card.
        HomeActivity users = Home.start("09120000003", Home.intent());
        assertEquals(View.GONE, users.findViewById(R.id.crd_vendors).getVisibility());
        assertEquals(View.GONE, users.findViewById(R.id.crd_doctor).getVisibility());
    }

    @Test
    public void theWebPanelsAppLinksOpenTheirScreensAndOtherLinksLeaveTheApp() {
        HomeActivity home = vendorsHome();
        WebView panel = home.findViewById(R.id.webView);
        // The panel's WebViewClient is called directly, which feeds it URLs without loading any
        // page.
        WebViewClient client = shadowOf(panel).getWebViewClient();

        // A true result means the panel keeps the app link for itself. The fragment change lands
        // once the looper is idled.
        assertTrue(client.shouldOverrideUrlLoading(panel, "younit://product/3"));
        ShadowLooper.idleMainLooper();
        assertEquals(3L, Home.shownArgs(home, ProductDetailFragment.class).getLong("KEY_PRODUCT_ID"));
        back(home);

        client.shouldOverrideUrlLoading(panel, "younit://category/2");
        ShadowLooper.idleMainLooper();
        assertEquals(2L, Home.shownArgs(home, MainCategoryFragment.class).getLong("KEY_CATEGORY_ID"));
        back(home);

        client.shouldOverrideUrlLoading(panel, "younit://search/gloves");
        ShadowLooper.idleMainLooper();
        assertEquals("gloves", Home.shownArgs(home, ProductListFragment.class).getString("KEY_PRODUCT_NAME"));
        back(home);

        // Starting an activity is recorded at once, so no idle is needed before reading it.
        client.shouldOverrideUrlLoading(panel, "younit://app-shop-page/bonus");
        assertEquals(BonusActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A URL outside the app scheme is handed on as ACTION_VIEW with the same URL as its data.
        client.shouldOverrideUrlLoading(panel, "https://www.example.org/page");
        Intent out = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://www.example.org/page", out.getDataString());

        // A product link without a number does nothing.
        client.shouldOverrideUrlLoading(panel, "younit://product/x");
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(home) instanceof HomeFragment);
        // getNextStartedActivity removes the intent it returns. The earlier reads took the bonus
        // and browser intents, so null here means the product link without a number started
        // nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
