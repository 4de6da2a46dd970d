/*
 * Describes the CartProduct entity to the ObjectBox database: its name, entity id, Java class,
 * cursor factory, id reader and one Property per stored field. Queries can reference the
 * properties because they are static constants. The EntityInfo getters just return those shared
 * constants, so every caller sees the same objects and the same array.
 */
package app.cart.model;

import com.zalnorix.ui.cart.model.CartProduct;
import com.zalnorix.ui.cart.model.CartProductCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CartProductEntityInfo implements EntityInfo<CartProduct> {
   public static final String __DB_NAME = "CartProduct";
   public static final int __ENTITY_ID = 3;
   public static final String __ENTITY_NAME = "CartProduct";
   public static final Class<CartProduct> __ENTITY_CLASS = CartProduct.class;
   public static final CursorFactory<CartProduct> __CURSOR_FACTORY = new CartProductCursor.CursorFactory();
   public static final CartProductEntityInfo.CartProductIdGetter __ID_GETTER = new CartProductEntityInfo.CartProductIdGetter();
   // Must be set before the properties below, which reference it during static initialization.
   public static final CartProductEntityInfo __INSTANCE = new CartProductEntityInfo();
   /**
    * Arguments are owner, ordinal, model property id, type and name. Ordinals run 0 to 11 and
    * equal each property's index in __ALL_PROPERTIES, while the model ids (1, 11, 3, 4, …) do not
    * follow that order. The trailing true and "id" mark this as the id property, stored under the
    * name id.
    */
   public static final Property<CartProduct> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
   public static final Property<CartProduct> product_id = new Property<>(__INSTANCE, 1, 11, Long.TYPE, "product_id");
   public static final Property<CartProduct> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
   public static final Property<CartProduct> imageUrl = new Property<>(__INSTANCE, 3, 4, String.class, "imageUrl");
   public static final Property<CartProduct> previous_price = new Property<>(__INSTANCE, 4, 12, Long.TYPE, "previous_price");
   public static final Property<CartProduct> current_price = new Property<>(__INSTANCE, 5, 13, Long.TYPE, "current_price");
   public static final Property<CartProduct> count = new Property<>(__INSTANCE, 6, 7, Long.TYPE, "count");
   /**
    * The prices and count are Long.TYPE, but min_order and max_order are Strings, so numeric
    * comparison against count needs parsing first.
    */
   public static final Property<CartProduct> min_order = new Property<>(__INSTANCE, 7, 8, String.class, "min_order");
   public static final Property<CartProduct> max_order = new Property<>(__INSTANCE, 8, 9, String.class, "max_order");
   public static final Property<CartProduct> offerName = new Property<>(__INSTANCE, 9, 14, String.class, "offerName");
   public static final Property<CartProduct> offerImageUrl = new Property<>(__INSTANCE, 10, 15, String.class, "offerImageUrl");
   public static final Property<CartProduct> isAvailable = new Property<>(__INSTANCE, 11, 16, Boolean.TYPE, "isAvailable");
   public static final Property<CartProduct>[] __ALL_PROPERTIES;
   public static final Property<CartProduct> __ID_PROPERTY;

   static {
      // Built in a static block so it runs after every Property field above is assigned; the order
      // here keeps each index equal to that property's ordinal.
      __ALL_PROPERTIES = new Property[]{id, product_id, name, imageUrl, previous_price, current_price, count,
              min_order, max_order, offerName, offerImageUrl, isAvailable};
      __ID_PROPERTY = id;
   }

   @Override
   public String getDbName() {
      return __DB_NAME;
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
   public Class<CartProduct> getEntityClass() {
      return __ENTITY_CLASS;
   }

   @Override
   public Property<CartProduct>[] getAllProperties() {
      // Returns the shared static array itself, not a copy, so writing into it changes it for
      // every caller.
      return __ALL_PROPERTIES;
   }

   @Override
   public Property<CartProduct> getIdProperty() {
      return __ID_PROPERTY;
   }

   @Override
   public CursorFactory<CartProduct> getCursorFactory() {
      return __CURSOR_FACTORY;
   }

   @Override
   public IdGetter<CartProduct> getIdGetter() {
      return __ID_GETTER;
   }

   public static final class CartProductIdGetter implements IdGetter<CartProduct> {
      @Override
      public long getId(CartProduct entity) {
         return entity.getId();
      }
   }
}
