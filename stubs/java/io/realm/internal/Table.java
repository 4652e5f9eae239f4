// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
// Only the checked-in generated proxy uses it; the in-memory store keeps objects as given and never makes proxies.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * A table of the native core, as the generated proxies see it.
 */
public interface Table {
    long addColumn(RealmFieldType type, String name, boolean isNullable);

    void addSearchIndex(long columnIndex);

    void setPrimaryKey(String columnName);

    long getColumnIndex(String columnName);

    long getColumnCount();

    String getColumnName(long columnIndex);

    RealmFieldType getColumnType(long columnIndex);

    boolean isColumnNullable(long columnIndex);

    long getPrimaryKey();

    boolean hasSearchIndex(long columnIndex);

    long findFirstNull(long columnIndex);

    long findFirstString(long columnIndex, String value);

    Row getUncheckedRow(long index);

    String getName();
}
