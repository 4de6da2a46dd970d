/*
 * Callbacks a product list screen implements for first and appended product pages, progress and
 * footer toggles, the empty state, errors and offset advance.
 */
package app.search;

import app.search.model.Product;

import java.util.List;

public interface ProductListView {
    void receiveProducts(List<Product> products);
    void loadMoreProducts(List<Product> products);
    void showProgress();
    void hideProgress();
    void showFooter();
    void hideFooter();
    void emptyProducts();
    void onError(Throwable error);
    void increaseOffset();
}
