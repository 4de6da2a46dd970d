/*
 * Sends cart events to receivers in the same process through LocalBroadcastManager, using the
 * application instance as the context.
 */
package app.core;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnorix.app.YounitApp;
import com.zalnorix.ui.cart.model.CartProduct;

import kotlin.jvm.internal.Intrinsics;

public final class CartBroadcaster {

    /**
     * This is the only action code defined here; receivers read it from the KEY_ACTION extra.
     */
    public static final int ACTION_ADD_TO_CART = 1;
    public static final CartBroadcaster INSTANCE = new CartBroadcaster();
    public static final String KEY_ACTION = "KEY_ACTION";
    public static final String KEY_PRODUCT = "KEY_PRODUCT";

    private CartBroadcaster() {
    }

    /**
     * Sends the action and the cart product as a local broadcast.
     */
    public final void send(int action, CartProduct cartProduct) {
        Intrinsics.checkNotNullParameter(cartProduct, "cartProduct");

        // Receivers must register for this exact action string to get the event; both extras use
        // the same strings as the KEY_ constants.
        Intent intent = new Intent("Younit");
        intent.putExtra("KEY_ACTION", action);
        intent.putExtra("KEY_PRODUCT", cartProduct);
        YounitApp instance = YounitApp.Companion.getInstance();
        Intrinsics.checkNotNull(instance);
        LocalBroadcastManager.getInstance(instance).sendBroadcast(intent);
    }
}
