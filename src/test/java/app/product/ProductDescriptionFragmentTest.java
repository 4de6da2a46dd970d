/*
 * Hosts the description fragment on its own, built from a catalogue product's name and description
 * taken from Shop. It checks that the toolbar shows the name, the share icon stays hidden and the
 * web view receives the description as HTML.
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalnorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.preview.model.ProductDetail;
import app.productdetail.ProductDescriptionFragment;
import testing.AppRunner;
import testing.Shop;

/** The description page the detail screen's review card opens. */
@RunWith(AppRunner.class)
public class ProductDescriptionFragmentTest {

    @Test
    public void theDescriptionShowsAsHtmlUnderTheProductsName() {
        ProductDetail product = Shop.product(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the views can be found straight after without
        // idling the looper.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProductDescriptionFragment.Companion.newInstance(product.getName(), product.getDescription()))
                .commitNow();

        assertEquals(product.getName(), ((TextView) host.findViewById(R.id.fragmentProductDetail_tb_tv_productName)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.fragmentProductDetail_iv_share).getVisibility());
        WebView webView = host.findViewById(R.id.webView);
        // The shadow records the last loadDataWithBaseURL call, so the raw description string must
        // reach the web view unchanged.
        assertEquals(product.getDescription(), shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(webView).getLastLoadDataWithBaseURL().mimeType);
    }
}
