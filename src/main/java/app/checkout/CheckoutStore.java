/*
 * Holds static checkout state shared across the package, such as products, shipping code and
 * delivery time. Loading the class builds a Prefser over the session's SharedPreferences, and the
 * load fails if those are null.
 */
package app.checkout;

import android.content.SharedPreferences;

import com.github.pwittchen.prefser.library.rx2.Prefser;
import app.util.UserSession;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutStore {
    static CheckoutViewModel viewModel;
    static ArrayList<String> products = new ArrayList<>();
    static String shippingCode = "";
    static String deliveryTime = "";
    static CheckPaymentDialog.OnResultListener mListener;
    private static final String KEY_PAID = "paid";

    static Prefser prefser;

    static {
        SharedPreferences sp = UserSession.Companion.getSharedPreferences();
        Intrinsics.checkNotNull(sp);
        prefser = new Prefser(sp);
    }
}
