package com.zalnorix.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

import app.api.ApiRepository;
import app.cart.checkout.AcceptRuleDialog;
import app.cart.checkout.CartOrderFragment;
import app.checkout.CheckPaymentDialog;
import app.cart.checkout.PaymentFragment;
import app.cart.checkout.ProfileFragment;
import app.cart.checkout.ShippingFragment;
import app.location.viewmodel.CityPickerDialog;
import app.product.sort.EditProfileDialog;
import app.province.picker.ProvincePickerDialog;
import app.ui.shipping.ShippingTimeBottomSheet;
import app.util.BoxProvider;
import testing.AppRunner;
import testing.Account;
import testing.Catalogue;
import testing.Checkout;
import testing.Home;
import testing.SignIn;
import testing.StandIn;

@RunWith(AppRunner.class)
public class CartActivityTest {

    /**
     * FileProvider keeps each authority's roots for the life of the process, while each Robolectric
     * test has its own files folder: the pre-invoice's roots must not outlive its test.
     */
    @Before
    @After
    public void forgetTheProvidersRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    private static String number(long amount) {
        // Formats with the default locale's digit grouping, the same formatting the expected
        // screen text is built with here.
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(amount);
    }

    private static String toman(long amount) {
        // Appends the currency word after a space, so 268000 becomes the grouped number followed
        // by that word.
        return number(amount) + " تومان";
    }

    private static Fragment step(CartActivity cart) {
        // Idling first lets pending fragment transactions run, so the container holds the step
        // just moved to.
        ShadowLooper.idleMainLooper();
        return cart.getSupportFragmentManager().findFragmentById(R.id.activityCart_fl_container);
    }

    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        // Idles first for the same reason; the first fragment of the type wins, and finding none
        // fails the test with the type's name.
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
        // Idling after the click runs what the click posted, such as a fragment change.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the one row a picker dialog lists for the name typed in its search field. */
    private static void pick(View picker, int searchId, int listId, String name) {
        ((EditText) picker.findViewById(searchId)).setText(name);
        RecyclerView rows = picker.findViewById(listId);
        // The typed name must narrow the list to exactly one row; none or more fails before
        // anything is picked.
        assertEquals(1, rows.getAdapter().getItemCount());
        click(Checkout.row(rows, 0));
    }

    @Test
    public void theStepsRunFromTheProfileEditedWithPickersThroughShippingAndSummaryToPayment() throws Exception {
        // The catalogue is fetched before the cart is filled and the pickers are used, as customer
        // does for the other tests.
        Catalogue.fetch();
        // A sunscreen and two shampoos, no value added tax: 233,000 toman.
        Checkout.cart(new long[]{7, 108, 1}, new long[]{8, 109, 2});
        HomeActivity home = Home.start("09125550001", Home.intent());
        CartActivity cart = Checkout.fromCart(home);

        // Profile: the new user has no address yet; it is typed in the edit dialog.
        ProfileFragment profile = (ProfileFragment) step(cart);
        Account.touch(cart.findViewById(R.id.fragmentProfile_rl_editProfile));
        EditProfileDialog edit = shown(profile.getChildFragmentManager(), EditProfileDialog.class);
        View form = edit.requireView();
        // Waits for the form's loading view to hide before typing into its fields.
        StandIn.idleUntil(() -> form.findViewById(R.id.fragmentEditProfile_loading).getVisibility() != View.VISIBLE);
        Account.type(form, R.id.fragmentEditProfile_edt_firstName, "Nika");
        Account.type(form, R.id.fragmentEditProfile_edt_lastName, "Moradi");
        Account.type(form, R.id.fragmentEditProfile_edt_nid_code, "0012345678");
        Account.type(form, R.id.fragmentEditProfile_edt_address, "12 Azadi St");
        Account.type(form, R.id.fragmentEditProfile_edt_postalCode, "1234567890");
        Account.tap(form, R.id.fragmentEditProfile_rl_province);
        // Province and city are chosen through their picker dialogs, each filtered to the one row
        // named "Tehran".
        pick(shown(edit.getChildFragmentManager(), ProvincePickerDialog.class).requireView(),
                R.id.fragmentProvince_edt_searchInput, R.id.fragmentProvince_rv, "Tehran");
        Account.tap(form, R.id.fragmentEditProfile_rl_city);
        pick(shown(edit.getChildFragmentManager(), CityPickerDialog.class).requireView(),
                R.id.fragmentCity_edt_searchInput, R.id.fragmentCity_rv, "Tehran");
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        TextView city = cart.findViewById(R.id.fragmentProfile_tv_city);
        // The profile's city text turns to Tehran once the save has answered; the full name typed
        // in the form is then read from the same screen.
        StandIn.idleUntil(() -> "Tehran".contentEquals(city.getText()));
        assertEquals("Nika Moradi", ((TextView) cart.findViewById(R.id.fragmentProfile_tv_fullname)).getText().toString());

        // Shipping: Tehran's city 85 is served by the courier too.
        Account.touch(cart.findViewById(R.id.fragmentProfile_rl_saveProfile));
        assertTrue(step(cart) instanceof ShippingFragment);
        RecyclerView types = cart.findViewById(R.id.fragmentShipping_rv_shippingList);
        // City 85 gets three shipping types; row 0 is picked.
        StandIn.idleUntil(() -> types.getAdapter().getItemCount() == 3);
        // The click goes to the row's shipping_parent view, which takes the row's clicks.
        click(Checkout.row(types, 0).findViewById(R.id.shipping_parent));
        Account.touch(cart.findViewById(R.id.fragmentShipping_rl_checkout));

        // Summary: the goods, the post's 35,000 toman, and the total.
        assertTrue(step(cart) instanceof CartOrderFragment);
        TextView total = cart.findViewById(R.id.fragmentCartOrder_tv_totalPrice);
        StandIn.idleUntil(() -> total.getText().length() > 0);
        // 233,000 for the goods plus 35,000 postage gives the 268,000 total.
        assertEquals(toman(233_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_orderPrice)).getText().toString());
        assertEquals(toman(35_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_shippingPrice)).getText().toString());
        assertEquals(toman(268_000), total.getText().toString());

        // The pre-invoice is written and handed to a viewer.
        shadowOf(cart.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(cart.findViewById(R.id.fragmentCartOrder_rl_pdf_factor));
        Intent pdf = shadowOf(cart).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The viewer gets a content URI under the app's FileProvider authority, not a file path.
        assertEquals("com.zalnorix.provider", pdf.getData().getAuthority());
        // The URI's path is resolved under the external files folder to find the written PDF.
        File written = new File(cart.getExternalFilesDir(null), pdf.getData().getPath());
        String invoice = new PdfTextExtractor(new PdfReader(written.getPath())).getTextFromPage(1);
        // The first page must name both products and show the two shampoos' 108,000 line and the
        // 268,000 total.
        assertTrue(invoice, invoice.contains("Sunscreen SPF50") && invoice.contains("Anti-Dandruff Shampoo")
                && invoice.contains(number(108_000)) && invoice.contains(number(268_000)));

        // Payment: a new user's wallet is empty, so all of it goes to the bank.
        click(cart.findViewById(R.id.fragmentCartOrder_rl_payment));
        assertTrue(step(cart) instanceof PaymentFragment);
        View pay = cart.findViewById(R.id.fragmentCartPayment_btn_payment);
        StandIn.idleUntil(() -> pay.getVisibility() == View.VISIBLE);
        // With nothing in the wallet, the amount left for the bank is the whole 268,000.
        assertEquals(toman(268_000), ((TextView) cart.findViewById(R.id.fragmentCartPayment_tv_title)).getText().toString());
    }

    /** From the profile step, the address already saved, through the given shipping type to the summary. */
    private static void toSummary(CartActivity cart, int shippingRow) {
        // toShipping leaves the chosen type picked; the checkout click then opens the summary,
        // which counts as ready once its total has text.
        toShipping(cart, shippingRow);
        click(cart.findViewById(R.id.fragmentShipping_rl_checkout));
        TextView total = cart.findViewById(R.id.fragmentCartOrder_tv_totalPrice);
        StandIn.idleUntil(() -> total.getText().length() > 0);
    }

    /** From the profile step, the address already saved, to the shipping step with the given type picked. */
    private static void toShipping(CartActivity cart, int shippingRow) {
        TextView city = cart.findViewById(R.id.fragmentProfile_tv_city);
        // A non-empty city shows the saved address has arrived before the step moves on.
        StandIn.idleUntil(() -> city.getText().length() > 0);
        click(cart.findViewById(R.id.fragmentProfile_rl_saveProfile));
        RecyclerView types = cart.findViewById(R.id.fragmentShipping_rv_shippingList);
        // Waits until the list has the row that is about to be picked.
        StandIn.idleUntil(() -> types.getAdapter().getItemCount() > shippingRow);
        click(Checkout.row(types, shippingRow).findViewById(R.id.shipping_parent));
    }

    @Test
    public void theSummaryFillsWhileAProductIsOpenWaitsWithThePreInvoiceAndKeepsTheNameThroughRebuilds() throws Exception {
        // City 86 lies outside the courier's city, so its list offers two types, and this user's
        // wallet is empty.
        customer("09125550008", 86, 0);
        Checkout.cart(new long[]{7, 108, 1});
        HomeActivity home = Home.start("09125550008", Home.intent());
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class, Checkout.cartIntent(home)).setup();
        CartActivity cart = controller.get();
        toShipping(cart, 0);

        // The summary's answer is still on its way when the pre-invoice and then a product are tapped.
        cart.findViewById(R.id.fragmentShipping_rl_checkout).performClick();
        // performClick without idling, then running the pending transactions, shows the summary
        // before its server answer is handled.
        cart.getSupportFragmentManager().executePendingTransactions();
        TextView total = cart.findViewById(R.id.fragmentCartOrder_tv_totalPrice);
        cart.findViewById(R.id.fragmentCartOrder_rl_pdf_factor).performClick();
        // While the summary is still loading, the pre-invoice tap starts no activity.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        // A product row is opened over the summary, and the summary's answer is let in only after
        // that; back must return to a summary filled in meanwhile.
        Checkout.row(cart.findViewById(R.id.fragmentCartOrder_rv_products), 0).performClick();
        cart.getSupportFragmentManager().executePendingTransactions();
        StandIn.idleUntil(() -> total.getText().length() > 0);
        cart.onBackPressed();
        assertTrue(step(cart) instanceof CartOrderFragment);
        // The sunscreen's 125,000 toman, untaxed, and the post's 35,000.
        assertEquals(toman(0), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_taxPrice)).getText().toString());
        // The sunscreen's 125,000 plus 35,000 postage gives 160,000.
        assertEquals(toman(160_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_totalPrice)).getText().toString());

        // Turned twice on the payment step, then back through the steps.
        click(cart.findViewById(R.id.fragmentCartOrder_rl_payment));
        // Recreating twice rebuilds the activity as two configuration changes would; the step back
        // stack and the user name must survive both.
        CartActivity rebuilt = controller.recreate().recreate().get();
        rebuilt.onBackPressed();
        // Back from payment reaches the summary, whose user name must come back after the
        // rebuilds.
        assertEquals("Nika Moradi", ((CartOrderFragment) step(rebuilt)).getUserName());
        rebuilt.onBackPressed();
        // One more back must reach shipping.
        assertTrue(step(rebuilt) instanceof ShippingFragment);
    }

    @Test
    public void aSummaryTheServerRefusesSaysWhy() throws Exception {
        customer("09125550009", 86, 0);
        // The dental scaler is sold to doctors only.
        Checkout.cart(new long[]{4, 105, 1});
        CartActivity cart = Checkout.fromCart(Home.start("09125550009", Home.intent()));
        toShipping(cart, 0);
        click(cart.findViewById(R.id.fragmentShipping_rl_checkout));
        // Waits on the loading view rather than the total, so the wait ends once the answer is
        // handled, refused or not.
        StandIn.idleUntil(() -> cart.findViewById(R.id.fragmentCartOrder_loading).getVisibility() == View.GONE);
        // The toast must carry the server's reason for refusing.
        assertTrue(Account.lastToast(), Account.lastToast().contains("doctors only"));
    }

    /** On to the payment step with the post; gives the pay button once the wallet balance shows. */
    private static View toPayment(CartActivity cart) {
        // Row 0 is the post.
        toSummary(cart, 0);
        click(cart.findViewById(R.id.fragmentCartOrder_rl_payment));
        View pay = cart.findViewById(R.id.fragmentCartPayment_btn_payment);
        StandIn.idleUntil(() -> pay.getVisibility() == View.VISIBLE);
        return pay;
    }

    private static Intent tapped(CartActivity cart, View button) {
        click(button);
        // Waits until some activity was started, then takes it, so later calls see only later
        // starts.
        StandIn.idleUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        return shadowOf(cart).getNextStartedActivity();
    }

    /** A new user with an address in the given city of Tehran province and this much in the wallet. */
    private static void customer(String phone, long cityId, long walletRials) throws Exception {
        Catalogue.fetch();
        SignIn.as(phone);
        Checkout.address(cityId);
        // An amount of zero or less skips the top-up, leaving the new user's wallet empty.
        if (walletRials > 0) {
            Checkout.topUp(walletRials);
        }
    }

    @Test
    public void aWalletThatCoversTheTotalPlacesTheOrderAndThePaidLinkShowsSuccessWithTheCartCleared() throws Exception {
        // 5,000,000 rials is 500,000 toman, more than the 214,000 order.
        customer("09125550002", 86, 5_000_000);
        Checkout.cart(new long[]{7, 108, 1}, new long[]{8, 109, 1});
        CartActivity cart = Checkout.fromCart(Home.start("09125550002", Home.intent()));

        // The sunscreen's 125,000, the shampoo's 54,000 and 35,000 postage make 214,000 toman, all
        // taken from the wallet, so the tap opens the app's own paid link rather than a bank page.
        Intent paid = tapped(cart, toPayment(cart));

        assertEquals("paid://com.zalnorix.app", paid.getDataString());
        // Home opened with the paid link must show the payment result dialog with its details
        // visible.
        HomeActivity home = Home.start("09125550002", Checkout.opened(paid.getDataString()));
        CheckPaymentDialog dialog = shown(home.getSupportFragmentManager(), CheckPaymentDialog.class);
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.lyt_payment_details).getVisibility());
        assertEquals(0, BoxProvider.INSTANCE.getCartProductBox().count());
        // 214,000 toman came out of the wallet.
        assertEquals(5_000_000 - 2_140_000, StandIn.await(ApiRepository.INSTANCE.getCash()).body().getData().getAmount());
    }

    @Test
    public void aShortWalletSendsOnlyTheRestToTheBankEachTapAnewAndTheReturnLinkPlacesTheOrder() throws Exception {
        // The 1,000,000-rial wallet is 100,000 toman, leaving 114,000 of the 214,000 for the bank.
        customer("09125550003", 86, 1_000_000);
        Checkout.cart(new long[]{7, 108, 1}, new long[]{8, 109, 1});
        CartActivity cart = Checkout.fromCart(Home.start("09125550003", Home.intent()));
        View pay = toPayment(cart);
        assertEquals(toman(114_000), ((TextView) cart.findViewById(R.id.fragmentCartPayment_tv_title)).getText().toString());

        String first = tapped(cart, pay).getDataString();
        assertTrue(first, first.startsWith(StandIn.server().origin() + "/gateway/request/"));
        // The bank page states the remainder in rials: 114,000 toman times ten is 1,140,000.
        assertTrue(Checkout.bankPage(first).contains(": 1140000 rials"));
        // Back from the bank unpaid, a second tap opens a new reservation, and only that one.
        String second = tapped(cart, pay).getDataString();
        // Each tap reserves anew, so the second link differs from the first.
        assertTrue(second, !second.equals(first));
        ShadowLooper.idleMainLooper();
        // The second tap started one activity only; nothing more is queued.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());

        String back = Checkout.payAtBank(Long.parseLong(Uri.parse(second).getLastPathSegment()));
        HomeActivity home = Home.start("09125550003", Checkout.opened(back));
        CheckPaymentDialog dialog = shown(home.getSupportFragmentManager(), CheckPaymentDialog.class);
        // The cart empties once the return link has placed the order, which may come after the
        // dialog is shown.
        StandIn.idleUntil(() -> BoxProvider.INSTANCE.getCartProductBox().count() == 0);
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.btn_order_history).getVisibility());
        assertEquals("the card says so", home.getString(R.string.home_payment_success),
                ((TextView) dialog.requireView().findViewById(R.id.txt_result)).getText().toString());
        // Exactly one order must exist, from the reservation that was paid.
        assertEquals(1, StandIn.await(ApiRepository.INSTANCE.getOrderList()).body().getData().size());
    }

    @Test
    public void theCourierServesOnlyTehranCityAndTakesTheRulesAndADeliveryTime() throws Exception {
        customer("09125550006", 86, 0);
        Checkout.cart(new long[]{8, 109, 1});
        CartActivity cart = Checkout.fromCart(Home.start("09125550006", Home.intent()));
        TextView city = cart.findViewById(R.id.fragmentProfile_tv_city);
        StandIn.idleUntil(() -> city.getText().length() > 0);
        click(cart.findViewById(R.id.fragmentProfile_rl_saveProfile));
        RecyclerView types = cart.findViewById(R.id.fragmentShipping_rv_shippingList);
        StandIn.idleUntil(() -> types.getAdapter().getItemCount() > 0);
        // City 86 gets only two shipping types.
        assertEquals("post and tipax only", 2, types.getAdapter().getItemCount());

        // No type picked: the checkout stays.
        click(cart.findViewById(R.id.fragmentShipping_rl_checkout));
        // With no type picked, checkout stays on the shipping step.
        assertTrue(step(cart) instanceof ShippingFragment);

        // After the address moves to city 85, a new cart is opened from a new home screen; its
        // list must show three types.
        Checkout.address(85);
        CartActivity tehran = Checkout.fromCart(Home.start("09125550006", Home.intent()));
        TextView tehranCity = tehran.findViewById(R.id.fragmentProfile_tv_city);
        StandIn.idleUntil(() -> tehranCity.getText().length() > 0);
        click(tehran.findViewById(R.id.fragmentProfile_rl_saveProfile));
        ShippingFragment shipping = (ShippingFragment) step(tehran);
        RecyclerView all = tehran.findViewById(R.id.fragmentShipping_rv_shippingList);
        StandIn.idleUntil(() -> all.getAdapter().getItemCount() == 3);
        // Row 2, the courier, opens both the rules dialog and the delivery-time sheet.
        click(Checkout.row(all, 2).findViewById(R.id.shipping_parent));

        AcceptRuleDialog rules = shown(shipping.getChildFragmentManager(), AcceptRuleDialog.class);
        ((CompoundButton) rules.requireView().findViewById(R.id.fragmentShippingAcceptRule_cb)).setChecked(true);
        ShippingTimeBottomSheet sheet = shown(tehran.getSupportFragmentManager(), ShippingTimeBottomSheet.class);
        View checkout = tehran.findViewById(R.id.fragmentShipping_rl_checkout);
        // Checkout stays disabled until a delivery time is submitted, even with the rules
        // accepted.
        assertFalse("no time yet", checkout.isEnabled());
        View times = sheet.requireView();
        click(times.findViewById(R.id.bottomSheetShipping_tomorrow));
        click(times.findViewById(R.id.bottomSheetShipping_before_zohr));
        // Both a day and a time slot are picked before submitting; the date and time labels must
        // then show them.
        click(times.findViewById(R.id.bottomSheetShipping_btn_submit));
        assertTrue(((TextView) tehran.findViewById(R.id.fragmentShipping_tv_date)).getText().toString().contains("فردا"));
        assertTrue(((TextView) tehran.findViewById(R.id.fragmentShipping_tv_time)).getText().toString().contains("قبل از ظهر"));
        assertTrue(checkout.isEnabled());

        // The customer pays the courier.
        click(checkout);
        TextView total = tehran.findViewById(R.id.fragmentCartOrder_tv_totalPrice);
        StandIn.idleUntil(() -> total.getText().length() > 0);
        // With the courier the shipping line shows text instead of a price and adds nothing to the
        // total.
        assertEquals("به عهده مشتری", ((TextView) tehran.findViewById(R.id.fragmentCartOrder_tv_shippingPrice)).getText().toString());
        assertEquals("the shampoo, untaxed, and no fee", toman(54_000), total.getText().toString());
    }

    @Test
    public void anAcceptedBonusShowsOnTheCartAndComesOffASummaryWithTaxAndPostage() throws Exception {
        customer("09125550007", 86, 0);
        // The bonus is set through the API first; the cart must then show its bonus row.
        assertEquals(1, StandIn.await(ApiRepository.INSTANCE.setBonus("WELCOME50")).body().getStatus());
        // The monitor carries value added tax.
        Checkout.cart(new long[]{1, 101, 1});
        HomeActivity home = Home.start("09125550007", Home.intent());
        CartActivity cart = Checkout.fromCart(home);
        View bonus = home.findViewById(R.id.fragmentCartProduct_rl_bonus);
        // The bonus row sits on home's cart fragment and shows once loaded.
        StandIn.idleUntil(() -> bonus.getVisibility() == View.VISIBLE);

        toSummary(cart, 0);
        assertEquals(toman(1_850_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_orderPrice)).getText().toString());
        // 166,500 is nine percent of the monitor's 1,850,000.
        assertEquals(toman(166_500), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_taxPrice)).getText().toString());
        assertEquals(toman(35_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_shippingPrice)).getText().toString());
        assertTrue(((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_bonusPrice)).getText().toString().contains(number(50_000)));
        // 1,850,000 + 166,500 + 35,000 − 50,000 gives a total of 2,001,500.
        assertEquals(toman(1_850_000 + 166_500 + 35_000 - 50_000), ((TextView) cart.findViewById(R.id.fragmentCartOrder_tv_totalPrice)).getText().toString());

        // Without storage permission the app asks for it, and no pre-invoice is written or opened.
        click(cart.findViewById(R.id.fragmentCartOrder_rl_pdf_factor));
        // No permission was granted, so the click starts only the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(cart).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        // list() gives null because the invoice folder does not exist, so nothing was written.
        assertEquals(null, new File(cart.getExternalFilesDir(null), "files/invoice").list());
    }
}
