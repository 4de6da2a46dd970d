/*
 * Holds search screen state: offer results fetched through ApiRepository are published into one
 * LiveData, and recent searches are read from and written to an ObjectBox box from BoxProvider.
 * Each getSearchOffers call adds its subscription to a CompositeDisposable, which onCleared
 * disposes so pending requests stop delivering once the ViewModel is gone. Recent-search reads
 * look only at the three rows with the highest ids.
 */
package app.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiRepository;
import app.search.model.SearchHistoryEntityInfo;
import app.search.model.SearchOfferResponse;
import app.util.BoxProvider;

import com.zalnorix.ui.search.model.SearchHistory;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import retrofit2.Response;

public final class SearchViewModel extends ViewModel {
    private final MutableLiveData<SearchOfferResponse> searchOffer;
    private CompositeDisposable compositeDisposable;

    public SearchViewModel() {
        searchOffer = new MutableLiveData<>();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Returns true when the trimmed query equals the stored text of one of the three newest
     * entries; older equal entries are not seen. With "a", "b", "c", "d" stored as ids 1 to 4,
     * checking " a " returns false, because only d, c and b are read.
     */
    public boolean checkRecentSearchIdDuplicate(@NonNull String querySearch) {
        List<SearchHistory> s = BoxProvider.INSTANCE.getRecentSearches().query()
                .order(SearchHistoryEntityInfo.id, QueryBuilder.DESCENDING)
                .build().find(0, 3);

        boolean duplicate = false;
        for (int x = 0; x < s.size(); x++) {
            if (Objects.equals(s.get(x).getRecent(),
                    StringsKt.trim(querySearch).toString())) {
                duplicate = true;
                break;
            }
        }

        return duplicate;
    }

    /**
     * Returns the same LiveData on every call; it changes later when the request answers, so
     * callers can observe it before the result arrives.
     */
    public LiveData<SearchOfferResponse> getSearchOffers(@NonNull String keyword, int limit, int offset) {
        Single<Response<SearchOfferResponse>> single = ApiRepository.INSTANCE.getSearchOffers(keyword, limit, offset);

        final class SearchOffersObserver extends Lambda implements Function1 {
            public SearchOffersObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Response<SearchOfferResponse>)o);
                return kotlin.Unit.INSTANCE;
            }

            /**
             * A failed HTTP response leaves the previous value in place; a successful response
             * with a null body sets null.
             */
            public final void invoke(@NonNull Response<SearchOfferResponse> response) {
                if (response.isSuccessful())
                    SearchViewModel.this.searchOffer.setValue(response.body());
            }
        }

        // The first lambda is the error handler and drops the error, so network failures leave the
        // LiveData unchanged.
        final Disposable disposable = SubscribersKt.subscribeBy(single, it -> Unit.INSTANCE, (Function1)new SearchOffersObserver());
        CompositeDisposable composite = this.compositeDisposable;
        if (composite != null) {
            composite.add(disposable);
        }
        return this.searchOffer;
    }

    /**
     * Same query as checkRecentSearchIdDuplicate: at most three entries, newest id first.
     */
    public List<SearchHistory> getSomeRecentSearches() {
        return BoxProvider.INSTANCE.getRecentSearches().query()
                .order(SearchHistoryEntityInfo.id, QueryBuilder.DESCENDING)
                .build().find(0, 3);
    }

    public void newRecentSearch(@NonNull String recent) {
        // Id 0 makes ObjectBox assign a new id, so every call adds a row. Duplicates are not
        // checked here. Stored trimmed, as checkRecentSearchIdDuplicate compares.
        BoxProvider.INSTANCE.getRecentSearches().put(new SearchHistory(0, StringsKt.trim(recent).toString()));
    }

    @Override
    public void onCleared() {
        CompositeDisposable c = this.compositeDisposable;
        if (c != null && !compositeDisposable.isDisposed()) {
            c = this.compositeDisposable;
            if (c != null) {
                c.dispose();
            }
        }
        super.onCleared();
    }
}
