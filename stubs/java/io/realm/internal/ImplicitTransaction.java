// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
// Only the checked-in generated proxy uses it; the in-memory store keeps objects as given and never makes proxies.
package io.realm.internal;

/**
 * The native transaction the generated proxies create and check their tables in.
 */
public interface ImplicitTransaction {
    boolean hasTable(String name);

    Table getTable(String name);

    String getPath();
}
