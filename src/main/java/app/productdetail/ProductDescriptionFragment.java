/*
 * Shows a product's name in a toolbar and its HTML description in a WebView, both read from
 * fragment arguments. Callers build it through the static Companion factory's newInstance, which
 * stores the two strings in a Bundle under private keys. onViewCreated then runs init, which hides
 * the share icon, sets the title, makes the back icon trigger the activity's back handling and
 * loads the description. Every view lookup goes through getView(), so init can only run after
 * onCreateView has returned the inflated layout.
 */
package app.productdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalnorix.R;

import app.base.fragment.NavigationFragment;
import app.db.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDescriptionFragment extends NavigationFragment {


    private static final String KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME";
    private static final String KEY_PRODUCT_DES = "KEY_PRODUCT_DES";

    /**
     * Single shared factory; the null marker only selects the public constructor, which delegates
     * to the private one.
     */
    public static final ProductDescriptionFactory Companion = new ProductDescriptionFactory(null);


    public static final class ProductDescriptionFactory {


        private ProductDescriptionFactory() {
        }

        public ProductDescriptionFactory(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Both strings must be non-null, or checkNotNullParameter throws before any fragment is
         * created.
         */
        public final ProductDescriptionFragment newInstance(String productName, String productDes) {
            Intrinsics.checkNotNullParameter(productName, "productName");
            Intrinsics.checkNotNullParameter(productDes, "productDes");
            ProductDescriptionFragment fragment = new ProductDescriptionFragment();
            Bundle b = new Bundle();
            b.putString(ProductDescriptionFragment.KEY_PRODUCT_NAME, productName);
            b.putString(ProductDescriptionFragment.KEY_PRODUCT_DES, productDes);
            fragment.setArguments(b);
            return fragment;
        }
    }


    private void init() {
            initToolbar();
            initClick();
            initWebView();
    }

    private void initClick() {
        ((AppCompatImageView) getView().findViewById(ViewIds.iv_Back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
               requireActivity().onBackPressed();
            }
        });
    }

    private void initToolbar() {
        AppCompatImageView ivShare = getView().findViewById(ViewIds.fragmentProductDetail_iv_share);
        // checkNotNullExpressionValue throws, naming the view, if the id is absent from the
        // inflated layout.
        Intrinsics.checkNotNullExpressionValue(ivShare, "fragmentProductDetail_iv_share");
        ivShare.setVisibility(View.GONE);
        AppCompatTextView textView = getView().findViewById(ViewIds.fragmentProductDetail_tb_tv_productName);
        Intrinsics.checkNotNullExpressionValue(textView, "fragmentProductDetail_tb_tv_productName");
        // getString returns null when the key is missing, which leaves the title empty.
        textView.setText(requireArguments().getString(KEY_PRODUCT_NAME));

    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {

        WebView webView = getView().findViewById(ViewIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // File and content access are switched off, while JavaScript, window opening and DOM
        // storage stay on for the description HTML.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setDomStorageEnabled(true);
        // Looks up the same view by the same id, so this is the same WebView instance configured
        // above.
        WebView webView2 = getView().findViewById(ViewIds.webView);
        Intrinsics.checkNotNullExpressionValue(webView2, "webView");
        webView2.setWebChromeClient(new WebChromeClient());

        WebView webView3 = getView().findViewById(ViewIds.webView);

        // String.valueOf turns a missing description into the literal text "null". With a null
        // base URL, relative links in the HTML have no base to resolve against.
        webView3.loadDataWithBaseURL(null, String.valueOf(requireArguments().getString(KEY_PRODUCT_DES)), "text/html", "UTF-8", null);

    }


    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Every id that init looks up must exist in this layout.
        return layoutInflater.inflate(R.layout.fragment_review_product, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after super and after the layout is attached, so getView() is non-null inside init.
        init();
    }
}
