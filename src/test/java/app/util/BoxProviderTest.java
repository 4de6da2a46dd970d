package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zalnorix.app.YounitApp;
import com.zalnorix.fragments.favorite.ProductAvailable;
import com.zalnorix.fragments.favorite.ProductFavorite;
import com.zalnorix.model.Offer;
import com.zalnorix.ui.cart.model.CartProduct;
import com.zalnorix.ui.home.model.FeaturedProduct;
import com.zalnorix.ui.search.model.SearchHistory;
import com.zalnorix.ui.splash.model.Category;
import com.zalnorix.ui.splash.model.City;
import com.zalnorix.ui.splash.model.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cart.model.CartProductEntityInfo;
import app.core.ObjectBoxManager;
import app.splash.db.CategoryEntityInfo;
import io.objectbox.Box;

/**
 * The Application opens the ObjectBox store, and each box of the hand-kept model (its cursors and
 * entity infos) stores and reads back its entities.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxProviderTest {

    @Test
    public void applicationOpensTheStoreAndTheCartBoxKeepsItsRows() {
        // Reaching the Application's instance shows Robolectric created it, and the store it
        // opened must still be open.
        assertNotNull(YounitApp.Companion.getInstance());
        assertFalse(ObjectBoxManager.INSTANCE.get().isClosed());

        Box<CartProduct> box = BoxProvider.INSTANCE.getCartProductBox();
        CartProduct row = new CartProduct();
        // An explicit id of 42 is kept by put, so get(42) below finds this row.
        row.setId(42);
        row.setProduct_id(7);
        row.setName("Tea");
        row.setCount(3);
        // A null image URL is stored so the read-back can show that null survives the round trip.
        row.setOfferImageUrl(null);
        row.setAvailable(false);
        box.put(row);

        CartProduct read = box.get(42);
        // assertEquals compares the read row with the one put through the class's equals, covering
        // more than the fields asserted after it.
        assertEquals(row, read);
        assertNull(read.getOfferImageUrl());
        // The query goes through the product_id property of the entity info, so it also checks
        // that this property is mapped; only the one row for product 7 may match.
        List<CartProduct> byProduct = box.query().equal(CartProductEntityInfo.product_id, 7).build().find();
        assertEquals(1, byProduct.size());
        assertEquals(3, byProduct.get(0).getCount());
    }

    @Test
    public void everyOtherBoxStoresAndReadsItsEntities() {
        BoxProvider boxes = BoxProvider.INSTANCE;

        Category root = new Category();
        root.setId(5);
        root.setCode(12);
        root.setName("Tools");
        root.setImageUrl("http://127.0.0.1/c.png");
        Category child = new Category();
        child.setId(6);
        child.setCode(13);
        child.setName("Saws");
        // Only the child gets a parent id; the root keeps its default, so the query for parent 5
        // must return just the child.
        child.setParentId(5);
        // Both categories go into the box in one put call.
        boxes.getCategoryBox().put(root, child);
        List<Category> children = boxes.getCategoryBox().query().equal(CategoryEntityInfo.parentId, 5).build().find();
        assertEquals(1, children.size());
        assertEquals("Saws", children.get(0).getName());
        assertEquals(13, children.get(0).getCode());
        // The image URL is read back from the root, which was stored in the same put as the child.
        assertEquals("http://127.0.0.1/c.png", boxes.getCategoryBox().get(5).getImageUrl());

        boxes.getProvinceBox().put(new Province(7, "Tehran"));
        // The city's third argument is the province id, read back as 7 below, tying the city to
        // the province stored just before it.
        boxes.getCityBox().put(new City(85, "Tehran", 7));
        assertEquals("Tehran", boxes.getProvinceBox().get(7).getProvinceName());
        assertEquals(7, boxes.getCityBox().get(85).getProvinceId());

        Offer offer = new Offer();
        offer.setId(3);
        offer.setName("Box of 10");
        offer.setCurrentPrice(90000);
        offer.setPreviousPrice(100000);
        offer.setProductId(11);
        offer.setQuantity(4);
        offer.setPreviewText("ten pieces");
        boxes.getOfferBox().put(offer);
        // Both prices, the product id, the quantity and the preview text are each checked, since a
        // field the box does not store would come back as its default.
        Offer readOffer = boxes.getOfferBox().get(3);
        assertEquals(90000, readOffer.getCurrentPrice());
        assertEquals(100000, readOffer.getPreviousPrice());
        assertEquals(11, readOffer.getProductId());
        assertEquals(4, readOffer.getQuantity());
        assertEquals("ten pieces", readOffer.getPreviewText());

        FeaturedProduct featured = new FeaturedProduct();
        featured.setId(11);
        featured.setName("Saw");
        featured.setCategoryId(6);
        featured.setProduct_type(2);
        boxes.getFeaturedProductBox().put(featured);
        FeaturedProduct readFeatured = boxes.getFeaturedProductBox().get(11);
        assertEquals("Saw", readFeatured.getName());
        assertEquals(6, readFeatured.getCategoryId());
        assertEquals(2, readFeatured.getProduct_type());

        // Favorite and available products are compared whole through equals after the round trip;
        // the favorite carries a null argument and the available one a URL in the same place.
        ProductFavorite favorite = new ProductFavorite(11, "Saw", "sharp", null, 100000, 90000, 4);
        boxes.getProductFavoriteBox().put(favorite);
        assertEquals(favorite, boxes.getProductFavoriteBox().get(11));
        ProductAvailable wanted = new ProductAvailable(12, "File", "flat", "http://127.0.0.1/f.png", 0, 5000, 0);
        boxes.getProductAvailableBox().put(wanted);
        assertEquals(wanted, boxes.getProductAvailableBox().get(12));

        // An id of 0 makes ObjectBox assign a new id, which put returns and the get below uses.
        long searchId = boxes.getRecentSearches().put(new SearchHistory(0, "saw"));
        assertEquals("saw", boxes.getRecentSearches().get(searchId).getRecent());
    }
}
