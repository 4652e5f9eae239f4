// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

/**
 * The schema of one class, as a migration changes it.
 */
public class RealmObjectSchema {

    RealmObjectSchema() {
    }

    /**
     * The store takes primary keys from the @PrimaryKey fields of the model classes, so there is nothing to change.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }
}
