// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
package io.realm;

/**
 * The Realm a migration gets. The in-memory store runs no migrations, so none is ever opened.
 */
public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
