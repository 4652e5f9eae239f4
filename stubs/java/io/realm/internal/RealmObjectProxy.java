// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
// Only the checked-in generated proxy uses it; the in-memory store keeps objects as given and never makes proxies.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * A model object backed by a table row.
 */
public interface RealmObjectProxy extends RealmModel {

    ProxyState realmGet$proxyState();

    /**
     * A detached copy made at some depth of an object graph.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
