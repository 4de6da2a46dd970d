package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnorix.app.YounitApp;
import com.zalnorix.ui.cart.model.CartProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cart.model.CartProductEntityInfo;
import app.core.ObjectBoxManager;
import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class BoxProviderTest {

    @Test
    public void applicationOpensTheStoreAndTheCartBoxKeepsItsRows() {
        assertTrue(YounitApp.Companion.getInstance() != null);
        assertTrue(!ObjectBoxManager.INSTANCE.get().isClosed());

        Box<CartProduct> box = BoxProvider.INSTANCE.getCartProductBox();
        CartProduct row = new CartProduct();
        row.setId(42);
        row.setProduct_id(7);
        row.setName("Tea");
        row.setCount(3);
        row.setOfferImageUrl(null);
        row.setAvailable(false);
        box.put(row);

        CartProduct read = box.get(42);
        assertEquals(row, read);
        assertNull(read.getOfferImageUrl());
        List<CartProduct> byProduct = box.query().equal(CartProductEntityInfo.product_id, 7).build().find();
        assertEquals(1, byProduct.size());
        assertEquals(3, byProduct.get(0).getCount());
    }
}
