/*
 * Callbacks a product screen implements for progress, retry, adding and removing the product in
 * cart, availables and favorites, and product delivery.
 */
package app.product.actions;

import app.preview.model.ProductDetail;

import java.text.ParseException;

public interface ProductActionView {
    void showProgress();

    void hideProgress();

    void retry();

    void addProductToCart();

    void removeProductFromCart();

    void addProductToAvailables();

    void removeProductFromAvailables();

    void addProductToFavorites();

    void removeProductFromFavorites();

    /**
     * Declares ParseException, so callers must handle a failure while the received detail is
     * parsed.
     */
    void receiveProduct(ProductDetail productDetail) throws ParseException;

    void productNotAvailable();
}
