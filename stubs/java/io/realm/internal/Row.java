// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
// Only the checked-in generated proxy uses it; the in-memory store keeps objects as given and never makes proxies.
package io.realm.internal;

/**
 * A row of a native table, as the generated proxies see it.
 */
public interface Row {
    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    Table getTable();

    long getIndex();
}
