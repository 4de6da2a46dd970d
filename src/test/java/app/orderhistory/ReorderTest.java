package app.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnorix.model.Offer;
import com.zalnorix.ui.cart.model.CartProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.preview.model.ProductDetail;
import app.util.BoxProvider;

@RunWith(RobolectricTestRunner.class)
public class ReorderTest {

    @Test
    public void reorderPutsTheOfferInTheCartOnceUnderItsOfferId() {
        // As the order detail builds it: the product with the one offer ordered.
        Offer offer = new Offer(101, "main", 18_500_000, 21_000_000, 1, 12, null, null, null, null, null, "o101");
        ProductDetail product = new ProductDetail(1, "Monitor", 0, "", "", 0L, 0L, 0f, null, null, null,
                Collections.singletonList(offer), null, null, null);
        OrderHistoryViewModel viewModel = new OrderHistoryViewModel();
        String[] told = new String[1];
        viewModel.setOrderHistoryNavigator(new RecordingView(told));

        viewModel.addProductToCartBasket(product, 1, 101L, "main", 2);
        assertEquals("added", told[0]);
        CartProduct row = BoxProvider.INSTANCE.getCartProductBox().get(101);
        assertEquals(2, row.getCount());
        assertEquals(18_500_000, row.getCurrent_price());

        viewModel.addProductToCartBasket(product, 1, 101L, "main", 3);
        assertEquals("already there", told[0]);
        assertTrue(BoxProvider.INSTANCE.getCartProductBox().count() == 1);
        assertEquals(2, BoxProvider.INSTANCE.getCartProductBox().get(101).getCount());
    }

    private static final class RecordingView implements ProductActionsView {
        private final String[] told;

        RecordingView(String[] told) {
            this.told = told;
        }

        public void addProductToCart() { told[0] = "added"; }
        public void removeProductFromCart() { told[0] = "already there"; }
        public void addProductToAvailables() { }
        public void addProductToFavorites() { }
        public void hideProgress() { }
        public void productNotAvailable() { }
        public void receiveProduct(ProductDetail productDetail) { }
        public void removeProductFromAvailables() { }
        public void removeProductFromFavorites() { }
        public void retry() { }
        public void showProgress() { }
    }
}
