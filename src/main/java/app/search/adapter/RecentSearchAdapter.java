/*
 * Lists stored recent searches in the same row layout as search offers, with the category header
 * always hidden and a recent-search icon set in place of the layout's image. addRecents swaps in a
 * new list and redraws every row; each bound row shows the search text and, when tapped, passes
 * that same text to the SearchHistoryListener.
 */
package app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.db.ViewIds;

import com.zalnorix.R;
import com.zalnorix.ui.search.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

public final class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder> {
    private List<SearchHistory> recents;
    private int recentCategory;
    private final SearchHistoryListener clickListener;
    private Context context;

    public RecentSearchAdapter(@NonNull SearchHistoryListener clickListener) {
        this.clickListener = clickListener;
        this.recents = new ArrayList();
        this.recentCategory = -1;
    }

    public final void addRecents(@NonNull List<SearchHistory> newRecents) {
        this.recents = TypeIntrinsics.asMutableList(newRecents);
        // Redraws every row, since no per-item change is reported.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new RecentSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_search_offer_row,
                parent,
                false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecentSearchViewHolder holder, int position) {
        // Hidden on every bind because the shared row layout contains a category header that
        // recent entries never use.
        FrameLayout crd_Category = holder.getCrd_Category();
        crd_Category.setVisibility(View.GONE);
        // The row layout is shared with offers, so the icon is set here on each bind rather than
        // coming from the layout.
        holder.getImg_icon().setImageResource(R.drawable.ic_recent_24dp);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes the text of the entry at the bound position unchanged, so it matches what
                // the row displays.
                clickListener.onSearchHistoryAdapter(recents.get(position).getRecent());
            }
        });

        TextView txt_name = holder.getTxt_name();
        txt_name.setText(this.recents.get(position).getRecent());
    }

    @Override
    public int getItemCount() {
        return this.recents.size();
    }

    public final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView txt_name;
        @NonNull
        private final ImageView img_icon;
        @NonNull
        private final TextView txt_Category;
        @NonNull
        private final CardView crd_Category;

        public RecentSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.txt_name = itemView.findViewById(ViewIds.txt_Title);
            // These ids come from ViewIds and are looked up in layout_search_offer_row, which
            // OfferViewHolder also inflates, so each must exist in that layout or findViewById
            // returns null.
            this.img_icon = itemView.findViewById(ViewIds.imageView);
            this.txt_Category = itemView.findViewById(ViewIds.txt_Category);
            this.crd_Category = itemView.findViewById(ViewIds.crd_category);
        }

        @NonNull
        public final TextView getTxt_name() {
            return this.txt_name;
        }

        @NonNull
        public final ImageView getImg_icon() {
            return this.img_icon;
        }

        @NonNull
        public final CardView getCrd_Category() {
            return this.crd_Category;
        }

        @NonNull
        public final TextView getTxt_Category() {
            return this.txt_Category;
        }
    }

    /**
     * It returns search history listener
     * @return SearchHistoryListener
     */
    @NonNull
    public final SearchHistoryListener getClickListener() {
        return this.clickListener;
    }

    /**
     * It returns the stored recent category id
     * @return int
     */
    public final int getRecentCategory() {
        return this.recentCategory;
    }

    public final void setRecentCategory(int value) {
        this.recentCategory = value;
    }
}
