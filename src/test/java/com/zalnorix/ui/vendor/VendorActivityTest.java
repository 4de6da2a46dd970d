/*
 * Exercises VendorActivity, a signed-in user's products and their offers, against
 * StandIn.server(). open() builds a new activity and waits for its loading view to hide, so each
 * reopen reads prices back from the server. Edits are held in the activity, and isEditted()
 * reports them until the save card is tapped; the flag clearing marks the save as finished. The
 * tests cover a bulk percentage and quantity change, a discount set from the offer dialog, a large
 * discounted price keeping its total, a user with no products, and the search filter.
 */
package com.zalnorix.ui.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.db.ViewIds;
import com.zalnorix.model.Offer;
import testing.AppRunner;
import testing.Checkout;
import testing.SignIn;
import testing.StandIn;

@RunWith(AppRunner.class)
public class VendorActivityTest {

    private static VendorActivity open() {
        VendorActivity activity = Robolectric.buildActivity(VendorActivity.class).setup().get();
        // Until the loading view is GONE, the adapter's main list has not been filled.
        StandIn.idleUntil(() -> activity.findViewById(ViewIds.spn_loading).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void editAllRaisesEveryPriceAndQuantityAndSaveKeepsIt() {
        SignIn.as("09120000001");
        VendorActivity activity = open();
        assertTrue(activity.vendorAdapter.getMainList().size() > 0);
        Offer offer = activity.vendorAdapter.getMainList().get(0).getOffers().get(0);
        long price = offer.getCurrentPrice();
        int quantity = offer.getQuantity();

        // 10 is a percentage added to each price and 2 a quantity added to each offer.
        activity.editAllReturn(10, 2);
        assertTrue(activity.isEditted());
        // Integer arithmetic drops the remainder: a price of 12345 gives 12345 + 123450 / 100 =
        // 12345 + 1234 = 13579.
        assertEquals(price + price * 10 / 100, offer.getCurrentPrice());
        activity.findViewById(ViewIds.crd_save).performClick();
        StandIn.idleUntil(() -> !activity.isEditted());

        Offer reloaded = open().vendorAdapter.getMainList().get(0).getOffers().get(0);
        assertEquals(price + price * 10 / 100, reloaded.getCurrentPrice());
        // Both changes are still there after the list is reloaded from the server.
        assertEquals(quantity + 2, reloaded.getQuantity());
    }

    @Test
    public void anOfferEditedWithTenPercentOffKeepsThatPrice() {
        SignIn.as("09120000001");
        VendorActivity activity = open();
        Offer offer = activity.vendorAdapter.getMainList().get(0).getOffers().get(0);
        // The dialog starts from the undiscounted price, in toman.
        long toman = (offer.getPreviousPrice() > 0 ? offer.getPreviousPrice() : offer.getCurrentPrice()) / 10;
        RecyclerView offers = Checkout.row(activity.findViewById(ViewIds.rv_vendor_products), 0).findViewById(ViewIds.rv_offer);
        Checkout.row(offers, 0).findViewById(ViewIds.crd_offer).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("offer")).requireView();
        ((Spinner) dialog.findViewById(ViewIds.spn_discount)).setSelection(10);
        ShadowLooper.idleMainLooper();
        dialog.findViewById(ViewIds.btn_submit).performClick();
        activity.findViewById(ViewIds.crd_save).performClick();
        StandIn.idleUntil(() -> !activity.isEditted());

        Offer saved = open().vendorAdapter.getMainList().get(0).getOffers().get(0);
        // For example, 50000 toman less a tenth is 45000, stored as 450000 rial, while the
        // previous price keeps the undiscounted 500000.
        assertEquals((toman - toman / 10) * 10, saved.getCurrentPrice());
        assertEquals(toman * 10, saved.getPreviousPrice());
    }

    @Test
    public void aPriceOfAHundredMillionTomanWithThirtyPercentOffKeepsItsTotal() {
        SignIn.as("09120000001");
        VendorActivity activity = open();
        RecyclerView offers = Checkout.row(activity.findViewById(ViewIds.rv_vendor_products), 0).findViewById(ViewIds.rv_offer);
        Checkout.row(offers, 0).findViewById(ViewIds.crd_offer).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("offer")).requireView();
        ((EditText) dialog.findViewById(ViewIds.edt_price)).setText("100000000");
        ((Spinner) dialog.findViewById(ViewIds.spn_discount)).setSelection(30);
        ShadowLooper.idleMainLooper();
        dialog.findViewById(ViewIds.btn_submit).performClick();
        activity.findViewById(ViewIds.crd_save).performClick();
        StandIn.idleUntil(() -> !activity.isEditted());

        assertEquals(700_000_000L, open().vendorAdapter.getMainList().get(0).getOffers().get(0).getCurrentPrice());
    }

    @Test
    public void aUserWhoSellsNothingIsToldSo() {
        SignIn.as("09120000003");
        VendorActivity activity = open();
        // txt_isSeller is the message shown to a user with no products.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.txt_isSeller).getVisibility());
    }

    @Test
    public void searchFiltersTheProducts() {
        SignIn.as("09120000001");
        VendorActivity activity = open();
        RecyclerView list = activity.findViewById(ViewIds.rv_vendor_products);
        int all = list.getAdapter().getItemCount();
        String name = activity.vendorAdapter.getMainList().get(0).getName();
        ((EditText) activity.findViewById(ViewIds.edt_search)).setText(name);
        // Filtering may happen after a delay, so the test waits for the count to drop; a list of
        // one cannot shrink, so it is accepted as is.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() < all || all == 1);
        // At least the product whose name was searched still shows.
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }
}
