package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.cart.CartActivity;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.Locale;

import testing.Checkout;
import testing.Home;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    static String toman(long amount) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(amount) + " تومان";
    }

    /** The cart tab with its rows shown, once the stock check has answered. */
    static HomeActivity cartTab(String phone) {
        HomeActivity home = Home.start(phone, Home.intent());
        Home.tap(home, 1);
        RecyclerView rows = home.findViewById(R.id.fragmentCartProduct_rv_cartProducts);
        StandIn.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void theCartTabListsTheRowsWithTheirTotalAndGoesOnToCheckout() {
        Checkout.splashData();
        // A monitor, and two thermometers.
        Checkout.cart(new long[]{1, 101, 1}, new long[]{2, 103, 2});
        HomeActivity home = cartTab("09120000002");

        RecyclerView rows = home.findViewById(R.id.fragmentCartProduct_rv_cartProducts);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView total = home.findViewById(R.id.fragmentCartProduct_tv_totalPrice);
        assertEquals(toman(1_850_000 + 2 * 420_000), total.getText().toString());

        home.findViewById(R.id.fragmentCartProduct_rl_nextStep).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }
}
