package com.zalnorix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.widget.TextView;


import com.zalnorix.R;
import com.zalnorix.utils.bottombar.CustomBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.cart.checkout.CartProductFragment;
import app.category.list.CategoryFragment;
import app.home.categories.HomeFragment;
import app.product.detail.ProductDetailFragment;
import app.profile.AccountItemsFragment;
import app.util.BoxProvider;
import app.search.SearchFragment;
import testing.Home;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void eachTabShowsItsRootAndBackAtARootGoesToThePreviousTab() {
        HomeActivity home = Home.start("09120000001", Home.intent());
        assertTrue(Home.shown(home) instanceof HomeFragment);

        Class<?>[] roots = {AccountItemsFragment.class, CartProductFragment.class,
                CategoryFragment.class, SearchFragment.class, HomeFragment.class};
        for (int tab = 0; tab < roots.length; tab++) {
            Home.tap(home, tab);
            assertEquals(roots[tab], Home.shown(home).getClass());
        }

        Home.tap(home, 3);
        Home.tap(home, 2);
        home.onBackPressed();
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
        StandIn.idleUntil(() -> name.getText().length() > 0);
        View add = home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket);
        assertEquals(View.VISIBLE, add.getVisibility());
        long before = BoxProvider.INSTANCE.getCartProductBox().count();
        add.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, BoxProvider.INSTANCE.getCartProductBox().count());
    }
}
