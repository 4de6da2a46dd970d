package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Detail.click;
import static testing.Detail.shows;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.preview.model.ProductDetail;
import app.product.detail.ProductDetailFragment;
import app.util.BoxProvider;
import testing.AppRunner;
import testing.Detail;
import testing.Home;
import testing.Shop;
import testing.StandIn;

/** Favorite, notify-when-available and price inquiry from the detail screen. */
@RunWith(AppRunner.class)
public class ProductSavingScreenTest {

    /** The screen given the product with no price on its offer, as the server sends an unpriced one. */
    private static HomeActivity unpriced(String phone) {
        // The screen is opened normally for product 5. The product from Shop.product(5) then has
        // both prices of its first offer set to zero and is passed straight to the shown fragment,
        // so the screen redraws as unpriced.
        HomeActivity home = Detail.open(phone, "5");
        ProductDetail product = Shop.product(5);
        product.getOffers().get(0).setCurrentPrice(0);
        product.getOffers().get(0).setPreviousPrice(0);
        ((ProductDetailFragment) Home.shown(home)).receiveProduct(product);
        return home;
    }

    private static void inquire(HomeActivity home) {
        click(home.findViewById(R.id.btn_notify_price));
        // Tapping the inquiry button only opens a confirmation dialog; the request goes out when
        // its positive button is clicked, so callers wait for the on-screen message afterwards.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void favoriteNotifyAndPriceInquiryFromTheDetailScreen() {
        HomeActivity home = Detail.open("09125550201", "2");
        // The first tap stores product 2 in the favorites box under its id, and the second tap on
        // the same icon removes it, so the lookup then returns null.
        click(home.findViewById(R.id.fragmentProductDetail_iv_favorite));
        assertEquals("Infrared Thermometer", BoxProvider.INSTANCE.getProductFavoriteBox().get(2).getName());
        click(home.findViewById(R.id.fragmentProductDetail_iv_favorite));
        assertNull(BoxProvider.INSTANCE.getProductFavoriteBox().get(2));

        HomeActivity soldOut = Detail.open("09125550201", "3");
        // Product 3 is sold out, so its screen offers the notify button, and the tap stores the
        // product in the availability box.
        click(soldOut.findViewById(R.id.btn_add_to_notify));
        assertEquals("Pulse Oximeter", BoxProvider.INSTANCE.getProductAvailableBox().get(3).getName());

        HomeActivity noPrice = unpriced("09125550201");
        // With both prices at zero, the inquiry button is shown and the add-to-cart button is not.
        assertTrue(shows(noPrice, R.id.btn_notify_price));
        assertFalse(shows(noPrice, R.id.fragmentProductDetail_btn_addToCartBasket));
        inquire(noPrice);
        StandIn.idleUntil(() -> Detail.onScreen(noPrice, "ارسال شد") == 1);
    }

    @Test
    public void theFourthOpenInquiryIsRefusedAsOverTheLimit() {
        HomeActivity home = unpriced("09125550202");
        for (int i = 1; i <= 3; i++) {
            inquire(home);
            // The changing loop index is copied into an effectively final local so the lambda can
            // capture it; round i waits until the sent message has appeared i times.
            int sent = i;
            StandIn.idleUntil(() -> Detail.onScreen(home, "ارسال شد") == sent);
        }
        // After three open inquiries, the fourth shows the limit message once instead of a fourth
        // sent message.
        inquire(home);
        StandIn.idleUntil(() -> Detail.onScreen(home, "ظرفیت ارسال پر شده") == 1);
    }

    @Test
    public void theIconsShowWhatIsSavedWhenTheScreenOpens() {
        HomeActivity first = Detail.open("09125550203", "2");
        click(first.findViewById(R.id.fragmentProductDetail_iv_favorite));

        HomeActivity again = Detail.open("09125550203", "2");
        ImageView favorite = again.findViewById(R.id.fragmentProductDetail_iv_favorite);
        // A freshly opened screen for the saved product must draw the bookmark drawable, read
        // through the shadow's source resource id, so the icon reflects the stored favorite from
        // the start.
        assertEquals(R.drawable.ic_bookmark_black_24dp, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        // A second tap on the saved product takes it off the list.
        click(again.findViewById(R.id.fragmentProductDetail_iv_favorite));
        assertNull(BoxProvider.INSTANCE.getProductFavoriteBox().get(2));
    }
}
