// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm.exceptions;

/**
 * Thrown when a stored schema does not match the model classes.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(path + ": " + detailMessage);
    }
}
