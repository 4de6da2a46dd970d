package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.cart.CartActivity;
import com.zalnorix.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.api.ApiRepository;
import app.product.actions.ProductDetailViewModel;
import app.util.BoxProvider;

/** What the cart and checkout need before they start (with Catalogue.fetch(), the splash's data): a filled cart box and an address. */
public final class Checkout {
    private Checkout() {
    }

    /** Empties the cart box, then puts each offer {productId, offerId, count} as the detail screen's add-to-cart does. */
    public static void cart(long[]... lines) {
        BoxProvider.INSTANCE.getCartProductBox().removeAll();
        for (long[] line : lines) {
            new ProductDetailViewModel().addProductToCartBasket(Shop.product(line[0]), line[0], line[1], "main", line[2]);
        }
    }

    /** Taps the cart tab and its next-step button; starts CartActivity from the intent the cart started. */
    public static CartActivity fromCart(HomeActivity home) {
        return Robolectric.buildActivity(CartActivity.class, cartIntent(home)).setup().get();
    }

    /** Taps the cart tab and its next-step button; gives the intent the cart started. */
    public static Intent cartIntent(HomeActivity home) {
        Home.tap(home, 1);
        RecyclerView rows = home.findViewById(R.id.fragmentCartProduct_rv_cartProducts);
        StandIn.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.fragmentCartProduct_rl_nextStep).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Saves the signed-in user's profile with an address in the given city of Tehran province (7). */
    public static void address(long cityId) {
        StandIn.await(ApiRepository.INSTANCE.saveProfile("Nika", "Moradi", "0012345678", "Iran", "7",
                String.valueOf(cityId), "12 Azadi St", "1234567890", ""));
    }

    /** Adds to the signed-in user's wallet through the bank: a reservation, then the bank's pay link. */
    public static void topUp(long rials) throws Exception {
        payAtBank(StandIn.await(ApiRepository.INSTANCE.payment(String.valueOf(rials))).body().getData().getReservationNumber());
    }

    /** Pays a reservation on the bank's page; gives the link the bank sends the user back to the app with. */
    public static String payAtBank(long reservation) throws Exception {
        HttpURLConnection pay = (HttpURLConnection) new URL(StandIn.server().origin() + "/gateway/pay/" + reservation).openConnection();
        pay.setInstanceFollowRedirects(false);
        pay.getResponseCode();
        return pay.getHeaderField("Location");
    }

    /** The bank's page for a reservation, as the browser shows it. */
    public static String bankPage(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The link opened as Android opens it: on the activity whose manifest filter takes it. */
    public static Intent opened(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        return view.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
    }

    /** A row of a list in a dialog or screen, laid out if it was not yet. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
