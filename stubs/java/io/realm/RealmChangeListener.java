// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

/**
 * Told when the results it listens to have been loaded or changed.
 */
public interface RealmChangeListener {
    void onChange();
}
