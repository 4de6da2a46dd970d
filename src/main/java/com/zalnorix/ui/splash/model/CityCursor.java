/*
 * Writes City entities into an ObjectBox store through a native cursor handle tied to a
 * transaction. The entity's cityId serves as its store id: getId reads it through the shared id
 * getter, and put returns it. The one collect call sends cityName as a string and provinceId in a
 * numeric slot, and the id it returns is set back as cityId. The factory makes one cursor per
 * transaction.
 */
package com.zalnorix.ui.splash.model;

import app.splash.db.CityEntityInfo;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for City
 */
public final class CityCursor extends Cursor<City> {

    public CityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CityEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(City entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(City entity) {
        String cityName = entity.getCityName();
        // A null city name gets property id 0, the same pairing the unused slots pass, so it is
        // sent like an empty slot.
        int id_cityName = cityName != null ? __ID_cityName : 0;

        long id = Cursor.collect313311(
                cursor,
                entity.getCityId(),
                3,
                id_cityName,
                cityName,
                0,
                null,
                0,
                null,
                0,
                null,
                __ID_provinceId,
                entity.getProvinceId(),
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

        // Storing the returned id as cityId lets a later put of this entity address the same
        // record.
        entity.setCityId(id);
        return id;
    }

    /** Creates City cursors. */
    public static final class CityCursorFactory implements CursorFactory<City> {

        @Override
        public Cursor<City> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CityCursor(tx, cursor, boxStore);
        }
    }

    private static final CityEntityInfo.CityIdGetter ID_GETTER = CityEntityInfo.__ID_GETTER;

    private static final int __ID_cityName = CityEntityInfo.cityName.id;
    private static final int __ID_provinceId = CityEntityInfo.provinceId.id;
}
