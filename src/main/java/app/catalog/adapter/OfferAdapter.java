/*
 * Shows the offers for one product in a RecyclerView and reports taps on them. Each row inflates
 * the vendor offer layout. Binding fills in the name, the current price, a struck-through previous
 * price and the stock quantity. A tap passes the product position, the row position and the offer
 * to OfferChangeListener. The adapter keeps a reference to the list it was given and never adds to
 * it or removes from it.
 */
package app.catalog.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PriceFormatter;

import com.zalnorix.R;
import com.zalnorix.model.Offer;

import java.text.NumberFormat;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    /**
     * This value is not used for display; it is passed unchanged as the first argument of every
     * click callback.
     */
    private final int prodPosition;
    private final List<Offer> offerList;
    private final OfferChangeListener listener;

    public OfferAdapter(int prodPosition, List<Offer> offerList, OfferChangeListener listener) {
        Intrinsics.checkNotNullParameter(offerList, "offerList");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.prodPosition = prodPosition;
        this.offerList = offerList;
        this.listener = listener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so that the layout's own size parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor_offer, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…dor_offer, parent, false)");
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        Offer offer = offerList.get(position);

        // The name is shown only when there are at least two offers to tell apart; with a single
        // offer the name view is hidden.
        if (offerList.size() > 1) {
            Intrinsics.checkNotNullExpressionValue(holder.getTxt_name(), "holder.txt_name");
            holder.getTxt_name().setText(offer.getName());
        } else {
            Intrinsics.checkNotNullExpressionValue(holder.getTxt_name(), "holder.txt_name");
            holder.getTxt_name().setVisibility(View.GONE);
        }
        NumberFormat thousandSeparator = PriceFormatter.INSTANCE.getThousandSeparator();
        if (offer.getPreviousPrice() > 0) {
            Intrinsics.checkNotNullExpressionValue(holder.getTxt_old_price(), "holder.txt_old_price");
            // This is set to VISIBLE explicitly because a recycled holder may still be GONE from
            // an earlier offer that had no previous price.
            holder.getTxt_old_price().setVisibility(View.VISIBLE);

            Intrinsics.checkNotNullExpressionValue(holder.getTxt_old_price(), "holder.txt_old_price");
            // The strike-through bit is ORed into the existing flags, so binding the same holder
            // again leaves the flags unchanged.
            holder.getTxt_old_price().setPaintFlags(holder.getTxt_old_price().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Intrinsics.checkNotNullExpressionValue(holder.getTxt_old_price(), "holder.txt_old_price");
            // The division is on whole numbers and truncates. For
            // example, 125005 becomes 12500, which is then shown with the formatter's group
            // separators followed by the unit label.
            holder.getTxt_old_price().setText(thousandSeparator.format(offer.getPreviousPrice() / 10) + " تومان");
        } else {
            Intrinsics.checkNotNullExpressionValue(holder.getTxt_old_price(), "holder.txt_old_price");
            holder.getTxt_old_price().setVisibility(View.GONE);
        }
        Intrinsics.checkNotNullExpressionValue(holder.getTxt_price(), "holder.txt_price");
        // The current price uses the same division by ten as the old price.
        holder.getTxt_price().setText(thousandSeparator.format(offer.getCurrentPrice() / 10) + " تومان");

        Intrinsics.checkNotNullExpressionValue(holder.getTxt_quantity(), "holder.txt_quantity");
        // The quantity is appended after a fixed label, with no number formatting.
        holder.getTxt_quantity().setText("موجودی : " + offer.getQuantity());

        // A new listener is set on each bind and replaces the one from the holder's previous item;
        // it captures the offer and position of this bind.
        holder.getCrd_offer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // With a single offer, its name is cleared to an empty string on the Offer object
                // itself before the callback, matching the hidden name view; the change stays in
                // the list afterward.
                if (OfferAdapter.this.getOfferList().size() <= 1) {
                    offer.setName("");
                }
                OfferAdapter.this.getListener().OnOfferClicked(OfferAdapter.this.getProdPosition(), position, offer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    public final OfferChangeListener getListener() {
        return listener;
    }

    public final List<Offer> getOfferList() {
        return offerList;
    }

    public final int getProdPosition() {
        return prodPosition;
    }

    /**
     * Looks up the five views once per inflated row, so binding does not search the view tree
     * again.
     */
    public final class OfferViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_price;
        private final TextView txt_quantity;
        private final TextView txt_name;
        private final TextView txt_old_price;
        private final RelativeLayout crd_offer;

        public OfferViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            txt_price = itemView.findViewById(R.id.txt_price);
            txt_quantity = itemView.findViewById(R.id.txt_quantity);
            txt_name = itemView.findViewById(R.id.txt_product_name);
            txt_old_price = itemView.findViewById(R.id.txt_old_price);
            crd_offer = itemView.findViewById(R.id.crd_offer);
        }

        public final RelativeLayout getCrd_offer() {
            return crd_offer;
        }

        public final TextView getTxt_name() {
            return txt_name;
        }

        public final TextView getTxt_old_price() {
            return txt_old_price;
        }

        public final TextView getTxt_price() {
            return txt_price;
        }

        public final TextView getTxt_quantity() {
            return txt_quantity;
        }
    }

}
