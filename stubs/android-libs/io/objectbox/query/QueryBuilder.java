// Stands in for ObjectBox's QueryBuilder (objectbox-java 3.7.0), which builds its conditions in the
// native database core, served for Linux x86_64 only (no Arm build is served). This one keeps the
// conditions the app uses (all must hold) and the sort order as plain Java tests on the stored
// values of the in-memory BoxStore stand-in.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiPredicate;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {
    public static final int DESCENDING = 1;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<BiPredicate<Long, Map<String, Object>>> conditions = new ArrayList<>();
    private Comparator<Map.Entry<Long, Map<String, Object>>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private static Object value(Property<?> property, long id, Map<String, Object> row) {
        return property.isId ? (Object) id : row.get(property.name);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add((id, row) -> {
            Object stored = value(property, id, row);
            return stored instanceof Number && ((Number) stored).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        conditions.add((id, row) -> {
            Object stored = value(property, id, row);
            if (!(stored instanceof String)) {
                return false;
            }
            return order == StringOrder.CASE_SENSITIVE ? ((String) stored).contains(value)
                    : ((String) stored).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    /** Orders by the property, nulls first, strings ignoring case; the first order given leads. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<Map.Entry<Long, Map<String, Object>>> byProperty = (a, b) -> {
            Object x = value(property, a.getKey(), a.getValue());
            Object y = value(property, b.getKey(), b.getValue());
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            if (x instanceof String) {
                return String.CASE_INSENSITIVE_ORDER.compare((String) x, (String) y);
            }
            return ((Comparable) x).compareTo(y);
        };
        if ((flags & DESCENDING) != 0) {
            byProperty = byProperty.reversed();
        }
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    public Query<T> build() {
        List<BiPredicate<Long, Map<String, Object>>> all = new ArrayList<>(conditions);
        BiPredicate<Long, Map<String, Object>> filter = (id, row) -> {
            for (BiPredicate<Long, Map<String, Object>> condition : all) {
                if (!condition.test(id, row)) {
                    return false;
                }
            }
            return true;
        };
        return new Query<>(box, filter, order);
    }
}
