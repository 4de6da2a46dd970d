/*
 * Exercises ProductDetailViewModel without a screen. A Screen recorder implementing
 * ProductActionView is set as the navigator and logs each callback as a short event string. The
 * tests then compare the order of those callbacks with what the view model stored in the boxes or
 * published through LiveData.
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnorix.ui.cart.model.CartProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.db.offer.BaseResponse;
import app.preview.model.ProductDetail;
import app.product.actions.ProductActionView;
import app.product.actions.ProductDetailViewModel;
import app.util.BoxProvider;
import retrofit2.Response;
import testing.AppRunner;
import testing.Shop;
import testing.SignIn;
import testing.StandIn;

/** The rules the detail screen's cart, favorite, notify and price-inquiry buttons rest on. */
@RunWith(AppRunner.class)
public class ProductDetailViewModelTest {

    /**
     * Progress and retry callbacks are ignored; every other callback appends one tag, with + for
     * added and - for removed.
     */
    private static final class Screen implements ProductActionView {
        final List<String> events = new ArrayList<>();

        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void retry() { }
        @Override public void addProductToCart() { events.add("cart+"); }
        @Override public void removeProductFromCart() { events.add("cart-"); }
        @Override public void addProductToAvailables() { events.add("notify+"); }
        @Override public void removeProductFromAvailables() { events.add("notify-"); }
        @Override public void addProductToFavorites() { events.add("favorite+"); }
        @Override public void removeProductFromFavorites() { events.add("favorite-"); }
        @Override public void receiveProduct(ProductDetail productDetail) { events.add("product " + productDetail.getId()); }
        @Override public void productNotAvailable() { events.add("gone"); }
    }

    @Test
    public void addToCartStoresTheChosenOfferUnderItsIdAndTellsTheCart() {
        ProductDetail product = Shop.product(1);
        ProductDetailViewModel viewModel = new ProductDetailViewModel();
        Screen screen = new Screen();
        viewModel.setProductDetailNavigator(screen);
        List<Intent> broadcasts = new ArrayList<>();
        // Listens on the local broadcast action the cart uses, so the test can check for one
        // intent carrying the new cart row.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(
                new BroadcastReceiver() {
                    @Override public void onReceive(Context context, Intent intent) { broadcasts.add(intent); }
                }, new IntentFilter("Younit"));

        // Adds offer 102, named installment, in two units for product 1.
        viewModel.addProductToCartBasket(product, product.getId(), 102L, "installment", 2);

        // The row is keyed by the offer id and carries the product id in product_id. Price and max
        // order come from that offer.
        CartProduct row = BoxProvider.INSTANCE.getCartProductBox().get(102L);
        assertEquals(1L, row.getProduct_id());
        assertEquals(2L, row.getCount());
        assertEquals(20000000L, row.getCurrent_price());
        assertEquals("installment", row.getOfferName());
        assertEquals("5", row.getMax_order());
        // Adding also stores the product's offers, so offer 101 is in the offer box though only
        // 102 was added.
        assertNotNull(BoxProvider.INSTANCE.getOfferBox().get(101L));
        // LocalBroadcastManager delivers asynchronously on the main looper, so the receiver sees
        // the intent only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts.size());
        assertEquals(row, broadcasts.get(0).getSerializableExtra("KEY_PRODUCT"));

        // The same offer again leaves the cart as it is.
        viewModel.addProductToCartBasket(product, product.getId(), 102L, "installment", 5);
        // The second add of offer 102 reports cart- to the screen, while the stored row keeps
        // count 2 and stays the only row.
        assertEquals(List.of("cart+", "cart-"), screen.events);
        assertEquals(2L, BoxProvider.INSTANCE.getCartProductBox().get(102L).getCount());
        assertEquals(1, BoxProvider.INSTANCE.getCartProductBox().count());
    }

    @Test
    public void theDetailCallHandsOverTheProductOrSaysItIsGone() {
        StandIn.server();
        ProductDetailViewModel viewModel = new ProductDetailViewModel();
        Screen screen = new Screen();
        viewModel.setProductDetailNavigator(screen);

        // Product 3 returns a product and 9999 does not. The second call starts only after the
        // first has answered, so the event order is fixed.
        viewModel.fetchProductDetailApiCall(3);
        StandIn.idleUntil(() -> !screen.events.isEmpty());
        viewModel.fetchProductDetailApiCall(9999);
        StandIn.idleUntil(() -> screen.events.size() == 2);
        assertEquals(List.of("product 3", "gone"), screen.events);
    }

    @Test
    public void favoriteAndNotifyEachToggleTheProductsOwnRow() {
        ProductDetail product = Shop.product(2);
        ProductDetailViewModel viewModel = new ProductDetailViewModel();
        Screen screen = new Screen();
        viewModel.setProductDetailNavigator(screen);

        // Favorites and notify are separate boxes keyed by product id, and each call flips only
        // its own row.
        viewModel.addProductToFavoriteList(product);
        viewModel.addProductToAvailableList(product);
        assertEquals(product.getName(), BoxProvider.INSTANCE.getProductFavoriteBox().get(2L).getName());
        // The notify row keeps the first offer's current price.
        assertEquals(product.getOffers().get(0).getCurrentPrice(),
                BoxProvider.INSTANCE.getProductAvailableBox().get(2L).getCurrent_price());

        viewModel.addProductToFavoriteList(product);
        assertNull(BoxProvider.INSTANCE.getProductFavoriteBox().get(2L));
        assertNotNull(BoxProvider.INSTANCE.getProductAvailableBox().get(2L));
        viewModel.addProductToAvailableList(product);
        assertNull(BoxProvider.INSTANCE.getProductAvailableBox().get(2L));
        assertEquals(List.of("favorite+", "notify+", "favorite-", "notify-"), screen.events);
    }

    @Test
    public void aPriceInquiryNamesTheOfferAndStopsAtTheLimit() {
        SignIn.as("09127770001");
        ProductDetailViewModel viewModel = new ProductDetailViewModel();

        List<Integer> statuses = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Clearing the value first lets the wait tell this round's response apart from the
            // previous one.
            viewModel.getProductForPriceResponse().setValue(null);
            viewModel.sendProductForPrice(1, 101);
            StandIn.idleUntil(() -> viewModel.getProductForPriceResponse().getValue() != null);
            Response<BaseResponse> response = viewModel.getProductForPriceResponse().getValue();
            statuses.add(response.body().getStatus());
        }
        // Three inquiries for offer 101 are accepted with status 1, and the fourth is refused with
        // -3.
        assertEquals(List.of(1, 1, 1, -3), statuses);
    }
}
