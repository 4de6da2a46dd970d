/*
 * Seeds the local boxes the way the product detail's notify-me action would, with the offer stored
 * at zero quantity and a ProductAvailable entry added. It then runs the splash start and checks
 * the stock recheck. A product the server now stocks gets one notification, whose tap opens
 * HomeActivity with its id, and its entry is removed. A product still out of stock gets no
 * notification and keeps its entry.
 */
package com.zalnorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalnorix.fragments.favorite.ProductAvailable;
import com.zalnorix.model.Offer;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.preview.model.ProductDetail;
import app.util.BoxProvider;
import testing.AppRunner;
import testing.Shop;
import testing.Start;

/** "Notify me" products back in stock raise a notification each, and leave the box. */
@RunWith(AppRunner.class)
public class BackInStockTest {

    /** As the detail's "notify me" stores it, while the product was out of stock. */
    private static void notifyMe(long productId) {
        ProductDetail p = Shop.product(productId);
        Offer o = p.getOffers().get(0);
        // Storing the offer with quantity 0 records it as out of stock, so any stock on the server
        // counts as a return to stock.
        o.setQuantity(0);
        BoxProvider.INSTANCE.getOfferBox().put(o);
        BoxProvider.INSTANCE.getProductAvailableBox().put(new ProductAvailable(p.getId(), p.getName(),
                p.getPreviewText(), null, o.getPreviousPrice(), o.getCurrentPrice(), 0));
    }

    @Test
    public void aProductBackInStockIsAnnouncedAndForgottenOneStillOutIsKept() {
        notifyMe(2); // the server has 30
        notifyMe(3); // the server has none

        Start.splash(Start.launcher());
        // With no one signed in, the splash moves on to LoginActivity, and the notifications are
        // checked only once it has.
        Start.next(LoginActivity.class);

        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's title is the product's preview text, not its name.
        assertEquals(Shop.product(2).getPreviewText(), shadowOf(shown.get(0)).getContentTitle().toString());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
        // The product id is passed as a string extra.
        assertEquals("2", opens.getStringExtra("product_id"));

        // The ProductAvailable box is keyed by product id, so the announced product's entry is
        // gone and the other one stays.
        assertNull(BoxProvider.INSTANCE.getProductAvailableBox().get(2));
        assertNotNull(BoxProvider.INSTANCE.getProductAvailableBox().get(3));
    }
}
