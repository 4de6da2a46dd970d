/*
 * Hands out ObjectBox boxes for the app's stored entity types. Each getter asks
 * ObjectBoxManager.INSTANCE.get() for the store at call time and calls boxFor with the entity
 * class. No Box is kept in this object, and the store must already be available whenever a getter
 * runs.
 */
package app.util;

import com.zalnorix.fragments.favorite.ProductAvailable;
import com.zalnorix.fragments.favorite.ProductFavorite;
import com.zalnorix.model.Offer;
import com.zalnorix.ui.cart.model.CartProduct;
import com.zalnorix.ui.home.model.FeaturedProduct;
import com.zalnorix.ui.search.model.SearchHistory;
import com.zalnorix.ui.splash.model.Category;
import com.zalnorix.ui.splash.model.City;
import com.zalnorix.ui.splash.model.Province;

import app.core.ObjectBoxManager;

import io.objectbox.Box;

public final class BoxProvider {
    /**
     * Holds no state; the private constructor makes this the only instance.
     */
    public static final BoxProvider INSTANCE = new BoxProvider();

    private BoxProvider() {
    }

    public final Box<CartProduct> getCartProductBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(CartProduct.class);
    }

    public final Box<Offer> getOfferBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(Offer.class);
    }

    public final Box<City> getCityBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(City.class);
    }

    public final Box<Category> getCategoryBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(Category.class);
    }

    public final Box<Province> getProvinceBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(Province.class);
    }

    /**
     * Despite its name, this returns the box of SearchHistory entities, not a query or a list of
     * recent entries.
     */
    public final Box<SearchHistory> getRecentSearches() {
        return ObjectBoxManager.INSTANCE.get().boxFor(SearchHistory.class);
    }


    public final Box<FeaturedProduct> getFeaturedProductBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(FeaturedProduct.class);
    }

    public final Box<ProductFavorite> getProductFavoriteBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(ProductFavorite.class);
    }

    public final Box<ProductAvailable> getProductAvailableBox() {
        return ObjectBoxManager.INSTANCE.get().boxFor(ProductAvailable.class);
    }


}
