/*
 * Renders each vendor product response into VendorActivity. The loading spinner is hidden on every
 * emission; when the response and its data are present, the vendor header is filled, the
 * commission rate stored, a new ProductAdapter2 built over the product list and attached to the
 * RecyclerView, and the call, web page and search controls wired. Otherwise only the txt_isSeller
 * message is made visible.
 */
package com.zalnorix.ui.vendor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.db.ViewIds;
import app.catalog.adapter.ProductAdapter2;
import app.db.offer.VendorProductsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class VendorProductsObserver<T> implements Observer<VendorProductsResponse> {
    public final VendorActivity activity;

    @Override
    public final void onChanged(VendorProductsResponse products) {
        SpinKitView loadingView = (SpinKitView)this.activity.findViewById(ViewIds.spn_loading);
        Intrinsics.checkNotNullExpressionValue(loadingView, "spn_loading");
        loadingView.setVisibility(View.GONE);
        // A null response and a response with null data both take the else branch.
        if ((products != null ? products.getData() : null) != null) {
            // Glide loads the preview image asynchronously into img_company, scoped to the
            // activity's lifecycle.
            com.bumptech.glide.Glide.with(this.activity)
                    .load(products.getData().getVendor_profile().getPreview_image())
                    .into((ImageView)this.activity.findViewById(ViewIds.img_company));

            TextView textView = (TextView)this.activity.findViewById(ViewIds.txt_company_name);
            Intrinsics.checkNotNullExpressionValue(textView, "txt_company_name");
            textView.setText(products.getData().getVendor_profile().getName());
            textView = (TextView)this.activity.findViewById(ViewIds.txt_company_code);
            Intrinsics.checkNotNullExpressionValue(textView, "txt_company_code");
            // Code and commission are shown with fixed Persian labels around the raw values.
            textView.setText("کد شناسایی : " + products.getData().getVendor_profile().getCode());
            textView = (TextView)this.activity.findViewById(ViewIds.txt_commision);
            Intrinsics.checkNotNullExpressionValue(textView, "txt_commision");
            textView.setText("درصد همکاری : " + products.getData().getVendor_profile().getCommission_rate() + " درصد");
            // Stored on the activity so OnOfferClicked can pass it to each OfferDialog.
            this.activity.setCommisionPercent(products.getData().getVendor_profile().getCommission_rate());
            // The activity's list and adapter are replaced together, and the activity, which
            // implements OfferChangeListener, is passed to the new adapter.
            activity.vendorProductList = products.getData().getProducts();

            activity.vendorAdapter = new ProductAdapter2(activity.vendorProductList, activity);


            RecyclerView recyclerView = (RecyclerView)this.activity.findViewById(ViewIds.rv_vendor_products);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_vendor_products");
            // LinearLayoutManager with only a context lays rows out vertically; it is set before
            // the adapter is attached.
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(this.activity));
            recyclerView = (RecyclerView)activity.findViewById(ViewIds.rv_vendor_products);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_vendor_products");
            recyclerView.setAdapter(activity.vendorAdapter);
            LinearLayout mainLayout = (LinearLayout)activity.findViewById(ViewIds.lyt_main);
            Intrinsics.checkNotNullExpressionValue(mainLayout, "lyt_main");
            // The main layout becomes visible only after the adapter is attached.
            mainLayout.setVisibility(View.VISIBLE);
            ((FloatingActionButton)activity.findViewById(ViewIds.btn_call)).setOnClickListener(new CallClickListener(this));
            ((FloatingActionButton)activity.findViewById(ViewIds.btn_webpage)).setOnClickListener(new WebPageClickListener(this));
            ((NestedScrollView)activity.findViewById(ViewIds.main_scroll)).smoothScrollTo(0, 0);
            ((EditText)activity.findViewById(ViewIds.edt_search)).addTextChangedListener(new SearchTextWatcher(this));
        } else {
            // Shown when there is no vendor data for this account.
            TextView isSellerView = (TextView)activity.findViewById(ViewIds.txt_isSeller);
            Intrinsics.checkNotNullExpressionValue(isSellerView, "txt_isSeller");
            isSellerView.setVisibility(View.VISIBLE);
        }
    }

    public VendorProductsObserver(VendorActivity vendorActivity) {
        this.activity = vendorActivity;
    }
}
