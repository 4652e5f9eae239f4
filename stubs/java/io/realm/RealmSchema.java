// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * The classes of a Realm. The store reads each class's fields and primary key from the class itself.
 */
public class RealmSchema {

    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }

    /**
     * Only the checked-in generated proxy asks for column indices; the store has no tables.
     */
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm has no tables: " + clazz.getName());
    }
}
