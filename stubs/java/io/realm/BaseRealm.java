// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

/**
 * What Realm and DynamicRealm share: the configuration, the schema and the thread that opened them.
 */
public abstract class BaseRealm {

    final long threadId;
    final RealmConfiguration configuration;
    final RealmSchema schema = new RealmSchema();

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
    }

    public String getPath() {
        return configuration.getPath();
    }

    /**
     * The in-memory store is never closed, so an instance stays valid.
     */
    void checkIfValid() {
    }
}
