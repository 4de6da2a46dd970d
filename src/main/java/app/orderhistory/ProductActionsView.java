/*
 * Operations a product screen exposes: adding and removing the product from the cart, favorites
 * and availables, receiving loaded product detail, and showing progress, retry or not-available
 * states.
 */
package app.orderhistory;

import app.preview.model.ProductDetail;

public interface ProductActionsView {
    void addProductToAvailables();

    void addProductToCart();

    void addProductToFavorites();

    void hideProgress();

    void productNotAvailable();

    void receiveProduct(
            final ProductDetail productDetail);

    void removeProductFromAvailables();

    void removeProductFromCart();

    void removeProductFromFavorites();

    void retry();

    void showProgress();
}
