/*
 * Writes SearchHistory entities into an ObjectBox store through a native cursor handle tied to a
 * transaction. The factory builds one cursor per transaction, getId reads an entity's id through
 * the shared id getter, and put sends the single recent string in one collect call. The id that
 * call returns is then set back on the entity.
 */
package com.zalnorix.ui.search.model;

import app.search.model.SearchHistoryEntityInfo;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SearchHistoryCursor extends Cursor<SearchHistory> {

    public SearchHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SearchHistory entity) {
        String recent = entity.getRecent();
        // A null recent string gets property id 0, the same pairing the unused slots below pass,
        // so a null is sent exactly like an empty slot.
        int id_recent = recent != null ? __ID_recent : 0;

        long id = Cursor.collect313311(
                cursor,
                entity.getId(),
                3,
                id_recent,
                recent,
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

        // Keeping the returned id on the entity lets a later put of it address the same stored
        // record.
        entity.setId(id);
        return id;
    }

    /** Creates SearchHistory cursors. */
    public static final class SearchHistoryCursorFactory implements CursorFactory<SearchHistory>  {

        @Override
        public Cursor<SearchHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryCursor(tx, cursor, boxStore);
        }
    }
    private static final SearchHistoryEntityInfo.SearchHistoryIdGetter ID_GETTER = SearchHistoryEntityInfo.__ID_GETTER;

    private static final int __ID_recent = SearchHistoryEntityInfo.recent.id;
}
