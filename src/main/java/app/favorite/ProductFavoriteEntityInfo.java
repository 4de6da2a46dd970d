/*
 * Describes the ProductFavorite entity to the ObjectBox store: its names, its numeric entity id,
 * seven properties, the cursor factory and the id getter. It mirrors ProductAvailableEntityInfo
 * field for field, but uses entity id 9 and different property ids. The instance is built first so
 * each Property can refer to it, and the static block then collects the properties into the array
 * returned by getAllProperties.
 */
package app.favorite;

import com.zalnorix.fragments.favorite.ProductFavorite;
import com.zalnorix.fragments.favorite.ProductFavoriteCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProductFavoriteEntityInfo implements EntityInfo<ProductFavorite> {

    public static final String __DB_NAME = "ProductFavorite";
    /**
     * Must match the literal returned by getEntityId.
     */
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "ProductFavorite";
    // Created before the properties, which refer to it
    public static final ProductFavoriteEntityInfo __INSTANCE = new ProductFavoriteEntityInfo();
    /**
     * Positions run 0 to 6 in array order, while property ids skip 2: id is 1 and the others run 3
     * to 8, so after the id each property id is two above its position.
     */
    public static final Property<ProductFavorite> id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<ProductFavorite> name = new Property(__INSTANCE, 1, 3, String.class, "name");
    public static final Property<ProductFavorite> previewText = new Property(__INSTANCE, 2, 4, String.class, "previewText");
    public static final Property<ProductFavorite> imageUrl = new Property(__INSTANCE, 3, 5, String.class, "imageUrl");
    public static final Property<ProductFavorite> previous_price = new Property(__INSTANCE, 4, 6, Long.TYPE, "previous_price");
    public static final Property<ProductFavorite> current_price = new Property(__INSTANCE, 5, 7, Long.TYPE, "current_price");
    public static final Property<ProductFavorite> quantity = new Property(__INSTANCE, 6, 8, Integer.TYPE, "quantity");
    /**
     * Assigned in the static block, which runs after all property fields above are initialized.
     */
    public static final Property<ProductFavorite>[] __ALL_PROPERTIES;
    public static final Property<ProductFavorite> __ID_PROPERTY;
    public static final Class<ProductFavorite> __ENTITY_CLASS = ProductFavorite.class;
    public static final CursorFactory<ProductFavorite> __CURSOR_FACTORY = new ProductFavoriteCursor.ProductFavoriteCursorFactory();
    public static final ProductFavoriteEntityInfo.ProductFavoriteIdGetter __ID_GETTER = new ProductFavoriteEntityInfo.ProductFavoriteIdGetter();

    @Override
    public String getDbName() {
        // A literal copy of __DB_NAME that must be kept in step with it.
        return "ProductFavorite";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public String getEntityName() {
        return "ProductFavorite";
    }

    @Override
    public Class<ProductFavorite> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<ProductFavorite> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ProductFavorite> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ProductFavorite> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ProductFavorite>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    static {
        // Order here sets each property's index and must agree with the positions 0 to 6 passed to
        // the constructors.
        __ALL_PROPERTIES = new Property[]{id, name, previewText, imageUrl, previous_price, current_price, quantity};
        __ID_PROPERTY = id;
    }

    public static final class ProductFavoriteIdGetter implements IdGetter<ProductFavorite> {
        @Override
        public long getId(ProductFavorite object) {
            // Reads the id straight from the entity; a null argument throws NullPointerException.
            return object.getId();
        }
    }
}
