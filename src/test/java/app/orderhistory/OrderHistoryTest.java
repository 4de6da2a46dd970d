/*
 * Places an order through ApiRepository, then opens the account menu in HomeActivity, goes to the
 * order history and opens that order's detail. From there it reorders twice through the
 * more-options dialog. Every tap goes through click, which idles the main looper so fragment
 * transactions and dialogs settle before the next lookup; reorder depends on that to find the
 * dialog by its tag. The cart box is checked after each reorder to show that repeating it merges
 * by offer instead of adding rows.
 */
package app.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.api.ApiRepository;
import app.util.BoxProvider;
import testing.AppRunner;
import testing.Catalogue;
import testing.Checkout;
import testing.Home;
import testing.SignIn;
import testing.StandIn;

@RunWith(AppRunner.class)
public class OrderHistoryTest {

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void reorder(OrderHistoryDetailFragment detail) {
        // Opening the menu puts the dialog in the detail fragment's child manager, so the lookup
        // below goes through getChildFragmentManager rather than the activity's.
        click(detail.requireView().findViewById(R.id.fragmentOrderHistoryDetail_iv_more));
        OrderHistoryMoreOptionsDialog more = (OrderHistoryMoreOptionsDialog)
                detail.getChildFragmentManager().findFragmentByTag("OrderHistoryMoreOptionsDialog");
        click(more.requireView().findViewById(R.id.btn_reorder));
    }

    @Test
    public void theOrdersPlacedAreListedOpenInDetailAndReorderIntoTheCartOnce() throws Exception {
        Catalogue.fetch();
        SignIn.as("09125550008");
        Checkout.address(86);
        Checkout.topUp(3_000_000);
        // Two shampoos and a sunscreen, by post.
        assertEquals(1, StandIn.await(ApiRepository.INSTANCE.order("111", List.of("109=2", "108=1"), "none")).body().getStatus());
        Checkout.cart();
        HomeActivity home = Home.start("09125550008", Home.intent());

        // The account menu's second row lists the orders.
        Home.tap(home, 0);
        click(Checkout.row(home.findViewById(R.id.fragmentAccount_rv_items), 1));
        assertTrue(Home.shown(home) instanceof OrderHistoryFragment);
        RecyclerView orders = home.findViewById(R.id.fragmentHistory_rv_orders);
        // The history list fills after its own request returns, so its count is awaited instead of
        // read at once.
        StandIn.idleUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);

        click(Checkout.row(orders, 0));
        OrderHistoryDetailFragment detail = (OrderHistoryDetailFragment) Home.shown(home);
        RecyclerView lines = detail.requireView().findViewById(R.id.fragmentOrderHistoryDetail_rv_orders);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Two units at 54,000 plus one at 125,000 give 233,000. This is formatted with the default
        // locale's grouping and followed by the currency suffix.
        assertEquals(NumberFormat.getNumberInstance(Locale.getDefault()).format(2 * 54_000 + 125_000) + " تومان",
                ((TextView) detail.requireView().findViewById(R.id.fragmentOrderHistoryDetail_tv_totalPrice)).getText().toString());

        reorder(detail);
        assertEquals(2, BoxProvider.INSTANCE.getCartProductBox().count());
        assertEquals(2, BoxProvider.INSTANCE.getCartProductBox().get(109).getCount());
        assertEquals(1, BoxProvider.INSTANCE.getCartProductBox().get(108).getCount());
        // Reordered again: the offers are in the cart already, nothing doubles.
        reorder(detail);
        assertEquals(2, BoxProvider.INSTANCE.getCartProductBox().count());
        assertEquals(2, BoxProvider.INSTANCE.getCartProductBox().get(109).getCount());
    }
}
