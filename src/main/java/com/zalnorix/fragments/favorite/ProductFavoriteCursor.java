/*
 * Writes ProductFavorite entities through an ObjectBox cursor, in the same way as the cursor for
 * available products. Property ids are cached from ProductFavoriteEntityInfo. put gathers the
 * name, preview text and image URL, sending a null string as property id 0. It then sends these
 * strings together with the two prices and the quantity in one collect313311 call and stores the
 * returned id on the entity. ProductFavoriteCursorFactory is the hook the store uses to create
 * this cursor.
 */
package com.zalnorix.fragments.favorite;

import app.favorite.ProductFavoriteEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * A cursor class for basic data access.
 *
 * @see io.objectbox.Cursor
 */
public final class ProductFavoriteCursor extends Cursor<ProductFavorite> {
    private final static ProductFavoriteEntityInfo.ProductFavoriteIdGetter ID_GETTER = ProductFavoriteEntityInfo.__ID_GETTER;
    private final static int __ID_name = ProductFavoriteEntityInfo.name.id;
    private final static int __ID_previewText = ProductFavoriteEntityInfo.previewText.id;
    private final static int __ID_imageUrl = ProductFavoriteEntityInfo.imageUrl.id;
    private final static int __ID_previous_price = ProductFavoriteEntityInfo.previous_price.id;
    private final static int __ID_current_price = ProductFavoriteEntityInfo.current_price.id;
    private final static int __ID_quantity = ProductFavoriteEntityInfo.quantity.id;

    public ProductFavoriteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductFavoriteEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductFavorite entity) {
        // The id is read through the generated ID_GETTER, so this cursor does not depend on how
        // ProductFavorite stores its id.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProductFavorite entity) {
        String name = entity.getName();
        // Pairing each string with id 0 when it is null tells the native call to skip that slot
        // rather than store a value.
        int __id1 = name != null ? __ID_name : 0;
        String previewText = entity.getPreviewText();
        int __id2 = previewText != null ? __ID_previewText : 0;
        String imageUrl = entity.getImageUrl();
        int __id3 = imageUrl != null ? __ID_imageUrl : 0;

        // A single call fits here because there are only three strings, which fill all three
        // string slots. The fourth string slot is left at id 0 with a null value, and the int,
        // float and double slots are zero-filled.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, name, __id2, previewText, __id3, imageUrl, 0, null,
                __ID_previous_price, entity.getPrevious_price(), __ID_current_price, entity.getCurrent_price(),
                __ID_quantity, entity.getQuantity(),
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // For a new object the store assigns the id, and setting it on the entity links the
        // in-memory object to its stored record.
        entity.setId(id);
        return id;
    }

    public static final class ProductFavoriteCursorFactory implements CursorFactory<ProductFavorite> {
        @Override
        public Cursor<ProductFavorite> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductFavoriteCursor(tx, cursor, boxStore);
        }
    }
}
