/*
 * Starts HomeActivity with the extras and links that reach it from the splash, a notification, a
 * share link or a payment return, and checks which screen or dialog each opens. fromSplash builds
 * intents shaped like the splash's, with all six notification extras present. The later tests open
 * the terms page in a WebDialogFragment through withDialog. They then feed its WebViewClient
 * through dialogLinks to check how app links close the dialog and open their screen.
 */
package com.zalnorix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.zalnorix.R;
import com.zalnorix.ui.bonus.BonusActivity;
import com.zalnorix.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.profile.ProfileDetailFragment;
import app.category.list.MainCategoryFragment;
import app.checkout.CheckPaymentDialog;
import app.home.categories.HomeFragment;
import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductListFragment;
import app.product.sort.WebFragment;
import app.util.BoxProvider;
import app.util.WebDialogFragment;
import com.zalnorix.fragments.favorite.ProductFavorite;
import testing.AppRunner;
import testing.Checkout;
import testing.Home;
import testing.SignIn;
import testing.StandIn;
import testing.Start;

/** The extras and links HomeActivity is started with; the web dialog's app links. */
@RunWith(AppRunner.class)
public class LinksTest {

    /** As the splash starts home: every notification extra is put, "" where the push had none. */
    private static Intent fromSplash(String name, String value) {
        Intent intent = Home.intent();
        for (String extra : new String[]{"product_id", "category_id", "internal_url", "dialog_link", "search", "deep_link"}) {
            // For example, fromSplash("search", "gloves") puts search = "gloves" and the other
            // five extras as "". A name matching no extra, such as "", leaves all six empty.
            intent.putExtra(extra, extra.equals(name) ? value : "");
        }
        return intent;
    }

    @Test
    public void aCategoryIdExtraOpensThatCategorysProductListAndBackGoesHome() {
        // The category id is the String "5", and it arrives as the long 5 in the list's arguments.
        HomeActivity home = Home.start("09120000003", fromSplash("category_id", "5"));
        assertEquals(5L, Home.shownArgs(home, ProductListFragment.class).getLong("KEY_CATEGORY_ID"));

        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(home) instanceof HomeFragment);
    }

    @Test
    public void aProductSentToTheOpenHomeOpensItAndLeavesItAFavorite() {
        // Product 2 is already a favorite before home runs, and the count check below shows that
        // opening it neither adds a second entry nor drops it.
        StandIn.server();
        StandIn.online();
        SignIn.as("09120000003");
        BoxProvider.INSTANCE.getProductFavoriteBox().put(new ProductFavorite(2, "Infrared Thermometer", "", null, 0, 420000, 30));
        // setup() creates, starts and resumes the activity, so the later intent reaches an
        // activity that is already running.
        ActivityController<HomeActivity> open = Robolectric.buildActivity(HomeActivity.class, Home.intent()).setup();

        // As the back-in-stock notice reaches a running home.
        open.newIntent(Home.intent().putExtra("product_id", "2"));
        ShadowLooper.idleMainLooper();
        assertEquals(2L, Home.shownArgs(open.get(), ProductDetailFragment.class).getLong("KEY_PRODUCT_ID"));
        assertEquals(1, BoxProvider.INSTANCE.getProductFavoriteBox().count());
    }

    @Test
    public void eachExtraOpensItsScreenAndEmptyOnesOpenNothing() {
        // With all six extras empty, home stays on HomeFragment.
        assertTrue(Home.shown(Home.start("09120000003", fromSplash("", ""))) instanceof HomeFragment);

        HomeActivity page = Home.start("09120000003", fromSplash("internal_url", StandIn.server().origin() + "/pages/about"));
        assertTrue(Home.shownArgs(page, WebFragment.class).getString("URL").endsWith("/pages/about"));

        HomeActivity search = Home.start("09120000003", fromSplash("search", "gloves"));
        Bundle list = Home.shownArgs(search, ProductListFragment.class);
        assertEquals("gloves", list.getString("KEY_PRODUCT_NAME"));
        // A search opens the list with no category, which reads as id 0.
        assertEquals(0L, list.getLong("KEY_CATEGORY_ID"));

        HomeActivity dialog = Home.start("09120000003", fromSplash("dialog_link", StandIn.server().origin() + "/pages/terms"));
        // A dialog link puts a non-cancelable WebDialogFragment on the activity's own fragment
        // manager, with HomeFragment still shown under it.
        WebDialogFragment web = (WebDialogFragment) dialog.getSupportFragmentManager().findFragmentByTag("webview");
        assertTrue(web.getArguments().getString("url").endsWith("/pages/terms"));
        assertFalse(web.isCancelable());
        assertTrue(Home.shown(dialog) instanceof HomeFragment);
    }

    @Test
    public void deepLinksOpenTheProductOrTheCategoryList() {
        // The path's first segment picks the target: SURL opens the product with the number as its
        // id, gurl opens the category list, and any other path stays home.
        HomeActivity product = Home.start("09120000003", fromSplash("deep_link", "/SURL/4"));
        assertEquals(4L, Home.shownArgs(product, ProductDetailFragment.class).getLong("KEY_PRODUCT_ID"));

        HomeActivity category = Home.start("09120000003", fromSplash("deep_link", "/gurl/8"));
        assertEquals(8L, Home.shownArgs(category, ProductListFragment.class).getLong("KEY_CATEGORY_ID"));

        HomeActivity other = Home.start("09120000003", fromSplash("deep_link", "/about"));
        assertTrue(Home.shown(other) instanceof HomeFragment);
    }

    @Test
    public void theShareLinkOfAProductOpensItThroughTheSplash() {
        SignIn.as("09120000003");
        // The share URL resolves to SplashActivity. Start.next takes the HomeActivity intent the
        // splash started, and home is started with it.
        Intent link = Checkout.opened("https://nimtak.example/surl/2");
        assertEquals(SplashActivity.class.getName(), link.getComponent().getClassName());
        Start.splash(link);
        HomeActivity home = Home.start("09120000003", Start.next(HomeActivity.class));
        assertEquals(2L, Home.shownArgs(home, ProductDetailFragment.class).getLong("KEY_PRODUCT_ID"));
    }

    @Test
    public void theAppsReturnLinkShowsTheOrderCheckThatCannotBeCancelled() {
        Uri returned = Uri.parse("com.zalnorix://com.zalnorix.app/payment?reservation_number=1&status=paid");
        assertEquals("the manifest routes the link to home", HomeActivity.class.getName(),
                new Intent(Intent.ACTION_VIEW, returned).resolveActivity(
                        RuntimeEnvironment.getApplication().getPackageManager()).getClassName());

        HomeActivity home = Home.start("09120000003", Home.intent().setAction(Intent.ACTION_VIEW).setData(returned));
        // The ACTION_VIEW data makes home show a CheckPaymentDialog tagged "pay" that cannot be
        // dismissed.
        CheckPaymentDialog check = (CheckPaymentDialog) home.getSupportFragmentManager().findFragmentByTag("pay");
        assertFalse(check.isCancelable());
        assertFalse(check.getArguments().getBoolean("paid"));
    }

    /** The dialog page's app links close it and open their screen. */
    private static WebViewClient dialogLinks(HomeActivity home) {
        WebDialogFragment web = (WebDialogFragment) home.getSupportFragmentManager().findFragmentByTag("webview");
        // The client is taken from the WebView inside the dialog's view, so the dialog must
        // already be shown; requireView throws if the view does not exist.
        WebView view = web.requireView().findViewById(R.id.webview_dialog);
        return shadowOf(view).getWebViewClient();
    }

    private static HomeActivity withDialog() {
        return Home.start("09120000003", fromSplash("dialog_link", StandIn.server().origin() + "/pages/terms"));
    }

    @Test
    public void aProductLinkInTheWebDialogClosesItAndOpensTheProduct() {
        HomeActivity home = withDialog();
        // App links are caught in onPageStarted. The WebView argument is null, and the client
        // handles the link without it.
        dialogLinks(home).onPageStarted(null, "com.zalnorix://product/2", null);
        ShadowLooper.idleMainLooper();

        // The dialog is removed as well as the product being opened.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("webview"));
        assertEquals(2L, Home.shownArgs(home, ProductDetailFragment.class).getLong("KEY_PRODUCT_ID"));
    }

    @Test
    public void theWebDialogsCategoryBonusAndProfileLinksAndItsOwnControls() {
        HomeActivity category = withDialog();
        dialogLinks(category).onPageStarted(null, "com.zalnorix://category/7", null);
        ShadowLooper.idleMainLooper();
        assertEquals(7L, Home.shownArgs(category, MainCategoryFragment.class).getLong("KEY_CATEGORY_ID"));

        HomeActivity bonus = withDialog();
        // The dialog's links use the app-shop-page=name form, unlike the slash form of the home
        // panel's links.
        dialogLinks(bonus).onPageStarted(null, "com.zalnorix://app-shop-page=bonus", null);
        assertEquals(BonusActivity.class.getName(),
                shadowOf(bonus).getNextStartedActivity().getComponent().getClassName());

        HomeActivity profile = withDialog();
        dialogLinks(profile).onPageStarted(null, "com.zalnorix://app-shop-page=profile", null);
        ShadowLooper.idleMainLooper();
        assertTrue(Home.shown(profile) instanceof ProfileDetailFragment);

        // Other pages load in the dialog; when one finishes the spinner goes; back closes it.
        HomeActivity page = withDialog();
        WebDialogFragment web = (WebDialogFragment) page.getSupportFragmentManager().findFragmentByTag("webview");
        // A page on the server's own origin is not an app link, so the dialog stays added.
        dialogLinks(page).onPageStarted(null, StandIn.server().origin() + "/pages/about", null);
        dialogLinks(page).onPageFinished(null, StandIn.server().origin() + "/pages/about");
        ShadowLooper.idleMainLooper();
        assertTrue(web.isAdded());
        assertEquals(View.GONE, web.requireView().findViewById(R.id.sk_loading).getVisibility());
        // The dialog's back button dismisses it and leaves HomeFragment shown.
        web.requireView().findViewById(R.id.btnWebviewBack).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("webview"));
        assertTrue(Home.shown(page) instanceof HomeFragment);
    }
}
