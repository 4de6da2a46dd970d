/*
 * Exercises the cart tab over the stored cart box: its rows and total, the stock check that marks
 * sold-out offers, removing one row and clearing all, the minimum order before checkout, a bonus
 * line, and a row added from a product page. Each Checkout.cart triple is product id, offer id
 * (the box key) and count. Most tests open the tab through cartTab, and totals are compared
 * through toman, so the expected text follows the default locale's digit grouping.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.cart.CartActivity;
import com.zalnorix.ui.cart.model.CartProduct;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.NumberFormat;
import java.util.Locale;

import app.api.ApiRepository;
import app.util.BoxProvider;
import testing.AppRunner;
import testing.Catalogue;
import testing.Checkout;
import testing.Detail;
import testing.Home;
import testing.SignIn;
import testing.StandIn;

@RunWith(AppRunner.class)
public class CartJobsTest {

    /**
     * Builds the expected total text: the amount grouped by the default locale's number format,
     * then the currency suffix. For example, 2,690,000 becomes that grouped number followed by the
     * suffix.
     */
    static String toman(long amount) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(amount) + " تومان";
    }

    /** The cart tab with its rows shown, once the stock check has answered. */
    static HomeActivity cartTab(String phone) {
        // Tab 1 is the cart. Its rows appear only after the stock check answers, so the wait is on
        // a non-empty adapter, and an empty cart would never satisfy it.
        HomeActivity home = Home.start(phone, Home.intent());
        Home.tap(home, 1);
        RecyclerView rows = home.findViewById(R.id.fragmentCartProduct_rv_cartProducts);
        StandIn.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void theCartTabListsTheRowsWithTheirTotalAndGoesOnToCheckout() {
        Catalogue.fetch();
        // A monitor, and two thermometers.
        Checkout.cart(new long[]{1, 101, 1}, new long[]{2, 103, 2});
        HomeActivity home = cartTab("09120000002");

        RecyclerView rows = home.findViewById(R.id.fragmentCartProduct_rv_cartProducts);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView total = home.findViewById(R.id.fragmentCartProduct_tv_totalPrice);
        // 1,850,000 for the monitor plus 2 × 420,000 for the two thermometers gives 2,690,000.
        assertEquals(toman(1_850_000 + 2 * 420_000), total.getText().toString());

        home.findViewById(R.id.fragmentCartProduct_rl_nextStep).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The cart row that shows the product's name. */
    private static View row(HomeActivity home, String name) {
        RecyclerView rows = home.findViewById(R.id.fragmentCartProduct_rv_cartProducts);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = Checkout.row(rows, i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.product_title)).getText())) {
                return row;
            }
        }
        // Fails the test outright rather than returning null when no row carries the name.
        throw new AssertionError(name + " not in the cart");
    }

    private static void choose(View row, int count) {
        AppCompatSpinner spinner = row.findViewById(R.id.product_spinnerCount);
        // Spinner positions start at 0, so count 2 selects position 1. Idling the main looper lets
        // the selection be handled, so the box count and the total can be checked afterwards.
        spinner.setSelection(count - 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anOfferOutOfStockIsMarkedAndLeftOutWhileRemoveAndClearAllKeepTotalAndBoxInStep() {
        Catalogue.fetch();
        // The oximeter's only offer has none left.
        Checkout.cart(new long[]{1, 101, 1}, new long[]{3, 104, 1}, new long[]{2, 103, 1});
        HomeActivity home = cartTab("09120000003");
        TextView total = home.findViewById(R.id.fragmentCartProduct_tv_totalPrice);

        // All three rows stay listed. Offer 104 is flagged unavailable in the box, and its row's
        // discount text is replaced with a fixed message. The total leaves that row out: 1,850,000
        // + 420,000.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.fragmentCartProduct_rv_cartProducts)).getAdapter().getItemCount());
        assertEquals("این محصول دیگر موجود نیست",
                ((TextView) row(home, "Pulse Oximeter").findViewById(R.id.product_discount)).getText().toString());
        assertFalse(BoxProvider.INSTANCE.getCartProductBox().get(104).isAvailable());
        assertEquals(toman(1_850_000 + 420_000), total.getText().toString());

        View remove = row(home, "Digital Blood Pressure Monitor").findViewById(R.id.product_btn_remove);
        remove.performClick();
        // A second tap while the row goes removes nothing more.
        remove.performClick();
        ShadowLooper.idleMainLooper();
        // Only offer 101 is gone, so the total falls to the single thermometer's 420,000.
        assertEquals(null, BoxProvider.INSTANCE.getCartProductBox().get(101));
        assertEquals(toman(420_000), total.getText().toString());

        home.findViewById(R.id.fragmentCartProduct_tb_iconRemoveAllCartProducts).performClick();
        // Clearing all needs the confirmation dialog's positive button. After that the box is
        // empty and the empty-cart view shows once the tab refreshes.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertDialog_btn_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, BoxProvider.INSTANCE.getCartProductBox().count());
        StandIn.idleUntil(() -> home.findViewById(R.id.fragmentCartProduct_ll_noProducts).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOfferBackInStockCountsInTheTotalAgain() {
        Catalogue.fetch();
        Checkout.cart(new long[]{2, 103, 2});
        // An earlier stock check found the thermometers sold out.
        CartProduct stored = BoxProvider.INSTANCE.getCartProductBox().get(103);
        // The row is stored as unavailable before the tab opens. The expected total of 2 × 420,000
        // = 840,000 therefore shows that the new stock check counts it again.
        stored.setAvailable(false);
        BoxProvider.INSTANCE.getCartProductBox().put(stored);
        HomeActivity home = cartTab("09120000002");

        assertEquals(toman(2 * 420_000), ((TextView) home.findViewById(R.id.fragmentCartProduct_tv_totalPrice)).getText().toString());
    }

    @Test
    public void theNextStepNeedsTheMinimumOrderWhichAQuantityChangeCanReach() {
        Catalogue.fetch();
        // Cotton swabs at 32,000 toman; the minimum order is 50,000.
        Checkout.cart(new long[]{11, 113, 1});
        HomeActivity home = cartTab("09120000003");
        View next = home.findViewById(R.id.fragmentCartProduct_rl_nextStep);

        // At 32,000 the cart is under the minimum, so the tap starts no activity. Choosing 2 sets
        // the count in the box to 2 and the total to 64,000, which is above 50,000, so the same
        // tap then opens CartActivity.
        next.performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        choose(row(home, "Sterile Cotton Swabs"), 2);
        assertEquals(2, BoxProvider.INSTANCE.getCartProductBox().get(113).getCount());
        assertEquals(toman(64_000), ((TextView) home.findViewById(R.id.fragmentCartProduct_tv_totalPrice)).getText().toString());
        next.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPercentageBonusCodeShowsTheBonusLineForTheCartsTotal() {
        Catalogue.fetch();
        SignIn.as("09121500001");
        // The code is applied on the server for the signed-in user before the tab opens. The test
        // only waits for the bonus line to become visible.
        assertEquals(1, StandIn.await(ApiRepository.INSTANCE.setBonus("SPRING10")).body().getStatus());
        // A thermometer and a face cream: 5,090,000 rials, of which SPRING10 takes 509,000.
        Checkout.cart(new long[]{2, 103, 1}, new long[]{6, 107, 1});
        View bonus = cartTab("09121500001").findViewById(R.id.fragmentCartProduct_rl_bonus);
        StandIn.idleUntil(() -> bonus.getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "h1000dp") // a screen tall enough for both rows
    public void aProductAddedFromItsPageWhileTheCartTabExistsShowsItsRow() {
        // The cart tab is shown first so that it already exists. Tab 4 then shows product 6's page
        // again, where the face cream is added, and the cart tab must list its row next to the
        // thermometer.
        Catalogue.fetch();
        Checkout.cart(new long[]{2, 103, 1});
        HomeActivity home = Detail.open("09121500002", "6");
        Home.tap(home, 1);
        Catalogue.await(home.getWindow().getDecorView(), "Infrared Thermometer");
        Home.tap(home, 4);
        Detail.click(home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket));
        Home.tap(home, 1);
        Catalogue.await(home.getWindow().getDecorView(), "Hydrating Face Cream");
    }
}
