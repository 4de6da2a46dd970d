/*
 * Turns the adapter's product list into a request body and submits it when the save card is
 * tapped. Each Product becomes a VendorReqData holding one VendorOffer per offer (id, current
 * price, previous price, quantity), all wrapped in a VendorReqList and serialized with Gson. The
 * JSON goes to the view model's setVendorProducts, and SaveResultObserver reacts to the LiveData
 * it returns.
 */
package com.zalnorix.ui.vendor;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zalnorix.model.Offer;

import app.db.offer.VendorOffer;
import app.db.offer.VendorReqData;
import app.db.offer.VendorReqList;
import app.search.model.Product;
import app.core.AppUtilsKt;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SaveClickListener implements View.OnClickListener {
    public final VendorActivity activity;

    @Override
    public final void onClick(View it) {
        // Request order follows getMainList order; a product with no offers still appears with an
        // empty offer list.
        List orderedData = new ArrayList();
        Iterator productIterator = activity.vendorAdapter.getMainList().iterator();

        while(productIterator.hasNext()) {
            Product product = (Product)productIterator.next();
            ArrayList todayOffers = new ArrayList();
            Iterator offerIterator = product.getOffers().iterator();

            while(offerIterator.hasNext()) {
                Offer offer = (Offer)offerIterator.next();
                todayOffers.add(new VendorOffer((int)offer.getId(), offer.getCurrentPrice(), offer.getPreviousPrice(), offer.getQuantity()));
            }

            orderedData.add(new VendorReqData((int)product.getId(), (List<VendorOffer>)todayOffers));
        }

        VendorReqList vendorData = new VendorReqList(orderedData);
        // This string is only handed to AppUtilsKt.l; the request uses a second toJson call on the
        // same object.
        String json = new Gson().toJson(vendorData);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(vendorData)");
        AppUtilsKt.l(json);
        LiveData vendorProducts = activity.getVendorViewModel().setVendorProducts((new Gson()).toJson(vendorData));
        LifecycleOwner owner = activity;
        SaveResultObserver observer = new SaveResultObserver(this);
        // Each tap attaches a new SaveResultObserver bound to the activity's lifecycle, so it
        // stops receiving once the activity is destroyed.
        vendorProducts.observe(owner, observer);
    }

    public SaveClickListener(VendorActivity vendorActivity) {
        this.activity = vendorActivity;
    }
}
