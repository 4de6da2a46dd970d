/*
 * Describes the FeaturedProduct entity to ObjectBox: its store name, numeric entity id, Java class
 * and five persisted properties. ObjectBox gets the property array, the id property, the id getter
 * and the cursor factory through the EntityInfo methods, and queries can use the static Property
 * fields directly. Every Property is built with the shared __INSTANCE, so that instance has to
 * exist before any of them.
 */
package app.doctor.model;

import com.zalnorix.ui.home.model.FeaturedProduct;
import com.zalnorix.ui.home.model.FeaturedProductCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FeaturedProduct".
 */
public final class FeaturedProductMeta implements EntityInfo<FeaturedProduct> {

    public final static String __DB_NAME = "FeaturedProduct";

    /**
     * Must equal the literal that getEntityId returns; if only one of them changes, the two
     * descriptions of the entity disagree.
     */
    public final static int __ENTITY_ID = 4;

    public final static String __ENTITY_NAME = "FeaturedProduct";

    public final static Class<FeaturedProduct> __ENTITY_CLASS = FeaturedProduct.class;

    /**
     * Declared before the Property fields because static fields initialize in textual order and
     * each Property takes this instance as its entity.
     */
    public final static FeaturedProductMeta __INSTANCE = new FeaturedProductMeta();

    /**
     * After the entity come the property's position, its model id, its Java type and its name; the
     * true flag marks this long as the object id, which is reused below as __ID_PROPERTY.
     */
    public final static io.objectbox.Property<FeaturedProduct> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<FeaturedProduct> name =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static io.objectbox.Property<FeaturedProduct> categoryId =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "categoryId");

    public final static io.objectbox.Property<FeaturedProduct> imageUrl =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "imageUrl");

    public final static io.objectbox.Property<FeaturedProduct> product_type =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "product_type");

    /**
     * The array order follows each property's position argument, 0 through 4.
     */
    public final static io.objectbox.Property<FeaturedProduct>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            name,
            categoryId,
            imageUrl,
            product_type
    };

    public final static io.objectbox.Property<FeaturedProduct> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<FeaturedProduct>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FeaturedProduct> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<FeaturedProduct> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FeaturedProduct> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public final static CursorFactory<FeaturedProduct> __CURSOR_FACTORY = new FeaturedProductCursor.Factory();

    /**
     * Gives ObjectBox each object's id through the entity's own getId accessor.
     */
    public static final class FeaturedProductIdGetter implements io.objectbox.internal.IdGetter<FeaturedProduct> {

        @Override
        public long getId(FeaturedProduct object) {
            return object.getId();
        }
    }

    public final static FeaturedProductIdGetter __ID_GETTER = new FeaturedProductIdGetter();

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getEntityName() {
        return "FeaturedProduct";
    }

    @Override
    public Class<FeaturedProduct> getEntityClass() {
        return FeaturedProduct.class;
    }

    @Override
    public String getDbName() {
        return "FeaturedProduct";
    }

}
