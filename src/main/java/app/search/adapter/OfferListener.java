/*
 * Receives OfferAdapter taps: offer id for rows, category id and name for headers.
 */
package app.search.adapter;

import androidx.annotation.NonNull;

public interface OfferListener {
    void onSearchOfferAdapter(int offerId);

    void onSearchOfferCategory(int categoryId, @NonNull String categoryName);
}
