/*
 * Describes the ProductAvailable entity to the ObjectBox store: its names, its numeric entity id,
 * its seven properties, the cursor factory used to read and write rows, and how to get an object's
 * id. Each Property takes this info object, its position in __ALL_PROPERTIES, its id in the model,
 * its Java type and its name. The id field is marked as the primary key through the extra true
 * argument.
 */
package app.favorite;

import com.zalnorix.fragments.favorite.ProductAvailable;
import com.zalnorix.fragments.favorite.ProductAvailableCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProductAvailableEntityInfo implements EntityInfo<ProductAvailable> {

    public static final String __DB_NAME = "ProductAvailable";
    /**
     * getEntityId returns this same literal, so the two must change together;
     * ProductFavoriteEntityInfo uses 9.
     */
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "ProductAvailable";
    // Created before the properties, which refer to it
    public static final ProductAvailableEntityInfo __INSTANCE = new ProductAvailableEntityInfo();
    /**
     * Positions run 0 to 6 and must match the order of the __ALL_PROPERTIES array; property ids
     * here run 1 to 7, one above each position.
     */
    public static final Property<ProductAvailable> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<ProductAvailable> name = new Property(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<ProductAvailable> previewText = new Property(__INSTANCE, 2, 3, String.class, "previewText");
    public static final Property<ProductAvailable> imageUrl = new Property(__INSTANCE, 3, 4, String.class, "imageUrl");
    public static final Property<ProductAvailable> previous_price = new Property(__INSTANCE, 4, 5, Long.TYPE, "previous_price");
    public static final Property<ProductAvailable> current_price = new Property(__INSTANCE, 5, 6, Long.TYPE, "current_price");
    public static final Property<ProductAvailable> quantity = new Property(__INSTANCE, 6, 7, Integer.TYPE, "quantity");
    /**
     * Left unassigned here and filled by the static block below, which runs after every property
     * above has been created.
     */
    public static final Property<ProductAvailable>[] __ALL_PROPERTIES;
    public static final Property<ProductAvailable> __ID_PROPERTY;
    public static final Class<ProductAvailable> __ENTITY_CLASS = ProductAvailable.class;
    public static final CursorFactory<ProductAvailable> __CURSOR_FACTORY = new ProductAvailableCursor.ProductAvailableCursorFactory();
    public static final ProductAvailableEntityInfo.ProductAvailableIdGetter __ID_GETTER = new ProductAvailableEntityInfo.ProductAvailableIdGetter();

    @Override
    public String getDbName() {
        // Duplicates __DB_NAME as a literal instead of reading the constant, so a rename must
        // touch both.
        return "ProductAvailable";
    }

    @Override
    public int getEntityId() {
        return 10;
    }

    @Override
    public String getEntityName() {
        return "ProductAvailable";
    }

    @Override
    public Class<ProductAvailable> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ProductAvailable> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ProductAvailable> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ProductAvailable> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ProductAvailable>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    static {
        // This block sits after the property fields, so they are already non-null; moving it above
        // them would fill the array with nulls.
        __ALL_PROPERTIES = new Property[]{id, name, previewText, imageUrl, previous_price, current_price, quantity};
        __ID_PROPERTY = id;
    }

    public static final class ProductAvailableIdGetter implements IdGetter<ProductAvailable> {
        @Override
        public long getId(ProductAvailable object) {
            // A null object throws NullPointerException here.
            return object.getId();
        }
    }
}
