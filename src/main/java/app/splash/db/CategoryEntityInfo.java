/*
 * Describes the Category entity to ObjectBox: nine stored properties, the long id, the entity id
 * and name, the cursor factory and the id reader. All getters return static constants set up once
 * when the class loads, and __INSTANCE comes first because every Property takes it as owner.
 */
package app.splash.db;

import com.zalnorix.ui.splash.model.Category;
import com.zalnorix.ui.splash.model.CategoryCursor;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CategoryEntityInfo implements EntityInfo<Category> {

    public static final CategoryEntityInfo __INSTANCE = new CategoryEntityInfo();
    public static final Property<Category> id = new Property<Category>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal and property id differ here: code sits at ordinal 1 but has property id 10, while
     * the others keep matching pairs such as categoryValue at 2 and 2; the ordinal tracks the
     * array position, while the property id is the one the model uses.
     */
    public static final Property<Category> code = new Property<Category>(__INSTANCE, 1, 10, long.class, "code");
    public static final Property<Category> categoryValue = new Property<Category>(__INSTANCE, 2, 2, int.class, "categoryValue");
    public static final Property<Category> name = new Property<Category>(__INSTANCE, 3, 3, String.class, "name");
    public static final Property<Category> previewText = new Property<Category>(__INSTANCE, 4, 4, String.class, "previewText");
    public static final Property<Category> parentId = new Property<Category>(__INSTANCE, 5, 5, long.class, "parentId");
    public static final Property<Category> children = new Property<Category>(__INSTANCE, 6, 6, int.class, "children");
    public static final Property<Category> imageUrl = new Property<Category>(__INSTANCE, 7, 7, String.class, "imageUrl");
    public static final Property<Category> fileUrl = new Property<Category>(__INSTANCE, 8, 8, String.class, "fileUrl");
    /**
     * The order here must follow the ordinals 0 through 8, so code stays second even though its
     * property id is the largest.
     */
    public static final Property<Category>[] __ALL_PROPERTIES = new Property[]{id, code, categoryValue, name, previewText, parentId, children, imageUrl, fileUrl};
    public static final Property<Category> __ID_PROPERTY = id;
    public static final String __DB_NAME = "Category";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "Category";
    public static final Class<Category> __ENTITY_CLASS = Category.class;
    public static final CursorFactory<Category> __CURSOR_FACTORY = new CategoryCursor.CategoryCursorFactory();
    public static final CategoryIdGetter __ID_GETTER = new CategoryIdGetter();

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Category>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Category> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Category> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Category> getCursorFactory() {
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
    public Class<Category> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id through getId and is handed out by getIdGetter; a null object throws
     * NullPointerException.
     */
    public static final class CategoryIdGetter implements IdGetter<Category> {
        @Override
        public long getId(Category object) {
            return object.getId();
        }
    }

}
