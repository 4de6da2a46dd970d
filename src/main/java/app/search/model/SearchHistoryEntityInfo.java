/*
 * Describes the SearchHistory entity to ObjectBox: its two stored properties, which one is the id,
 * the entity's id and name, how to make cursors and how to read an object's id. Every getter
 * returns a static constant built once at class load, so all callers share the same metadata
 * objects. The singleton __INSTANCE is declared first because each Property below takes it as its
 * owning entity; declared lower, it would still be null when they are built.
 */
package app.search.model;

import com.zalnorix.ui.search.model.SearchHistory;
import com.zalnorix.ui.search.model.SearchHistoryCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SearchHistoryEntityInfo implements EntityInfo<SearchHistory> {

    public static final SearchHistoryEntityInfo __INSTANCE = new SearchHistoryEntityInfo();

    /**
     * Arguments are owner, ordinal 0, model property id 1, Java type, name, the id flag and the
     * database name; only this property sets the id flag.
     */
    public static final Property<SearchHistory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<SearchHistory> recent = new Property<>(__INSTANCE, 1, 2, String.class, "recent");

    /**
     * Array positions must equal the ordinals, id at 0 and recent at 1.
     */
    public static final Property<SearchHistory>[] __ALL_PROPERTIES = new Property[]{
            id,
            recent
    };

    public static final Property<SearchHistory> __ID_PROPERTY = id;

    public static final String __DB_NAME = "SearchHistory";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "SearchHistory";

    public static final Class<SearchHistory> __ENTITY_CLASS = SearchHistory.class;

    public static final CursorFactory<SearchHistory> __CURSOR_FACTORY = new SearchHistoryCursor.SearchHistoryCursorFactory();

    public static final SearchHistoryIdGetter __ID_GETTER = new SearchHistoryIdGetter();

    public static final class SearchHistoryIdGetter implements IdGetter<SearchHistory> {
        @Override
        public long getId(SearchHistory entity) {
            return entity.getId();
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public Class<SearchHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
