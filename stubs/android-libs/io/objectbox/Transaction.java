// Stands in for ObjectBox's Transaction (objectbox-java 3.7.0), which wraps a transaction of the
// native database core, served for Linux x86_64 only (no Arm build is served). This one is a write
// transaction of the in-memory BoxStore stand-in: it changes copies of the rows it touches and
// hands them to the store on commit; closed without a commit, it changes nothing.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Transaction implements Closeable {
    private final BoxStore store;
    private final Map<String, TreeMap<Long, Map<String, Object>>> changed = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private final Set<Class<?>> touched = new HashSet<>();

    Transaction(BoxStore store) {
        this.store = store;
    }

    /** The rows to change; a box touched here is told of the commit. */
    private TreeMap<Long, Map<String, Object>> rows(EntityInfo<?> info) {
        touched.add(info.getEntityClass());
        return changed.computeIfAbsent(info.getDbName(), name -> new TreeMap<>(store.committedRows(info)));
    }

    /** Stores a row; id 0 takes the next id after the highest one ever used. */
    long put(EntityInfo<?> info, long id, Map<String, Object> values) {
        long last = lastIds.containsKey(info.getDbName()) ? lastIds.get(info.getDbName()) : store.lastId(info);
        if (id == 0) {
            id = last + 1;
        }
        lastIds.put(info.getDbName(), Math.max(last, id));
        rows(info).put(id, values);
        return id;
    }

    boolean remove(EntityInfo<?> info, long id) {
        TreeMap<Long, Map<String, Object>> rows = changed.get(info.getDbName());
        if (!(rows != null ? rows : store.committedRows(info)).containsKey(id)) {
            return false;
        }
        rows(info).remove(id);
        return true;
    }

    void removeAll(EntityInfo<?> info) {
        TreeMap<Long, Map<String, Object>> rows = changed.get(info.getDbName());
        if (!(rows != null ? rows : store.committedRows(info)).isEmpty()) {
            rows(info).clear();
        }
    }

    void commit() {
        store.commit(changed, lastIds, touched);
    }

    @Override
    public void close() {
        store.endWrite();
    }
}
