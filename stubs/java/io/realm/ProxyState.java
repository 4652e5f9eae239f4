// Replaces Realm Java (0.89-era API) for the JVM host: an in-memory object store, no native core.
// Only the checked-in generated proxy uses it; the in-memory store keeps objects as given and never makes proxies.
package io.realm;

import io.realm.internal.Row;

/**
 * The Realm and the row behind a proxy object.
 */
public final class ProxyState {

    private final Class<? extends RealmModel> clazz;
    private BaseRealm realm;
    private Row row;

    public ProxyState(Class<? extends RealmModel> clazz) {
        this.clazz = clazz;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }
}
