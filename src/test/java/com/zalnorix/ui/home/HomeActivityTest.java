package com.zalnorix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.zalnorix.R;
import com.zalnorix.utils.bottombar.CustomBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.cart.checkout.CartProductFragment;
import app.category.list.CategoryFragment;
import app.home.categories.HomeFragment;
import app.product.detail.ProductDetailFragment;
import app.profile.AccountItemsFragment;
import app.util.BoxProvider;
import app.search.SearchFragment;
import testing.SignIn;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static HomeActivity start(Intent intent) {
        StandIn.server();
        SignIn.as("09120000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static Intent home() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    }

    /** The one fragment of the container that is not hidden. */
    private static Fragment shown(HomeActivity home) {
        Fragment found = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.activityHome_container && !f.isHidden()) {
                assertEquals("one fragment shows", null, found);
                found = f;
            }
        }
        return found;
    }

    private static void tap(HomeActivity home, int tab) {
        CustomBottomBar bar = home.findViewById(R.id.activityHome_bottomBar);
        bar.findViewWithTag(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachTabShowsItsRootAndBackAtARootGoesToThePreviousTab() {
        HomeActivity home = start(home());
        assertTrue(shown(home) instanceof HomeFragment);

        Class<?>[] roots = {AccountItemsFragment.class, CartProductFragment.class,
                CategoryFragment.class, SearchFragment.class, HomeFragment.class};
        for (int tab = 0; tab < roots.length; tab++) {
            tap(home, tab);
            assertEquals(roots[tab], shown(home).getClass());
        }

        tap(home, 3);
        tap(home, 2);
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof SearchFragment);
        CustomBottomBar bar = home.findViewById(R.id.activityHome_bottomBar);
        assertTrue("the bar follows", bar.findViewWithTag(3).isSelected());
    }

    @Test
    public void aProductIdExtraOpensItsDetailWhereAddToCartFillsTheCartBox() {
        // As the splash screen puts it: a String.
        StandIn.online();
        HomeActivity home = start(home().putExtra("product_id", "1"));
        assertTrue(shown(home) instanceof ProductDetailFragment);

        TextView name = home.findViewById(R.id.fragmentProductDetail_tv_productName);
        StandIn.idleUntil(() -> name.getText().length() > 0);
        View add = home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket);
        assertEquals(View.VISIBLE, add.getVisibility());
        long before = BoxProvider.INSTANCE.getCartProductBox().count();
        add.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, BoxProvider.INSTANCE.getCartProductBox().count());
    }
}
