package com.zalnorix.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.NumberFormat;
import java.util.Locale;

import app.cart.checkout.CartOrderFragment;
import app.cart.checkout.PaymentFragment;
import app.cart.checkout.ProfileFragment;
import app.cart.checkout.ShippingFragment;
import app.location.viewmodel.CityPickerDialog;
import app.product.sort.EditProfileDialog;
import app.province.picker.ProvincePickerDialog;
import testing.Checkout;
import testing.Home;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    private static String toman(long amount) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(amount) + " تومان";
    }

    private static Fragment step(CartActivity cart) {
        ShadowLooper.idleMainLooper();
        return cart.getSupportFragmentManager().findFragmentById(R.id.activityCart_fl_container);
    }

    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the one row a picker dialog lists for the name typed in its search field. */
    private static void pick(View picker, int searchId, int listId, String name) {
        ((EditText) picker.findViewById(searchId)).setText(name);
        RecyclerView rows = picker.findViewById(listId);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(Checkout.row(rows, 0));
    }

    @Test
    public void theStepsRunFromTheProfileEditedWithPickersThroughShippingAndSummaryToPayment() {
        Checkout.splashData();
        // Sunscreen and shampoo, no value added tax: 179,000 toman.
        Checkout.cart(new long[]{7, 108, 1}, new long[]{8, 109, 1});
        HomeActivity home = Home.start("09125550001", Home.intent());
        CartActivity cart = Checkout.fromCart(home);

        // Profile: the new user has no address yet; it is typed in the edit dialog.
        ProfileFragment profile = (ProfileFragment) step(cart);
        click(cart.findViewById(R.id.fragmentProfile_rl_editProfile));
        EditProfileDialog edit = shown(profile.getChildFragmentManager(), EditProfileDialog.class);
        View form = edit.requireView();
        StandIn.idleUntil(() -> form.findViewById(R.id.fragmentEditProfile_loading).getVisibility() != View.VISIBLE);
        ((EditText) form.findViewById(R.id.fragmentEditProfile_edt_firstName)).setText("Nika");
        ((EditText) form.findViewById(R.id.fragmentEditProfile_edt_lastName)).setText("Moradi");
        ((EditText) form.findViewById(R.id.fragmentEditProfile_edt_nid_code)).setText("0012345678");
        ((EditText) form.findViewById(R.id.fragmentEditProfile_edt_address)).setText("12 Azadi St");
        ((EditText) form.findViewById(R.id.fragmentEditProfile_edt_postalCode)).setText("1234567890");
        click(form.findViewById(R.id.fragmentEditProfile_rl_province));
        pick(shown(edit.getChildFragmentManager(), ProvincePickerDialog.class).requireView(),
                R.id.fragmentProvince_edt_searchInput, R.id.fragmentProvince_rv, "Tehran");
        click(form.findViewById(R.id.fragmentEditProfile_rl_city));
        pick(shown(edit.getChildFragmentManager(), CityPickerDialog.class).requireView(),
                R.id.fragmentCity_edt_searchInput, R.id.fragmentCity_rv, "Tehran");
        click(form.findViewById(R.id.fragmentEditProfile_btn_saveProfile));
        TextView city = cart.findViewById(R.id.fragmentProfile_tv_city);
        StandIn.idleUntil(() -> "Tehran".contentEquals(city.getText()));
        assertEquals("Nika Moradi", ((TextView) cart.findViewById(R.id.fragmentProfile_tv_fullname)).getText().toString());

        // Shipping: Tehran's city 85 is served by the courier too.
        click(cart.findViewById(R.id.fragmentProfile_rl_saveProfile));
        assertTrue(step(cart) instanceof ShippingFragment);
        RecyclerView types = cart.findViewById(R.id.fragmentShipping_rv_shippingList);
        StandIn.idleUntil(() -> types.getAdapter().getItemCount() == 3);
        click(Checkout.row(types, 0).findViewById(R.id.shipping_parent));
        click(cart.findViewById(R.id.fragmentShipping_rl_checkout));

        // Summary: the goods, the post's 35,000 toman, and the total.
        assertTrue(step(cart) instanceof CartOrderFragment);
        TextView total = cart.findViewById(R.id.fragmentCartOrder_tv_totalPrice);
        StandIn.idleUntil(() -> total.getText().length() > 0);
        assertEquals(toman(179_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_orderPrice)).getText().toString());
        assertEquals(toman(35_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_shippingPrice)).getText().toString());
        assertEquals(toman(214_000), total.getText().toString());

        // The pre-invoice is written and handed to a viewer.
        shadowOf(cart.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(cart.findViewById(R.id.fragmentCartOrder_rl_pdf_factor));
        Intent pdf = shadowOf(cart).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("com.zalnorix.provider", pdf.getData().getAuthority());

        // Payment: a new user's wallet is empty, so all of it goes to the bank.
        click(cart.findViewById(R.id.fragmentCartOrder_rl_payment));
        assertTrue(step(cart) instanceof PaymentFragment);
        View pay = cart.findViewById(R.id.fragmentCartPayment_btn_payment);
        StandIn.idleUntil(() -> pay.getVisibility() == View.VISIBLE);
        assertEquals(toman(214_000), ((TextView) cart.findViewById(R.id.fragmentCartPayment_tv_title)).getText().toString());
    }
}
