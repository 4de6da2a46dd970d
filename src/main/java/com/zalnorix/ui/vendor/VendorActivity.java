/*
 * Screen where a vendor reviews and edits offer prices and quantities before saving them. onCreate
 * subscribes VendorProductsObserver to the view model's product LiveData; that observer builds
 * vendorAdapter, sets commisionPercent and wires search, call and web buttons. offerReturn and
 * editAllReturn mutate the adapter's list in place and set isEditted. SaveClickListener posts the
 * list, SaveResultObserver clears isEditted on success, and both back paths check it before
 * leaving.
 */
package com.zalnorix.ui.vendor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.model.Offer;
import com.zalnorix.ui.vendor.ticket.VendorTicketActivity;

import app.db.ViewIds;
import app.catalog.adapter.OfferChangeListener;
import app.catalog.adapter.ProductAdapter2;
import app.db.offer.VendorOffer;
import app.vendor.offer.EditAllDialog;
import app.vendor.offer.OfferDialog;
import app.vendor.offer.VendorProductsViewModel;
import app.search.model.Product;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Iterator;
import java.util.List;

public final class VendorActivity extends AppCompatActivity implements OfferChangeListener {
    /**
     * Assigned by VendorProductsObserver and replaced by a new adapter on each response carrying
     * data; null before that.
     */
    ProductAdapter2 vendorAdapter;
    List<Product> vendorProductList;
    /**
     * Stays 0 until VendorProductsObserver copies the vendor's commission rate here; it is passed
     * to each OfferDialog.
     */
    private int commisionPercent;
    /**
     * Set by offerReturn and editAllReturn, cleared only by a successful save; while true, both
     * back paths ask before finishing.
     */
    private boolean isEditted;
    /**
     * The view model is created or fetched from the activity's ViewModelStore on the first
     * getValue, which first happens in onCreate.
     */
    private final Lazy vendorViewModelDelegate;

    public final VendorProductsViewModel getVendorViewModel() {
        return (VendorProductsViewModel)this.vendorViewModelDelegate.getValue();
    }

    public final int getCommisionPercent() {
        return this.commisionPercent;
    }

    public final void setCommisionPercent(int commisionPercent) {
        this.commisionPercent = commisionPercent;
    }

    public final boolean isEditted() {
        return this.isEditted;
    }

    public final void setEditted(boolean isEditted) {
        this.isEditted = isEditted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vendor);
        // With the activity as owner, responses arrive only while it is at least started and the
        // observer is dropped on destroy.
        this.getVendorViewModel().getVendorProducts().observe(this, new VendorProductsObserver<>(this));
        ((AppCompatImageView)this.findViewById(ViewIds.fragmentCategory_tb_iconBack)).setOnClickListener(new BackClickListener(this));
        ((CardView)this.findViewById(ViewIds.crd_ticket)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(VendorActivity.this, VendorTicketActivity.class);
                VendorActivity.this.startActivity(intent);
            }
        });
        ((CardView)this.findViewById(ViewIds.crd_edit_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditAllDialog.Companion.newInstance().show(VendorActivity.this.getSupportFragmentManager(), "edit");
            }
        });
        ((CardView)this.findViewById(ViewIds.crd_save)).setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Opens OfferDialog for the tapped offer with both list positions, the same pair offerReturn
     * uses to locate an offer, and the current commission percent.
     */
    @Override
    public void OnOfferClicked(int productPosition, int groupOfferIndex, Offer vendorOffer) {
        Intrinsics.checkNotNullParameter(vendorOffer, "vendorOffer");
        OfferDialog.Companion.newInstance(vendorOffer, productPosition, groupOfferIndex, this.commisionPercent).show(this.getSupportFragmentManager(), "offer");
    }

    /**
     * Only enforces a non-null price; no state changes.
     */
    @Override
    public void OnOfferChanged(int productPosition, String offerPrice) {
        Intrinsics.checkNotNullParameter(offerPrice, "offerPrice");
    }

    /**
     * Writes an edited offer back into getMainList()[productPosition].offers[groupOfferIndex]:
     * quantity, price into currentPrice and old_price into previousPrice, then redraws every row
     * and marks the screen edited.
     */
    public void offerReturn(VendorOffer offer, int productPosition, int groupOfferIndex) {
        Intrinsics.checkNotNullParameter(offer, "offer");
        ProductAdapter2 adapter = this.vendorAdapter;
        // The adapter is re-read and checked before each access; a null adapter throws an
        // uninitialized-property exception rather than a plain NullPointerException.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vendorAdapter");
        }

        ((Offer)((Product)adapter.getMainList().get(productPosition)).getOffers().get(groupOfferIndex)).setQuantity(offer.getQuantity());
        adapter = this.vendorAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vendorAdapter");
        }

        ((Offer)((Product)adapter.getMainList().get(productPosition)).getOffers().get(groupOfferIndex)).setCurrentPrice(offer.getPrice());
        adapter = this.vendorAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vendorAdapter");
        }

        ((Offer)((Product)adapter.getMainList().get(productPosition)).getOffers().get(groupOfferIndex)).setPreviousPrice(offer.getOld_price());
        adapter = this.vendorAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vendorAdapter");
        }

        ((Offer)((Product)adapter.getMainList().get(productPosition)).getOffers().get(groupOfferIndex)).setQuantity(offer.getQuantity());
        RecyclerView.Adapter recyclerAdapter = this.vendorAdapter;
        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vendorAdapter");
        }

        // notifyDataSetChanged rebinds every visible row, so the edited offer shows its new
        // values.
        recyclerAdapter.notifyDataSetChanged();
        this.isEditted = true;
    }

    /**
     * Each positive price p becomes p + percent*p/100 using long integer division: percent 10
     * turns 1999 into 1999 + 199 = 2198, percent -10 turns it into 1999 - 199 = 1800. Prices of
     * zero or below stay unchanged, and quantity grows by number unconditionally.
     */
    public void editAllReturn(int percent, int number) {
        Iterator productIterator = this.vendorAdapter.getMainList().iterator();

        // Raises every non-zero price by the given percent and every quantity by the given number
        while(productIterator.hasNext()) {
            Product product = (Product)productIterator.next();
            Iterator offerIterator = product.getOffers().iterator();

            while(offerIterator.hasNext()) {
                Offer offer = (Offer)offerIterator.next();
                long commission;
                if (offer.getPreviousPrice() > (long)0) {
                    // Multiplying before dividing keeps small percentages from rounding to zero,
                    // and the math runs in long.
                    commission = (long)percent * offer.getPreviousPrice() / (long)100;
                    offer.setPreviousPrice(offer.getPreviousPrice() + commission);
                }

                if (offer.getCurrentPrice() > (long)0) {
                    commission = (long)percent * offer.getCurrentPrice() / (long)100;
                    offer.setCurrentPrice(offer.getCurrentPrice() + commission);
                }

                offer.setQuantity(offer.getQuantity() + number);
            }
        }

        RecyclerView.Adapter recyclerAdapter = this.vendorAdapter;
        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vendorAdapter");
        }

        recyclerAdapter.notifyDataSetChanged();
        this.isEditted = true;
    }

    /**
     * Intercepts key code 4, Android's KEYCODE_BACK; every other key falls through to default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        } else {
            // Same choice as BackClickListener: finish directly when nothing is unsaved, otherwise
            // a dialog whose negative button only dismisses it.
            if (!this.isEditted) {
                this.finish();
            } else {
                (new AlertDialog.Builder(this)).setTitle("خروج").setMessage("قیمت های ویرایش شده هنوز ذخیره نشده اند. آیا از خروج خود مطمئن هستید؟").setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VendorActivity.this.finish();
                    }
                }).setNegativeButton("خیر", null).show();
            }

            // Returning true consumes the press, so default back handling never finishes the
            // activity behind the dialog.
            return true;
        }
    }

    /**
     * The store provider and factory producer read the activity only when invoked, since its
     * ViewModelStore is unavailable until the activity is attached.
     */
    public VendorActivity() {
        FactoryProvider factoryProducer = new FactoryProvider(this);
        this.vendorViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VendorProductsViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
    }
}
