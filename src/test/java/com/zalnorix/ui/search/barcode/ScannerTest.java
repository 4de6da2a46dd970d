/*
 * Reaches ScannerFragment from the search tab of HomeActivity with the camera permission granted,
 * then feeds it decoded codes by calling handleResult directly with an EAN_13 Result. scan() waits
 * until the shown fragment changes or a CustomAlertDialog appears, which covers the three
 * outcomes. A code matching one product opens ProductDetailFragment. A name matching several opens
 * ProductListFragment. No match keeps the scanner and shows the alert.
 */
package com.zalnorix.ui.search.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductListFragment;
import app.ui.alertdialog.CustomAlertDialog;
import testing.AppRunner;
import testing.Home;
import testing.StandIn;

/**
 * The barcode scanner, opened from the search tab. The camera is the device's: the scanner's
 * result handler gets the decoded code, as the scanner view hands it on.
 */
@RunWith(AppRunner.class)
public class ScannerTest {

    private static ScannerFragment scanner(HomeActivity home) {
        // The user has let the app use the camera (the permission dialog is the device's).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Tab 3 holds the search screen with the barcode icon tapped next.
        Home.tap(home, 3);
        home.findViewById(R.id.fragmentSearch_iconBarcode).performClick();
        ShadowLooper.idleMainLooper();
        return (ScannerFragment) Home.shown(home);
    }

    private static Fragment scan(HomeActivity home, ScannerFragment scanner, String code) {
        // The Result's raw bytes and points are null, so the handler works from the text and the
        // format alone.
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.EAN_13));
        // Either outcome ends the wait: a new fragment for a match or the alert for none. Checking
        // the dialog's type keeps other dialogs from ending it.
        StandIn.idleUntil(() -> Home.shown(home) != scanner || ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        return Home.shown(home);
    }

    @Test
    public void aProductsBarcodeOpensItsDetail() {
        HomeActivity home = Home.start("09120000003", Home.intent());
        Fragment shown = scan(home, scanner(home), "6260000000073");
        assertEquals(ProductDetailFragment.class, shown.getClass());
        // The scanned code resolves to product id 7, passed as a long argument.
        assertEquals(7L, shown.getArguments().getLong("KEY_PRODUCT_ID"));
    }

    @Test
    public void aCodeOfSeveralProductsOpensTheirListAndOfNoneSaysSo() {
        HomeActivity home = Home.start("09120000003", Home.intent());
        ScannerFragment scanner = scanner(home);

        // A plain name is looked up as well, and several matches give a list keyed by that name
        // with category 0.
        Fragment shown = scan(home, scanner, "Dental");
        assertEquals(ProductListFragment.class, shown.getClass());
        Bundle list = shown.getArguments();
        assertEquals("Dental", list.getString("KEY_PRODUCT_NAME"));
        assertEquals(0L, list.getLong("KEY_CATEGORY_ID"));

        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back returns to the scanner, and the same instance stays shown after a code with no
        // match, so the alert comes from the scanner itself.
        assertEquals(scanner, scan(home, scanner, "0000000000000"));
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(none.isShowing());
        assertEquals("هیچ محصولی با بارکد اسکن شده پیدا نشد",
                ((TextView) none.findViewById(R.id.alertDialog_tv_bodyText)).getText().toString());
        // The positive button closes the alert.
        none.findViewById(R.id.alertDialog_btn_positive).performClick();
        assertFalse(none.isShowing());
    }
}
