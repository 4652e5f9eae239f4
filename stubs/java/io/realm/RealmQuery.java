// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions on the fields of one model class, all of which a found object meets. Field names are those of the
 * class; their values are read by reflection.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** The String field holds the value as a part (case counts). */
    public RealmQuery<E> contains(String fieldName, final String value) {
        conditions.add(new Condition(Realm.field(clazz, fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                return value != null && fieldValue instanceof String && ((String) fieldValue).contains(value);
            }
        });
        return this;
    }

    /** The String field holds just the value (case counts). */
    public RealmQuery<E> equalTo(String fieldName, final String value) {
        conditions.add(new Condition(Realm.field(clazz, fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
        return this;
    }

    /** The number field lies from from to to, both included. */
    public RealmQuery<E> between(String fieldName, final long from, final long to) {
        conditions.add(new Condition(Realm.field(clazz, fieldName)) {
            @Override
            boolean matches(Object fieldValue) {
                if (!(fieldValue instanceof Number)) {
                    return false;
                }
                long number = ((Number) fieldValue).longValue();
                return from <= number && number <= to;
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.objectsOf(clazz)) {
            if (meetsAll(object)) {
                found.add(object);
            }
        }
        return new RealmResults<>(realm, found);
    }

    /**
     * Returns empty results at once; the query runs when the calling thread's Looper comes to it, and then the
     * results' change listeners are told, found or not.
     */
    public RealmResults<E> findAllAsync() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Async queries need a Looper thread.");
        }
        final RealmResults<E> results = new RealmResults<>(realm, new ArrayList<E>());
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                results.loaded(findAll());
            }
        });
        return results;
    }

    private boolean meetsAll(E object) {
        for (Condition condition : conditions) {
            if (!condition.matches(Realm.read(object, condition.field))) {
                return false;
            }
        }
        return true;
    }

    private abstract static class Condition {
        final Field field;

        Condition(Field field) {
            this.field = field;
        }

        abstract boolean matches(Object fieldValue);
    }
}
