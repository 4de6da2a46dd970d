/*
 * Drives HomeActivity through its bottom tabs, a product extra and the side drawer, and checks
 * what each action shows. Each test starts the activity with a sign-in number and reads the
 * visible screen back through Home.shown. Most navigation checks idle the main looper after the
 * action, so pending work runs before the assertion. The drawer test also uses settle, which runs
 * the slide animation to its end.
 */
package com.zalnorix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalnorix.R;
import com.zalnorix.ui.bonus.BonusActivity;
import com.zalnorix.utils.bottombar.CustomBottomBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import app.cart.checkout.CartProductFragment;
import app.category.list.CategoryFragment;
import app.home.categories.HomeFragment;
import app.orderhistory.OrderHistoryFragment;
import app.product.detail.ProductDetailFragment;
import app.profile.AccountItemsFragment;
import app.util.BoxProvider;
import app.search.SearchFragment;
import testing.AppRunner;
import testing.Catalogue;
import testing.Home;
import testing.StandIn;

@RunWith(AppRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsRootAndBackAtARootGoesToThePreviousTab() {
        // With no extra in the intent, the activity opens on HomeFragment.
        HomeActivity home = Home.start("09120000001", Home.intent());
        assertTrue(Home.shown(home) instanceof HomeFragment);

        // Tab index i is expected to show roots[i]: 0 account items, 1 cart, 2 categories, 3
        // search, 4 home. The loop taps the tabs in that order, so each tap leaves the previous
        // root behind.
        Class<?>[] roots = {AccountItemsFragment.class, CartProductFragment.class,
                CategoryFragment.class, SearchFragment.class, HomeFragment.class};
        for (int tab = 0; tab < roots.length; tab++) {
            Home.tap(home, tab);
            assertEquals(roots[tab], Home.shown(home).getClass());
        }

        // Tapping 3 and then 2 makes search the previous tab. Back from the category root must
        // then return to search, not home, and the bar's view tagged 3 must be selected again, so
        // back moves the bar as well as the screen.
        Home.tap(home, 3);
        Home.tap(home, 2);
        home.onBackPressed();
        // Pending main-thread work from back runs before the shown fragment is read.
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(home) instanceof SearchFragment);
        CustomBottomBar bar = home.findViewById(R.id.activityHome_bottomBar);
        assertTrue("the bar follows", bar.findViewWithTag(3).isSelected());
    }

    @Test
    public void aProductIdExtraOpensItsDetailWhereAddToCartFillsTheCartBox() {
        // As the splash screen puts it: a String.
        HomeActivity home = Home.start("09120000001", Home.intent().putExtra("product_id", "1"));
        assertTrue(Home.shown(home) instanceof ProductDetailFragment);

        TextView name = home.findViewById(R.id.fragmentProductDetail_tv_productName);
        // The name is filled only once loading ends, so the test waits for it before using the add
        // button.
        StandIn.idleUntil(() -> name.getText().length() > 0);
        View add = home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket);
        assertEquals(View.VISIBLE, add.getVisibility());
        // Counting before the click keeps the check independent of what the shared cart box
        // already holds. For example, 0 before means 1 after, and the badge on tab 1, the cart
        // tab, must then read "1".
        long before = BoxProvider.INSTANCE.getCartProductBox().count();
        add.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, BoxProvider.INSTANCE.getCartProductBox().count());
        CustomBottomBar bar = home.findViewById(R.id.activityHome_bottomBar);
        assertEquals(String.valueOf(before + 1),
                ((TextView) bar.findViewWithTag(1).findViewById(R.id.badge)).getText().toString());
    }

    /** Lets the drawer's slide run its course, as frames would. */
    private static void settle(DrawerLayout drawer) {
        // Idling one second of clock runs the drawer's delayed messages. computeScroll then moves
        // its scroller on, and the last idle runs whatever that posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDrawerOpensFromHomeItsItemsOpenTheirScreensAndASecondBackExits() {
        HomeActivity home = Home.start("09120000003", Home.intent());
        DrawerLayout drawer = home.findViewById(R.id.activityHome_drawerLayout);
        // The drawer icon sits in HomeFragment's toolbar, and the drawer opens from the right
        // edge.
        home.findViewById(R.id.fragmentHome_tb_iconDrawer).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        home.onBackPressed();
        settle(drawer);
        assertFalse("back closes the drawer first", drawer.isDrawerVisible(Gravity.RIGHT));
        assertTrue(Home.shown(home) instanceof HomeFragment);

        // Drawer row 0 replaces the screen inside the activity, while row 4 starts BonusActivity
        // as a separate activity.
        Catalogue.tapRow(home.findViewById(R.id.activityHome_rv_drawer), 0);
        assertTrue(Home.shown(home) instanceof OrderHistoryFragment);
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(home) instanceof HomeFragment);

        Catalogue.tapRow(home.findViewById(R.id.activityHome_rv_drawer), 4);
        assertEquals(BonusActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Both backs land on the home root with nothing above it; isFinishing reports whether
        // finish() has been called.
        home.onBackPressed();
        assertFalse("the first back at the root only warns", home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
