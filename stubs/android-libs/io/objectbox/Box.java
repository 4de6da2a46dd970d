// Stands in for ObjectBox's Box (objectbox-java 3.7.0), whose reads and writes go through the
// native database core, served for Linux x86_64 only (no Arm build is served). This one works on
// the in-memory BoxStore stand-in: puts go through the app's *Cursor classes in a transaction each;
// reads build fresh entities from the stored values, by the properties' field names.
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Property<T>[] properties;
    private final Field[] fields;
    private Constructor<T> constructor;
    private boolean constructorTakesProperties;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        properties = entityInfo.getAllProperties().clone();
        Arrays.sort(properties, Comparator.comparingInt(property -> property.ordinal));
        fields = new Field[properties.length];
        Class<?>[] types = new Class<?>[properties.length];
        for (int i = 0; i < properties.length; i++) {
            fields[i] = field(entityInfo.getEntityClass(), properties[i].name);
            types[i] = fields[i].getType();
        }
        // A no-arg constructor if there is one, else one taking every property in order.
        for (Class<?>[] parameters : new Class<?>[][]{new Class<?>[0], types}) {
            try {
                constructor = entityInfo.getEntityClass().getDeclaredConstructor(parameters);
                constructor.setAccessible(true);
                constructorTakesProperties = parameters.length > 0;
                break;
            } catch (NoSuchMethodException tryNext) {
                // next
            }
        }
        if (constructor == null) {
            throw new IllegalArgumentException(entityInfo.getEntityClass() + " has no constructor to read into");
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException inSuperclass) {
                // next
            }
        }
        throw new IllegalArgumentException(type + " has no field " + name);
    }

    public long put(T entity) {
        try (Transaction tx = store.beginWrite()) {
            long id = put(tx, entity);
            tx.commit();
            return id;
        }
    }

    @SafeVarargs
    public final void put(T... entities) {
        try (Transaction tx = store.beginWrite()) {
            for (T entity : entities) {
                put(tx, entity);
            }
            tx.commit();
        }
    }

    private long put(Transaction tx, T entity) {
        try (Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, Cursor.newHandle(), store)) {
            return cursor.put(entity);
        }
    }

    public T get(long id) {
        Map<String, Object> row = store.committedRows(entityInfo).get(id);
        return row != null ? read(id, row) : null;
    }

    public List<T> getAll() {
        return internalFind((id, row) -> true, null, 0, 0);
    }

    public long count() {
        return store.committedRows(entityInfo).size();
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean remove(long id) {
        try (Transaction tx = store.beginWrite()) {
            boolean removed = tx.remove(entityInfo, id);
            tx.commit();
            return removed;
        }
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public void removeAll() {
        try (Transaction tx = store.beginWrite()) {
            tx.removeAll(entityInfo);
            tx.commit();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** For Query: the stored entities the filter takes, in id order or the given order. */
    public List<T> internalFind(BiPredicate<Long, Map<String, Object>> filter,
                                Comparator<Map.Entry<Long, Map<String, Object>>> order, long offset, long limit) {
        List<Map.Entry<Long, Map<String, Object>>> rows = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> row : store.committedRows(entityInfo).entrySet()) {
            if (filter.test(row.getKey(), row.getValue())) {
                rows.add(row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        List<T> found = new ArrayList<>();
        for (int i = (int) Math.min(offset, rows.size()); i < rows.size() && (limit == 0 || found.size() < limit); i++) {
            found.add(read(rows.get(i).getKey(), rows.get(i).getValue()));
        }
        return found;
    }

    /** For Query: calls the listener after each commit that changed this box. */
    public void internalListen(Runnable listener, boolean add) {
        store.listen(entityInfo.getEntityClass(), listener, add);
    }

    private T read(long id, Map<String, Object> row) {
        try {
            Object[] values = new Object[properties.length];
            for (int i = 0; i < properties.length; i++) {
                values[i] = convert(properties[i].isId ? id : row.get(properties[i].name), fields[i].getType());
            }
            T entity = constructor.newInstance(constructorTakesProperties ? values : new Object[0]);
            for (int i = 0; i < properties.length; i++) {
                fields[i].set(entity, values[i]);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not read " + entityInfo.getEntityName() + " " + id, e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return type.isPrimitive() ? convert(0L, type) : null;
        }
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        return value;
    }
}
