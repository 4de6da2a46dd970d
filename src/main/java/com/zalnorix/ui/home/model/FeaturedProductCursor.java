/*
 * Lets ObjectBox read and write FeaturedProduct entities through its native cursor. The nested
 * Factory builds a cursor for a given transaction and store. The static fields cache each
 * property's id from FeaturedProductMeta once, so put can use them on every call. getId reads the
 * entity's id through the meta class's getter. put hands the two string properties and the
 * category id and product type to a single native call, then stores the returned id back on the
 * entity.
 */
package com.zalnorix.ui.home.model;

import app.doctor.model.FeaturedProductMeta;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class FeaturedProductCursor extends Cursor<FeaturedProduct> {
    /**
     * Gives ObjectBox a way to build this cursor each time it needs one for a transaction.
     */
    public static final class Factory implements CursorFactory<FeaturedProduct> {
        @Override // com.zalnorix.ui.home.model.CursorFactory
        public Cursor<FeaturedProduct> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            return new FeaturedProductCursor(transaction, cursorHandle, boxStore);
        }
    }

    private static final FeaturedProductMeta.FeaturedProductIdGetter ID_GETTER = FeaturedProductMeta.__ID_GETTER;
    private static final int __ID_categoryId = FeaturedProductMeta.categoryId.id;
    private static final int __ID_imageUrl = FeaturedProductMeta.imageUrl.id;
    private static final int __ID_product_type = FeaturedProductMeta.product_type.id;
    private static final int __ID_name = FeaturedProductMeta.name.id;

    public FeaturedProductCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, FeaturedProductMeta.__INSTANCE, boxStore);
    }

    @Override // io.objectbox.Cursor
    public final long getId(FeaturedProduct featuredProduct) {
        return ID_GETTER.getId(featuredProduct);
    }

    @Override // io.objectbox.Cursor
    public final long put(FeaturedProduct featuredProduct) {
        String name = featuredProduct.getName();
        // A null name gets property id 0, the same id passed for the unused string and byte-array
        // slots further along the call.
        int nameId = name != null ? __ID_name : 0;
        String imageUrl = featuredProduct.getImageUrl();
        long collect313311 = Cursor.collect313311(this.cursor, featuredProduct.getId(), 3, nameId, name, imageUrl != null ? __ID_imageUrl : 0, imageUrl, 0, null, 0, null, __ID_categoryId, featuredProduct.getCategoryId(), __ID_product_type, featuredProduct.getProduct_type(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        // The id returned by the native put is written back to the entity, so the caller's object
        // carries the id it was stored under.
        featuredProduct.setId(collect313311);
        return collect313311;
    }
}
