/*
 * Writes Offer entities through an ObjectBox cursor. Offer has six string properties, but one
 * collect313311 call holds only three strings. put therefore first sends name, preview text and
 * both date strings through collect400000, then sends the description, image URL, prices, product
 * id and quantity in a second call that returns the stored id. The order of the two calls matters,
 * because only the second one carries the entity's own id and yields the result.
 */
package com.zalnorix.model;

import app.db.offer.OfferEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * A cursor class for basic data access.
 *
 * @see io.objectbox.Cursor
 */
public final class OfferCursor extends Cursor<Offer> {
    private final static OfferEntityInfo.OfferIdGetter ID_GETTER = OfferEntityInfo.__ID_GETTER;
    private final static int __ID_name = OfferEntityInfo.name.id;
    private final static int __ID_currentPrice = OfferEntityInfo.currentPrice.id;
    private final static int __ID_previousPrice = OfferEntityInfo.previousPrice.id;
    /**
     * The product id is stored as its own numeric property, next to the two prices and the
     * quantity in the numeric slots of the second call.
     */
    private final static int __ID_productId = OfferEntityInfo.productId.id;
    private final static int __ID_quantity = OfferEntityInfo.quantity.id;
    private final static int __ID_previewText = OfferEntityInfo.previewText.id;
    private final static int __ID_expiration_at = OfferEntityInfo.expiration_at.id;
    private final static int __ID_available_at = OfferEntityInfo.available_at.id;
    private final static int __ID_description = OfferEntityInfo.description.id;
    private final static int __ID_imageUrl = OfferEntityInfo.imageUrl.id;

    public OfferCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfferEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Offer entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Offer entity) {
        String name = entity.getName();
        // As with every string here, a null value gets property id 0 so its slot is skipped.
        int __id1 = name != null ? __ID_name : 0;
        String previewText = entity.getPreviewText();
        int __id2 = previewText != null ? __ID_previewText : 0;
        String expiration_at = entity.getExpiration_at();
        int __id3 = expiration_at != null ? __ID_expiration_at : 0;
        String available_at = entity.getAvailable_at();
        int __id4 = available_at != null ? __ID_available_at : 0;

        // This first call passes 0L as the key and discards its return value; it only carries four
        // string pairs, which fill every string slot of collect400000.
        collect400000(cursor, 0L, 1,
                __id1, name, __id2, previewText, __id3, expiration_at, __id4, available_at);

        String description = entity.getDescription();
        int __id5 = description != null ? __ID_description : 0;
        String imageUrl = entity.getImageUrl();
        int __id6 = imageUrl != null ? __ID_imageUrl : 0;

        // The two remaining strings take two of the three string slots, and the third is left
        // empty with id 0. The four numeric properties fill three long-sized slots and one
        // int-sized slot, and the rest are zeros. Its return value is the id of the stored offer.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, description, __id6, imageUrl, 0, null, 0, null,
                __ID_currentPrice, entity.getCurrentPrice(), __ID_previousPrice, entity.getPreviousPrice(),
                __ID_productId, entity.getProductId(),
                __ID_quantity, entity.getQuantity(), 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Setting the id on the entity makes a later put of the same Offer update its record
        // instead of inserting a new one.
        entity.setId(id);
        return id;
    }

    public static final class OfferCursorFactory implements CursorFactory<Offer> {
        @Override
        public Cursor<Offer> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfferCursor(tx, cursor, boxStore);
        }
    }
}
