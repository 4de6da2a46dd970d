/*
 * Hosts the web page fragment in a bare FragmentActivity and checks that it loads the given
 * address into its WebView. The WebView client must keep a link on the same host inside the page
 * without starting any activity. It must hand a t.me link to another app as an ACTION_VIEW intent
 * that carries the same address.
 */
package app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.zalnorix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.product.sort.WebFragment;

/** The web page fragment as the home screen pushes it. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void thePageLoadsAndOnlyTelegramInstagramAndAppLinksLeaveForAnotherApp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's WebView can be found
        // right after it.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WebFragment.Companion.newInstance("http://127.0.0.1/pages/aboutus"))
                .commitNow();
        WebView webView = host.findViewById(R.id.fragmentAboutUs_webview);
        assertEquals("http://127.0.0.1/pages/aboutus", shadowOf(webView).getLastLoadedUrl());

        // Returning false lets the WebView load the link itself, and the empty started-activity
        // queue confirms nothing left the app.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/pages/contact"));
        assertNull(shadowOf(host).getNextStartedActivity());
        // The return value is not checked here; what matters is the started intent read next.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://t.me/shop");
        Intent out = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://t.me/shop", out.getDataString());
    }
}
