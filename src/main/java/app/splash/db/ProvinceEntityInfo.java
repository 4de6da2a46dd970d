/*
 * Describes the Province entity to ObjectBox: two stored properties, provinceId as the id and
 * provinceName as text, plus the entity id, name, cursor factory and id reader. All getters return
 * static constants built once at class load, and __INSTANCE comes first because both Property
 * objects take it as their owner.
 */
package app.splash.db;

import com.zalnorix.ui.splash.model.Province;
import com.zalnorix.ui.splash.model.ProvinceCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProvinceEntityInfo implements EntityInfo<Province> {

    public static final ProvinceEntityInfo __INSTANCE = new ProvinceEntityInfo();
    /**
     * Ordinal 0 and property id 1, with the id flag set and database name "provinceId";
     * provinceName follows at ordinal 1, property id 2.
     */
    public static final Property<Province> provinceId = new Property<Province>(__INSTANCE, 0, 1, long.class, "provinceId", true, "provinceId");
    public static final Property<Province> provinceName = new Property<Province>(__INSTANCE, 1, 2, String.class, "provinceName");
    /**
     * Array order matches the ordinals, so provinceId stays first.
     */
    public static final Property<Province>[] __ALL_PROPERTIES = new Property[]{provinceId, provinceName};
    public static final Property<Province> __ID_PROPERTY = provinceId;
    public static final String __DB_NAME = "Province";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "Province";
    public static final Class<Province> __ENTITY_CLASS = Province.class;
    public static final CursorFactory<Province> __CURSOR_FACTORY = new ProvinceCursor.ProvinceCursorFactory();
    public static final ProvinceIdGetter __ID_GETTER = new ProvinceIdGetter();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Province>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Province> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Province> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Province> getCursorFactory() {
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
    public Class<Province> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the key through getProvinceId, the field the id property describes; a null object
     * throws NullPointerException.
     */
    public static final class ProvinceIdGetter implements IdGetter<Province> {
        @Override
        public long getId(Province object) {
            return object.getProvinceId();
        }
    }

}
