/*
 * ObjectBox cursor that writes a CartProduct into the store. The property ids are read once from
 * CartProductEntityInfo into static fields, and put spreads the entity's values over fixed-width
 * native collect calls. The store creates cursors through the nested factory, one per transaction,
 * and getId reads the id through the entity info's getter.
 */
package com.zalnorix.ui.cart.model;

import app.cart.model.CartProductEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for CartProduct, kept by hand like the other cursors of the hand-kept model.
 */
public final class CartProductCursor extends Cursor<CartProduct> {
    /**
     * Each constant is the store's numeric id for one property; put pairs each value with its id.
     */
    private final static CartProductEntityInfo.CartProductIdGetter ID_GETTER = CartProductEntityInfo.__ID_GETTER;
    private final static int __ID_product_id = CartProductEntityInfo.product_id.id;
    private final static int __ID_name = CartProductEntityInfo.name.id;
    private final static int __ID_imageUrl = CartProductEntityInfo.imageUrl.id;
    private final static int __ID_previous_price = CartProductEntityInfo.previous_price.id;
    private final static int __ID_current_price = CartProductEntityInfo.current_price.id;
    private final static int __ID_count = CartProductEntityInfo.count.id;
    private final static int __ID_min_order = CartProductEntityInfo.min_order.id;
    private final static int __ID_max_order = CartProductEntityInfo.max_order.id;
    private final static int __ID_offerName = CartProductEntityInfo.offerName.id;
    private final static int __ID_offerImageUrl = CartProductEntityInfo.offerImageUrl.id;
    private final static int __ID_isAvailable = CartProductEntityInfo.isAvailable.id;

    public CartProductCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CartProductEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CartProduct entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Six strings, four longs and a boolean in three calls: the strings come first, and the last
     * call passes the id and completes the put. A null string gets id 0 and is skipped.
     */
    @Override
    public final long put(CartProduct entity) {
        String name = entity.getName();
        String imageUrl = entity.getImageUrl();
        String minOrder = entity.getMin_order();
        String maxOrder = entity.getMax_order();
        // PUT_FLAG_FIRST opens the put with id 0; the real id is given only in the final call.
        collect400000(cursor, 0L, PUT_FLAG_FIRST,
                name != null ? __ID_name : 0, name, imageUrl != null ? __ID_imageUrl : 0, imageUrl,
                minOrder != null ? __ID_min_order : 0, minOrder, maxOrder != null ? __ID_max_order : 0, maxOrder);

        String offerName = entity.getOfferName();
        String offerImageUrl = entity.getOfferImageUrl();
        // Slots with property id 0 are skipped, which pads the unused string and numeric
        // positions; isAvailable is written as 1 or 0.
        collect313311(cursor, 0L, 0,
                offerName != null ? __ID_offerName : 0, offerName,
                offerImageUrl != null ? __ID_offerImageUrl : 0, offerImageUrl, 0, null, 0, null,
                __ID_product_id, entity.getProduct_id(), __ID_previous_price, entity.getPrevious_price(),
                __ID_current_price, entity.getCurrent_price(),
                __ID_isAvailable, entity.isAvailable() ? 1 : 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // PUT_FLAG_COMPLETE ends the put with the entity's current id; an entity with id 0 is
        // stored as a new object and gets the id the store assigns.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_count, entity.getCount(), 0, 0, 0, 0, 0, 0);
        // Writing the id back lets the next put of the same object update its row instead of
        // inserting another.
        entity.setId(id);
        return id;
    }

    /**
     * Factory through which the store obtains a CartProductCursor for a transaction.
     */
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<CartProduct> {
        @Override
        public Cursor<CartProduct> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CartProductCursor(tx, cursor, boxStore);
        }
    }
}
