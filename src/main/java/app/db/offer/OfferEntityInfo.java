/*
 * Describes the Offer entity to ObjectBox: its database name, entity id and eleven stored
 * properties. It also says which property is the id, how to read an object's id and how to create
 * its cursor. Every getter returns one of the static constants, so all callers share the single
 * __INSTANCE and its Property objects.
 */
package app.db.offer;

import com.zalnorix.model.Offer;
import com.zalnorix.model.OfferCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Offer".
 */
public final class OfferEntityInfo implements EntityInfo<Offer> {

    public static final int __ENTITY_ID = 2;
    public static final String __DB_NAME = "Offer";
    public static final String __ENTITY_NAME = "Offer";
    public static final Class<Offer> __ENTITY_CLASS = Offer.class;
    /**
     * Declared before the Property fields because static fields initialise in textual order. The
     * properties below pass __INSTANCE to their constructors and would otherwise receive null.
     */
    public static final OfferEntityInfo __INSTANCE = new OfferEntityInfo();
    /**
     * Arguments are the owning entity, the ordinal, the property id, the Java type and the name;
     * the trailing true marks this long as the id property. Ordinals follow the position in
     * __ALL_PROPERTIES, while ids follow the model's own numbering. For example, currentPrice sits
     * at ordinal 2 but has id 10.
     */
    public static final Property<Offer> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Offer> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Offer> currentPrice = new Property<>(__INSTANCE, 2, 10, long.class, "currentPrice");
    public static final Property<Offer> previousPrice = new Property<>(__INSTANCE, 3, 11, long.class, "previousPrice");
    public static final Property<Offer> productId = new Property<>(__INSTANCE, 4, 5, long.class, "productId");
    public static final Property<Offer> quantity = new Property<>(__INSTANCE, 5, 6, int.class, "quantity");
    public static final Property<Offer> previewText = new Property<>(__INSTANCE, 6, 7, String.class, "previewText");
    public static final Property<Offer> expiration_at = new Property<>(__INSTANCE, 7, 12, String.class, "expiration_at");
    public static final Property<Offer> available_at = new Property<>(__INSTANCE, 8, 13, String.class, "available_at");
    public static final Property<Offer> description = new Property<>(__INSTANCE, 9, 8, String.class, "description");
    public static final Property<Offer> imageUrl = new Property<>(__INSTANCE, 10, 9, String.class, "imageUrl");
    /**
     * Listed in ordinal order, 0 through 10, so each property's index here equals its ordinal.
     */
    public static final Property<Offer>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            currentPrice,
            previousPrice,
            productId,
            quantity,
            previewText,
            expiration_at,
            available_at,
            description,
            imageUrl
    };
    /**
     * The id property is the long named id, the only one created with the isId flag.
     */
    public static final Property<Offer> __ID_PROPERTY = id;
    public static final OfferIdGetter __ID_GETTER = new OfferIdGetter();
    public static final CursorFactory<Offer> __CURSOR_FACTORY = new OfferCursor.OfferCursorFactory();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Offer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Offer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Offer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Offer> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Offer> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public static final class OfferIdGetter implements IdGetter<Offer> {
        @Override
        public long getId(Offer object) {
            // Reads the value behind __ID_PROPERTY straight from the object through Offer.getId.
            return object.getId();
        }
    }
}
