// Stands in for ObjectBox's Query (objectbox-java 3.7.0), which runs in the native database core,
// served for Linux x86_64 only (no Arm build is served). This one finds in the in-memory BoxStore
// stand-in (in id order unless the builder gave an order), and its subscriptions hand the results
// to each observer when it subscribes and again after each commit that changes the box.
package io.objectbox.query;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BiPredicate;

import io.objectbox.Box;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

public class Query<T> {
    private final Box<T> box;
    private final BiPredicate<Long, Map<String, Object>> filter;
    private final Comparator<Map.Entry<Long, Map<String, Object>>> order;
    private final Set<DataObserver<List<T>>> observers = new CopyOnWriteArraySet<>();
    private final Runnable onChange = this::publish;

    private final DataPublisher<List<T>> publisher = new DataPublisher<List<T>>() {
        @Override
        public void subscribe(DataObserver<List<T>> observer, Object param) {
            observers.add(observer);
            box.internalListen(onChange, true);
        }

        @Override
        public void publishSingle(DataObserver<List<T>> observer, Object param) {
            observer.onData(find());
        }

        @Override
        public void unsubscribe(DataObserver<List<T>> observer, Object param) {
            observers.remove(observer);
            if (observers.isEmpty()) {
                box.internalListen(onChange, false);
            }
        }
    };

    Query(Box<T> box, BiPredicate<Long, Map<String, Object>> filter,
          Comparator<Map.Entry<Long, Map<String, Object>>> order) {
        this.box = box;
        this.filter = filter;
        this.order = order;
    }

    private void publish() {
        if (!observers.isEmpty()) {
            List<T> found = find();
            for (DataObserver<List<T>> observer : observers) {
                observer.onData(found);
            }
        }
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** limit 0: no limit. */
    public List<T> find(long offset, long limit) {
        return box.internalFind(filter, order, offset, limit);
    }

    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(publisher, null);
    }

    public SubscriptionBuilder<List<T>> subscribe(DataSubscriptionList dataSubscriptionList) {
        return subscribe().dataSubscriptionList(dataSubscriptionList);
    }
}
