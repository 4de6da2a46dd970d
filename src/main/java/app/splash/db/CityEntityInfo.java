/*
 * Describes the City entity to ObjectBox: three stored properties with cityId as the id, plus the
 * entity id, name, cursor factory and id reader. Every getter returns a static constant made once
 * at class load; __INSTANCE is declared first since each Property takes it as owner.
 */
package app.splash.db;

import com.zalnorix.ui.splash.model.City;
import com.zalnorix.ui.splash.model.CityCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CityEntityInfo implements EntityInfo<City> {

    public static final CityEntityInfo __INSTANCE = new CityEntityInfo();
    /**
     * The id flag and database name "cityId" mark this as the key, so ObjectBox uses cityId rather
     * than a property called id.
     */
    public static final Property<City> cityId = new Property<City>(__INSTANCE, 0, 1, long.class, "cityId", true, "cityId");
    public static final Property<City> cityName = new Property<City>(__INSTANCE, 1, 2, String.class, "cityName");
    /**
     * provinceId is a plain long property without the id flag, stored alongside the name.
     */
    public static final Property<City> provinceId = new Property<City>(__INSTANCE, 2, 3, long.class, "provinceId");
    public static final Property<City>[] __ALL_PROPERTIES = new Property[]{cityId, cityName, provinceId};
    public static final Property<City> __ID_PROPERTY = cityId;
    public static final String __DB_NAME = "City";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "City";
    public static final Class<City> __ENTITY_CLASS = City.class;
    public static final CursorFactory<City> __CURSOR_FACTORY = new CityCursor.CityCursorFactory();
    public static final CityIdGetter __ID_GETTER = new CityIdGetter();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<City>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<City> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<City> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<City> getCursorFactory() {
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
    public Class<City> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Must read the same field that cityId describes, which is why it calls getCityId; a null
     * object throws NullPointerException.
     */
    public static final class CityIdGetter implements IdGetter<City> {
        @Override
        public long getId(City object) {
            return object.getCityId();
        }
    }

}
