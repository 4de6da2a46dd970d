/*
 * Displays search offers, each row wired so a tap on it reports the offer id, and a tap on its
 * category header reports the category id and name, to the OfferListener. addOffers replaces the
 * whole list and redraws it. The header decision in onBindViewHolder uses recentCategory, a field
 * shared across all binds that holds the category of the previous row or of the last header shown.
 */
package app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.db.ViewIds;
import app.search.model.SearchOffer;

import com.zalnorix.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Lists search offers. A category header is shown above a row when its category differs from the
 * category of the row just above it.
 */
public final class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {
    private List<SearchOffer> offers;
    /**
     * Starts at -1, so the first bind of position 0 differs from row 0's category (unless that is
     * -1) and shows the header.
     */
    private int recentCategory;
    private final OfferListener onOfferListener;
    private Context context;

    public OfferAdapter(@NonNull OfferListener onOfferListener) {
        this.onOfferListener = onOfferListener;
        this.offers = new ArrayList();
        this.recentCategory = -1;
    }

    public final void addOffers(@NonNull List<SearchOffer> new_offers) {
        this.offers = TypeIntrinsics.asMutableList(new_offers);
        // Redraws every row, since no per-item change is reported.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new OfferViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_offer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        // Tapping the row passes the id of the offer at this position to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onOfferListener.onSearchOfferAdapter(offers.get(position).getId());
            }
        });

        TextView txt_name = holder.getTxt_name();
        txt_name.setText(this.offers.get(position).getName());

        // Compares against the row at position - 1, whatever the bind and scroll order.
        if (position > 0) {
            recentCategory = offers.get(position - 1).getCategory_id();
        }
        // With categories 5, 5, 7: row 0 sees -1, shows its header and stores 5; row 1 reads 5
        // from row 0, matches, and hides it; row 2 reads 5, differs from 7, and shows a header for
        // category 7.
        if (recentCategory != offers.get(position).getCategory_id()) {
            FrameLayout crd_Category = holder.getCrd_Category();
            crd_Category.setVisibility(View.VISIBLE);
            recentCategory = offers.get(position).getCategory_id();
            TextView txt_Category = holder.getTxt_Category();
            txt_Category.setText("در دسته ی " + offers.get(position).getCategory().getName() + " :");

            crd_Category = holder.getCrd_Category();
            crd_Category.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Reports the id and name of this row's own category, the one its header
                    // displays.
                    onOfferListener.onSearchOfferCategory(offers.get(position).getCategory_id(), offers.get(position).getCategory().getName());
                }
            });

        } else {
            // Reached at position 0 when recentCategory, left over from an earlier bind, already
            // equals row 0's category, as when scrolling back to the top; row 0 shows its header
            // in both branches.
            if (position == 0) {
                FrameLayout crd_Category = holder.getCrd_Category();
                crd_Category.setVisibility(View.VISIBLE);
                TextView txt_Category = holder.getTxt_Category();
                txt_Category.setText("در دسته ی " + offers.get(position).getCategory().getName() + " :");

                crd_Category = holder.getCrd_Category();
                crd_Category.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onOfferListener.onSearchOfferCategory(offers.get(position).getCategory_id(), offers.get(position).getCategory().getName());
                    }
                });
            } else {
                // Holders are recycled, so a header made visible by an earlier bind has to be
                // hidden again here.
                FrameLayout crd_Category = holder.getCrd_Category();
                crd_Category.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.offers.size();
    }

    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView txt_name;
        @NonNull
        private final TextView txt_Category;
        @NonNull
        private final CardView crd_Category;

        @NonNull
        public final TextView getTxt_name() {
            return this.txt_name;
        }

        @NonNull
        public final TextView getTxt_Category() {
            return this.txt_Category;
        }

        @NonNull
        public final CardView getCrd_Category() {
            return this.crd_Category;
        }

        public OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            this.txt_name = itemView.findViewById(ViewIds.txt_Title);
            this.txt_Category = itemView.findViewById(ViewIds.txt_Category);
            this.crd_Category = itemView.findViewById(ViewIds.crd_category);
        }
    }

    /**
     * It returns search offer listener
     *
     * @return OfferListener
     */
    @NonNull
    public final OfferListener getOnOfferListener() {
        return this.onOfferListener;
    }

    /**
     * It returns the id of the category whose header was shown last
     * @return int
     */
    public final int getRecentCategory() {
        return this.recentCategory;
    }

    public final void setRecentCategory(int recentCategory) {
        this.recentCategory = recentCategory;
    }
}
