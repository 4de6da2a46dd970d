package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.ApiRepository;
import app.cart.checkout.PaymentFragment;
import app.orderhistory.OrderHistoryResponse;
import retrofit2.Response;
import testing.CheckoutHost;
import testing.SignIn;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PaymentStepTest {

    private static Intent pay(String phone, long totalToman) {
        StandIn.server();
        SignIn.as(phone);
        CheckoutHost host = Robolectric.buildActivity(CheckoutHost.class).setup().get();
        PaymentFragment step = PaymentFragment.Companion.newInstance(totalToman, 0L, "111", "none",
                new ArrayList<>(Arrays.asList("101=1")));
        host.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activityCart_fl_container, step).commitNow();
        View button = host.findViewById(R.id.fragmentCartPayment_btn_payment);
        // The button shows once the wallet balance has come.
        StandIn.idleUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        StandIn.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aWalletThatCoversTheTotalPlacesTheOrderAndOpensThePaidLink() {
        // 09120000002 holds 3,000,000 toman; one monitor and post come to about 2 million.
        Intent paid = pay("09120000002", 2_100_000);

        // The link HomeActivity answers with the paid dialog.
        assertEquals("paid://com.zalnorix.app", paid.getDataString());
        Response<OrderHistoryResponse> orders = StandIn.await(ApiRepository.INSTANCE.getOrderList());
        assertEquals(1, orders.body().getStatus());
        assertTrue(orders.body().getData().size() >= 1);
    }

    @Test
    public void aShortWalletAsksTheGatewayForTheRestOnly() throws Exception {
        // 09120000003 holds 1,000,000 toman; 1,500,000 leaves 500,000 for the bank.
        Intent bank = pay("09120000003", 1_500_000);

        String url = bank.getDataString();
        assertTrue(url, url.startsWith(StandIn.server().origin() + "/gateway/request/"));
        // The bank's page shows the reservation's amount, in rials.
        assertTrue(read(url).contains(": 5000000 rials"));
    }

    private static String read(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
