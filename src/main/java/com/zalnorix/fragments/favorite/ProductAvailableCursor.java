/*
 * Writes ProductAvailable entities through an ObjectBox cursor. The property ids are read once
 * from ProductAvailableEntityInfo into static fields. put passes three string properties and three
 * numeric properties to a single native collect call, then writes the returned id back into the
 * entity. The nested factory lets the store build this cursor for a given transaction and native
 * cursor handle.
 */
package com.zalnorix.fragments.favorite;

import app.favorite.ProductAvailableEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * A cursor class for basic data access.
 *
 * @see io.objectbox.Cursor
 */
public final class ProductAvailableCursor extends Cursor<ProductAvailable> {
    private final static ProductAvailableEntityInfo.ProductAvailableIdGetter ID_GETTER = ProductAvailableEntityInfo.__ID_GETTER;
    private final static int __ID_name = ProductAvailableEntityInfo.name.id;
    private final static int __ID_previewText = ProductAvailableEntityInfo.previewText.id;
    private final static int __ID_imageUrl = ProductAvailableEntityInfo.imageUrl.id;
    private final static int __ID_previous_price = ProductAvailableEntityInfo.previous_price.id;
    private final static int __ID_current_price = ProductAvailableEntityInfo.current_price.id;
    private final static int __ID_quantity = ProductAvailableEntityInfo.quantity.id;

    public ProductAvailableCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductAvailableEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductAvailable entity) {
        // The id comes from the entity-info getter rather than a direct field read, which keeps id
        // access in one generated place.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProductAvailable entity) {
        String name = entity.getName();
        // A null string is sent with property id 0 instead of its real id, so that slot is treated
        // as unused and no value is written for it.
        int __id1 = name != null ? __ID_name : 0;
        String previewText = entity.getPreviewText();
        int __id2 = previewText != null ? __ID_previewText : 0;
        String imageUrl = entity.getImageUrl();
        int __id3 = imageUrl != null ? __ID_imageUrl : 0;

        // The arguments come in groups of id and value pairs: three string slots, one byte-array
        // slot, three slots for the two prices and the quantity, then int, float and double slots.
        // All of the latter are unused and so carry id 0 and zero values. entity.getId() is passed
        // as the key.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, name, __id2, previewText, __id3, imageUrl, 0, null,
                __ID_previous_price, entity.getPrevious_price(), __ID_current_price, entity.getCurrent_price(),
                __ID_quantity, entity.getQuantity(),
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the assigned id back matters: a later put of the same object then updates that
        // record instead of adding another one.
        entity.setId(id);
        return id;
    }

    public static final class ProductAvailableCursorFactory implements CursorFactory<ProductAvailable> {
        @Override
        public Cursor<ProductAvailable> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductAvailableCursor(tx, cursor, boxStore);
        }
    }
}
