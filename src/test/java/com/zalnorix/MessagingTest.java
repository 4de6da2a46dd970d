/*
 * Drives the app's Firebase messaging service with hand-built messages and reads the notifications
 * it posts through Robolectric's shadow of the notification manager. Each notification's content
 * intent must open the splash screen and carry the message's target as an extra. The first test
 * follows that intent through sign-in and the splash screen to home and the fragment it shows.
 * Other tests cover several messages at once, a message sent as a notification payload, and
 * messages without a title.
 */
package com.zalnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.product.detail.ProductDetailFragment;
import testing.AppRunner;
import testing.Home;
import testing.SignIn;
import testing.Start;

/** A push message becomes a notification that opens the app at its target. */
@RunWith(AppRunner.class)
public class MessagingTest {

    /**
     * Delivers a message as FCM hands it on: its data as extras, a notification as gcm.n.* keys.
     * A notification's id is the millisecond it is posted in, so messages come a millisecond apart.
     */
    private static void receive(String... keysAndValues) {
        try {
            // The two-millisecond pause gives this message's notification a different id from the
            // previous one's; with equal ids the later notification would replace the earlier.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // An interrupted sleep would lose the spacing, so the test fails rather than go on.
            throw new AssertionError(e);
        }
        Bundle extras = new Bundle();
        // Arguments are read as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            extras.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // setupService builds and creates the service, and the message is then handed straight to
        // onMessageReceived.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(extras));
    }

    private static List<Notification> notifications() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getAllNotifications();
    }

    private static Intent opens(Notification n) {
        // The shadow gives back the intent the pending intent was made from, so its target and
        // extras can be read.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aProductMessageOpensTheAppAtTheProduct() {
        receive("title", "Back in stock", "body", "Thermometers are here", "product_id", "2");
        Notification n = notifications().get(0);
        assertEquals("Back in stock", shadowOf(n).getContentTitle().toString());
        assertEquals("Thermometers are here", shadowOf(n).getContentText().toString());

        // Signs in before the splash screen is started with the notification's intent; the next
        // screen must be home, carrying the product id "2" unchanged.
        SignIn.as("09120000003");
        Start.splash(opens(n));
        Intent home = Start.next(HomeActivity.class);
        assertEquals("2", home.getStringExtra("product_id"));
        // Home, set up with that intent, must show the product detail fragment.
        assertTrue(Home.shown(Robolectric.buildActivity(HomeActivity.class, home).setup().get())
                instanceof ProductDetailFragment);
    }

    @Test
    public void eachMessageKeepsItsOwnTargetTheFirstKeyWinsAndANotificationPayloadIsRead() {
        // This message carries both category_id and search; the intent made from it must hold only
        // category_id.
        receive("title", "Dental week", "body", "All dental", "category_id", "4", "search", "scaler");
        // The gcm.n.* keys make this a notification payload, whose title and body come from those
        // keys; its search target must still reach the intent.
        receive("gcm.n.e", "1", "gcm.n.title", "Find it", "gcm.n.body", "Gloves", "search", "gloves");
        receive("title", "News", "body", "Read on", "internal_url", "/pages/about");

        List<Notification> shown = notifications();
        assertEquals(3, shown.size());
        Intent category = null, search = null, page = null;
        // Notifications are matched to messages by the extra they carry, so the test does not
        // depend on their order.
        for (Notification n : shown) {
            Intent i = opens(n);
            if (i.hasExtra("category_id")) category = i;
            if (i.hasExtra("search")) search = i;
            if (i.hasExtra("internal_url")) page = i;
        }
        assertEquals("4", category.getStringExtra("category_id"));
        assertNull("only the first key", category.getStringExtra("search"));
        assertEquals("gloves", search.getStringExtra("search"));
        assertEquals("/pages/about", page.getStringExtra("internal_url"));
    }

    @Test
    public void aMessageWithoutATitleIsShownWithAnEmptyTitle() {
        // Neither message has a title: one is data only, the other a notification payload with
        // only a body.
        receive("body", "Thermometers are here", "product_id", "2");
        receive("gcm.n.e", "1", "gcm.n.body", "Gloves", "search", "gloves");

        List<Notification> shown = notifications();
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            // A missing title must show as an empty title, not null, since toString is called on
            // it.
            assertEquals("", shadowOf(n).getContentTitle().toString());
        }
    }
}
