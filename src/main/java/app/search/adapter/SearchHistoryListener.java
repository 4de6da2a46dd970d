/*
 * Receives the text of a recent-search row tapped in RecentSearchAdapter.
 */
package app.search.adapter;

import androidx.annotation.NonNull;

public interface SearchHistoryListener {
    void onSearchHistoryAdapter(@NonNull String querySearch);
}
