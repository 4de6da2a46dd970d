package app.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.zalnorix.ui.cart.model.CartProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.cart.model.CheckoutData;
import testing.CheckoutHost;

@RunWith(RobolectricTestRunner.class)
public class InvoicePdfTest {

    private static CartProduct line(long offerId, String name, long price, long count) {
        return new CartProduct(offerId, 1, name, null, price, price, count, "1", "5", "main", null, true);
    }

    /** Amounts are written with the device's digits and separators. */
    private static String toman(long amount) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(amount);
    }

    @Test
    public void thePreInvoiceListsEachLineWithItsTotalAndTheOrderTotal() throws Exception {
        Activity activity = Robolectric.buildActivity(CheckoutHost.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CheckoutData totals = new CheckoutData(41_850_000, 0, 350_000, 0, 41_500_000, 0);
        File[] written = new File[1];

        InvoicePdf.getInstance("invoice-1", "Sara Ahmadi", activity, totals, false, 1).SavePdfFile(
                new ArrayList<>(Arrays.asList(line(101, "Monitor", 18_500_000, 1), line(201, "Oximeter", 11_500_000, 2))),
                new InvoicePdf.PdfCallback() {
                    @Override
                    public void onResult(File file, String fileName) {
                        written[0] = file;
                    }

                    @Override
                    public void onError() {
                    }
                });

        assertNotNull("no PDF written", written[0]);
        String text = new PdfTextExtractor(new PdfReader(written[0].getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Monitor") && text.contains(toman(1_850_000)));
        // 1,150,000 toman twice.
        assertTrue(text, text.contains("Oximeter") && text.contains(toman(2_300_000)));
        assertTrue(text, text.contains(toman(4_185_000)));
    }

    @Test
    public void withoutStoragePermissionNothingIsWritten() {
        Activity activity = Robolectric.buildActivity(CheckoutHost.class).setup().get();
        boolean[] answered = new boolean[1];
        InvoicePdf.getInstance("invoice-2", "Sara", activity, new CheckoutData(0, 0, 0, 0, 0, 0), false, 1)
                .SavePdfFile(new ArrayList<>(), new InvoicePdf.PdfCallback() {
                    @Override
                    public void onResult(File file, String fileName) {
                        answered[0] = true;
                    }

                    @Override
                    public void onError() {
                        answered[0] = true;
                    }
                });
        assertTrue(!answered[0] && !new File(activity.getExternalFilesDir(null), "files/invoice/invoice-2.pdf").exists());
    }
}
