// Stands in for ObjectBox's BoxStore (objectbox-java 3.7.0). The real one opens a native database
// core that is served for Linux x86_64 only (no Arm build is served), so the store could not open
// on Arm. This one keeps each entity type's rows in memory, shared by the stores open on one
// directory, and saves them to a file in that directory on each commit, read back when a store
// opens there. Only the members the app calls, plus what Box, Transaction and Query need.
package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {

    /** Rows by entity name, then by id; a row maps property names to values. */
    static final class Data {
        final File file;
        final ReentrantLock writeLock = new ReentrantLock();
        /** Replaced, never changed, by each commit, so readers need no lock. */
        volatile HashMap<String, TreeMap<Long, Map<String, Object>>> tables = new HashMap<>();
        HashMap<String, Long> lastIds = new HashMap<>();
        final Map<Class<?>, Set<Runnable>> listeners = new ConcurrentHashMap<>();
        int openStores;

        Data(File file) {
            this.file = file;
        }
    }

    private static final Map<String, Data> OPEN = new HashMap<>();

    private final Data data;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
        File directory = builder.directory;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new RuntimeException("Could not create directory: " + directory.getAbsolutePath());
        }
        String key;
        try {
            key = directory.getCanonicalPath();
        } catch (IOException e) {
            key = directory.getAbsolutePath();
        }
        synchronized (OPEN) {
            Data open = OPEN.get(key);
            if (open == null) {
                open = load(new File(directory, "data.ser"));
                OPEN.put(key, open);
            }
            open.openStores++;
            data = open;
        }
    }

    @SuppressWarnings("unchecked")
    private static Data load(File file) {
        Data data = new Data(file);
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                data.tables = (HashMap<String, TreeMap<Long, Map<String, Object>>>) in.readObject();
                data.lastIds = (HashMap<String, Long>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new RuntimeException("Could not read " + file.getAbsolutePath(), e);
            }
        }
        return data;
    }

    public static String getVersion() {
        return "3.7.0";
    }

    public static String getVersionNative() {
        return "in-memory stand-in, no native library";
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, type -> {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(type);
            if (info == null) {
                throw new IllegalArgumentException(type + " is not a known entity");
            }
            return new Box<>(this, info);
        });
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        synchronized (OPEN) {
            if (closed) {
                return;
            }
            closed = true;
            if (--data.openStores == 0) {
                OPEN.values().remove(data);
            }
        }
    }

    TreeMap<Long, Map<String, Object>> committedRows(EntityInfo<?> info) {
        TreeMap<Long, Map<String, Object>> rows = data.tables.get(info.getDbName());
        return rows != null ? rows : new TreeMap<>();
    }

    /** Starts a write transaction; only one runs at a time. */
    Transaction beginWrite() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        data.writeLock.lock();
        return new Transaction(this);
    }

    long lastId(EntityInfo<?> info) {
        Long last = data.lastIds.get(info.getDbName());
        return last != null ? last : 0;
    }

    /** Publishes the transaction's tables, saves all to the file, then tells the listeners. */
    void commit(Map<String, TreeMap<Long, Map<String, Object>>> changed, Map<String, Long> lastIds,
                Set<Class<?>> touched) {
        if (changed.isEmpty()) {
            data.writeLock.unlock();
            return;
        }
        HashMap<String, TreeMap<Long, Map<String, Object>>> tables = new HashMap<>(data.tables);
        tables.putAll(changed);
        HashMap<String, Long> ids = new HashMap<>(data.lastIds);
        ids.putAll(lastIds);
        File tmp = new File(data.file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(tables);
            out.writeObject(ids);
        } catch (IOException e) {
            throw new RuntimeException("Could not write " + tmp.getAbsolutePath(), e);
        }
        try {
            Files.move(tmp.toPath(), data.file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new RuntimeException("Could not write " + data.file.getAbsolutePath(), e);
        }
        data.tables = tables;
        data.lastIds = ids;
        data.writeLock.unlock();
        for (Class<?> type : touched) {
            Set<Runnable> set = data.listeners.get(type);
            if (set != null) {
                for (Runnable listener : new ArrayList<>(set)) {
                    listener.run();
                }
            }
        }
    }

    void endWrite() {
        if (data.writeLock.isHeldByCurrentThread()) {
            data.writeLock.unlock();
        }
    }

    void listen(Class<?> type, Runnable listener, boolean add) {
        Set<Runnable> set = data.listeners.computeIfAbsent(type, t -> new CopyOnWriteArraySet<>());
        if (add) {
            set.add(listener);
        } else {
            set.remove(listener);
        }
    }

}
