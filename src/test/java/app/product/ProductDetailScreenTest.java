/*
 * Opens the product detail fragment inside HomeActivity through Detail.open for an account number
 * and a product id. It then drives the screen as a user would: picking offers, choosing counts in
 * the counter dialog, adding to the cart, sharing, and following related products and tags.
 * Results are read back from the views and from the cart box, which is keyed by offer id. Lists
 * are laid out before their rows are touched, and rows that come from later requests are awaited
 * with StandIn.idleUntil.
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Detail.click;
import static testing.Detail.laidOut;
import static testing.Detail.shows;
import static testing.Detail.text;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import app.cart.checkout.CartProductFragment;
import app.preview.model.ProductDetail;
import app.product.detail.ProductDetailFragment;
import app.util.BoxProvider;
import testing.AppRunner;
import testing.Catalogue;
import testing.Detail;
import testing.Home;
import testing.Shop;
import testing.StandIn;

/** The product detail screen in HomeActivity, against the stand-in. */
@RunWith(AppRunner.class)
public class ProductDetailScreenTest {

    /**
     * laidOut hands back the list once laid out, so its rows exist as child views and view
     * holders.
     */
    private static RecyclerView list(HomeActivity home, int id) {
        return laidOut(home.findViewById(id));
    }

    /**
     * Opens the counter dialog, taps the value at the given index and submits. For product 1 the
     * values run up from 1, so index 2 picks 3 and index 3 picks 4.
     */
    private static void chooseCount(HomeActivity home, int index) {
        click(home.findViewById(R.id.fragmentProductDetail_iv_editCounter));
        DialogFragment counter = Detail.dialog(home);
        RecyclerView values = laidOut(counter.requireView().findViewById(R.id.fragmentCounter_rv_values));
        click(values.getChildAt(index));
        click(counter.requireView().findViewById(R.id.fragmentCounter_ll_submit));
    }

    @Test
    public void theDetailShowsTheProductTakesAQuantityAndShares() {
        HomeActivity home = Detail.open("09125550101", "1");

        assertEquals("Digital Blood Pressure Monitor", text(home, R.id.fragmentProductDetail_tb_tv_productName));
        assertEquals(Detail.toman(1850000), text(home, R.id.fragmentProductDetail_tv_currentPrice));
        assertEquals(Detail.toman(2100000), text(home, R.id.fragmentProductDetail_tv_previousPrice));
        assertEquals(2, list(home, R.id.fragmentProductDetail_rv_offers).getAdapter().getItemCount());
        RecyclerView groups = list(home, R.id.fragmentProductDescription_rv_items);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("the group's property rows draw", 2,
                ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_PropertyGroups)).getChildCount());
        assertEquals(1, list(home, R.id.rv_tags).getAdapter().getItemCount());
        RecyclerView crumbs = list(home, R.id.fragmentProductDetail_rv_breadcrumb);
        RecyclerView related = list(home, R.id.fragmentProductDetail_rv_relatedProducts);
        // Breadcrumbs and related products come from separate requests after the product, so they
        // are awaited.
        StandIn.idleUntil(() -> crumbs.getAdapter().getItemCount() == 2 && related.getAdapter().getItemCount() == 2);

        // Index 2 is the value 3, which then becomes the count of the cart row for offer 101.
        chooseCount(home, 2);
        assertEquals("3", text(home, R.id.fragmentProductDetail_tv_productCount));
        click(home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket));
        assertEquals(3, BoxProvider.INSTANCE.getCartProductBox().get(101).getCount());

        click(home.findViewById(R.id.fragmentProductDetail_iv_share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing starts a chooser wrapping a SEND intent whose text ends with the short-link path
        // for product 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/surl/1"));
    }

    @Test
    public void choosingAnOfferRedrawsThePriceAndTheInstallmentOfferIsForDoctorsOnly() {
        HomeActivity home = Detail.open("09125550102", "1");
        RecyclerView offers = list(home, R.id.fragmentProductDetail_rv_offers);

        // Position 1 is the installment offer, id 102. Its price shows with no previous price, and
        // adding it is refused for this account.
        click(offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.offer_parent));
        assertEquals(Detail.toman(2000000), text(home, R.id.fragmentProductDetail_tv_currentPrice));
        assertFalse(shows(home, R.id.fragmentProductDetail_tv_previousPrice));
        click(home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket));
        assertNull("not a doctor", BoxProvider.INSTANCE.getCartProductBox().get(102));

        // Back on offer 101 the discount shows again, and the add goes through under that offer's
        // id.
        click(offers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.offer_parent));
        assertEquals(Detail.toman(1850000), text(home, R.id.fragmentProductDetail_tv_currentPrice));
        assertTrue(shows(home, R.id.fragmentProductDetail_tv_discountPercent));
        click(home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket));
        assertEquals(1, BoxProvider.INSTANCE.getCartProductBox().get(101).getCount());
    }

    @Test
    public void theFirstOfferInStockIsTheOneShownAndSold() {
        HomeActivity home = Detail.open("09125550106", "1");
        // The main offer sells out: only the installment offer is left in stock.
        ProductDetail product = Shop.product(1);
        // The main offer's quantity is set to zero and the product is handed straight to
        // receiveProduct. The screen falls to the next offer in stock, the installment one, which
        // this account still cannot buy, so neither offer id gets a cart row.
        product.getOffers().get(0).setQuantity(0);
        ProductDetailFragment screen = (ProductDetailFragment) Home.shown(home);
        screen.receiveProduct(product);

        assertEquals(Detail.toman(2000000), text(home, R.id.fragmentProductDetail_tv_currentPrice));
        click(home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket));
        assertNull("the sold-out offer", BoxProvider.INSTANCE.getCartProductBox().get(101));
        assertNull("installments are for doctors", BoxProvider.INSTANCE.getCartProductBox().get(102));
    }

    @Test
    public void theCounterRunsFromTheMinimumToTheMaximumOrder() {
        // Product 5 sells 2 to 10 at a time.
        HomeActivity home = Detail.open("09125550103", "5");
        assertEquals("2", text(home, R.id.fragmentProductDetail_tv_productCount));

        click(home.findViewById(R.id.fragmentProductDetail_iv_editCounter));
        DialogFragment counter = Detail.dialog(home);
        RecyclerView values = laidOut(counter.requireView().findViewById(R.id.fragmentCounter_rv_values));
        // From 2 to 10 inclusive gives 10 - 2 + 1 = 9 values. Submitting without a tap keeps the
        // first value, 2, which lands on offer 106.
        assertEquals(9, values.getAdapter().getItemCount());
        click(counter.requireView().findViewById(R.id.fragmentCounter_ll_submit));

        click(home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket));
        assertEquals(2, BoxProvider.INSTANCE.getCartProductBox().get(106).getCount());
    }

    @Test
    public void anOutOfStockProductOffersNotifyAndAnUnknownOneSaysItIsGone() {
        HomeActivity home = Detail.open("09125550104", "3");
        // Product 3 is out of stock, so the price line holds the unavailable text, the add button
        // hides and the notify button shows.
        assertEquals("این محصول موجود نمی باشد", text(home, R.id.fragmentProductDetail_tv_currentPrice));
        assertFalse(shows(home, R.id.fragmentProductDetail_btn_addToCartBasket));
        assertTrue(shows(home, R.id.btn_add_to_notify));

        // An id the server does not know brings up the no-product panel once its request has
        // answered.
        HomeActivity gone = Home.start("09125550104", Home.intent().putExtra("product_id", "9999"));
        StandIn.idleUntil(() -> shows(gone, R.id.fragmentProductDetail_ll_noProduct));
    }

    @Test
    public void aRelatedProductOpensItsOwnDetail() {
        HomeActivity home = Detail.open("09125550105", "2");
        RecyclerView related = list(home, R.id.fragmentProductDetail_rv_relatedProducts);
        StandIn.idleUntil(() -> related.getAdapter().getItemCount() == 2);
        laidOut(related);

        // Tapping the first related product pushes a new detail fragment, whose name fills in only
        // after its own request.
        click(related.findViewHolderForAdapterPosition(0).itemView);
        ProductDetailFragment shown = (ProductDetailFragment) Home.shown(home);
        TextView name = shown.requireView().findViewById(R.id.fragmentProductDetail_tb_tv_productName);
        StandIn.idleUntil(() -> name.getText().length() > 0);
        assertEquals("Digital Blood Pressure Monitor", name.getText().toString());
    }

    @Test
    public void aCountChosenAfterComingBackFromARelatedProductReachesThisProduct() {
        HomeActivity home = Detail.open("09125550107", "1");
        chooseCount(home, 2);
        RecyclerView related = list(home, R.id.fragmentProductDetail_rv_relatedProducts);
        StandIn.idleUntil(() -> related.getAdapter().getItemCount() == 2);
        laidOut(related);
        click(related.findViewHolderForAdapterPosition(0).itemView);
        TextView name = Home.shown(home).requireView().findViewById(R.id.fragmentProductDetail_tb_tv_productName);
        StandIn.idleUntil(() -> "Infrared Thermometer".contentEquals(name.getText()));
        // Back returns to product 1's screen, and a count chosen there must reach this fragment
        // rather than the one just popped.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        chooseCount(home, 3);
        // Index 3 is the value 4. It replaces the earlier 3, and the cart row for offer 101 takes
        // that count.
        assertEquals("4", text(home, R.id.fragmentProductDetail_tv_productCount));
        click(home.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket));
        assertEquals(4, BoxProvider.INSTANCE.getCartProductBox().get(101).getCount());
    }

    /** A finger's tap on the middle of the view, as the window hands touches on. */
    private static void touch(HomeActivity home, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates because the events go to the decor view and
        // travel down the window's hierarchy.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = home.getWindow().getDecorView();
        // A down and an up 10 ms apart at the same point make a tap. The one-second idle lets
        // delayed handlers run before the next check.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aTagsHintClosesOnATapAndTheCartTabThenOpens() {
        HomeActivity home = Detail.open("09121500004", "1");
        // Tapping the tag shows its hint text as a view in the window, which is found below by its
        // text.
        click(list(home, R.id.rv_tags).findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String hint = "Can be paid in installments by doctors.";
        TextView shown = Catalogue.text(home.getWindow().getDecorView(), hint);

        touch(home, shown);
        // A touch on the hint closes it, so the hint text is no longer on screen.
        assertEquals(0, Detail.onScreen(home, hint));
        // The next touch goes to the bottom bar's tab tagged 1. It must reach the tab and open the
        // cart, so the closed hint no longer holds the touch.
        touch(home, home.findViewById(R.id.activityHome_bottomBar).findViewWithTag(1));
        assertTrue(Home.shown(home) instanceof CartProductFragment);
    }
}
