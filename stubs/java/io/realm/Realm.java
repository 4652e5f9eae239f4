// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A handle on the store of one configuration name. The store keeps, per model class, the objects copied into it, as
 * given and in the order they came; it lives as long as the process. Changes take effect at once, so
 * beginTransaction and commitTransaction only mark where the code writes.
 */
public class Realm extends BaseRealm {

    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();

    /** Runs the bodies of async transactions, one after the other. */
    private static final ExecutorService ASYNC_TRANSACTIONS = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "realm-async-transaction");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Map<Class<?>, List<RealmModel>> store;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        synchronized (STORES) {
            Map<Class<?>, List<RealmModel>> named = STORES.get(configuration.getPath());
            if (named == null) {
                named = new HashMap<>();
                STORES.put(configuration.getPath(), named);
            }
            this.store = named;
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Runs the body on a background thread, then onSuccess on the calling thread's Looper. A body that throws is
     * reported and onSuccess is not called.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess) {
        Looper looper = Looper.myLooper();
        if (onSuccess != null && looper == null) {
            throw new IllegalStateException("The callback of an async transaction needs a Looper thread.");
        }
        final Handler handler = looper == null ? null : new Handler(looper);
        ASYNC_TRANSACTIONS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new Realm(configuration).executeTransaction(transaction);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                if (onSuccess != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                }
            }
        });
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores the object in place of the stored one of its class with the same primary key, or adds it.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field primaryKey = primaryKey(object.getClass());
        if (primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        Object key = read(object, primaryKey);
        synchronized (store) {
            List<RealmModel> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(object.getClass(), objects);
            }
            for (int i = 0; i < objects.size(); i++) {
                if (Objects.equals(key, read(objects.get(i), primaryKey))) {
                    objects.set(i, object);
                    return object;
                }
            }
            objects.add(object);
        }
        return object;
    }

    /** The stored objects of a class, as a copy. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> objectsOf(Class<E> clazz) {
        synchronized (store) {
            List<RealmModel> objects = store.get(clazz);
            return objects == null ? new ArrayList<E>() : new ArrayList<>((List<E>) objects);
        }
    }

    void delete(RealmModel object) {
        synchronized (store) {
            List<RealmModel> objects = store.get(object.getClass());
            for (int i = 0; objects != null && i < objects.size(); i++) {
                if (objects.get(i) == object) {
                    objects.remove(i);
                    return;
                }
            }
        }
    }

    /** The field of that name in the class or its superclasses. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the checked-in generated proxy asks for tables and managed objects; the store keeps plain objects.
     */
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm has no tables: " + clazz.getName());
    }

    <E extends RealmModel> E createObject(Class<E> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm makes no managed objects: " + clazz.getName());
    }

    <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        throw new UnsupportedOperationException("The in-memory Realm makes no managed objects: " + clazz.getName());
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
