/*
 * Writes Province entities into an ObjectBox store through a native cursor handle tied to a
 * transaction. The entity's provinceId serves as its store id: getId reads it through the shared
 * id getter. Put sends the single provinceName string in one collect call, then sets the returned
 * id back as provinceId. The factory creates one cursor per transaction.
 */
package com.zalnorix.ui.splash.model;

import app.splash.db.ProvinceEntityInfo;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for Province
 */
public final class ProvinceCursor extends Cursor<Province> {

    public ProvinceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProvinceEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Province entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Province entity) {
        String provinceName = entity.getProvinceName();
        // A null province name gets property id 0, matching the unused slots, so it is sent like
        // an empty slot.
        int id_provinceName = provinceName != null ? __ID_provinceName : 0;

        long id = Cursor.collect313311(
                cursor,
                entity.getProvinceId(),
                3,
                id_provinceName,
                provinceName,
                0,
                null,
                0,
                null,
                0,
                null,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0);

        // Keeping the returned id as provinceId lets a later put of this entity address the same
        // stored record.
        entity.setProvinceId(id);
        return id;
    }

    /** Creates Province cursors. */
    public static final class ProvinceCursorFactory implements CursorFactory<Province> {

        @Override
        public Cursor<Province> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProvinceCursor(tx, cursor, boxStore);
        }
    }

    private static final ProvinceEntityInfo.ProvinceIdGetter ID_GETTER = ProvinceEntityInfo.__ID_GETTER;

    private static final int __ID_provinceName = ProvinceEntityInfo.provinceName.id;
}
