// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

/**
 * Column types of a table.
 */
public enum RealmFieldType {
    STRING
}
