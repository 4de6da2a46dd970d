/*
 * Callbacks a splash screen implements: show notification products, start the data fetch, open the
 * home page, or retry.
 */
package app.splash.view;

import java.util.ArrayList;

import app.db.offer.AvailableProduct;

public interface SplashView {
    void showNotificationProducts(ArrayList<AvailableProduct> list);

    void startFetchDataApiCall(long vendorId, String versionConfig, String versionService);

    void goToHomePage(long appVersion);

    void retry();
}
