// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects a query found, read-only as a List. The delete methods remove them from the store and from here.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;
    private final List<RealmChangeListener> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public E first() {
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    public boolean deleteAllFromRealm() {
        if (objects.isEmpty()) {
            return false;
        }
        for (E object : objects) {
            realm.delete(object);
        }
        objects.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        if (objects.isEmpty()) {
            return false;
        }
        realm.delete(objects.remove(0));
        return true;
    }

    public void addChangeListener(RealmChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener listener) {
        listeners.remove(listener);
    }

    /** Takes what an async query found and tells the listeners. */
    void loaded(List<E> found) {
        objects.clear();
        objects.addAll(found);
        for (RealmChangeListener listener : listeners) {
            listener.onChange();
        }
    }
}
