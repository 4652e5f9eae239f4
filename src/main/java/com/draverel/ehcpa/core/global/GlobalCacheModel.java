/*
 * Realm-persisted record pairing a cached string with the time it was last updated; the realmGet$
 * and realmSet$ accessors satisfy the proxy interface by reading and writing the two fields
 * directly.
 */
package com.draverel.ehcpa.core.global;

import io.realm.GlobalCacheModelRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class GlobalCacheModel extends RealmObject implements GlobalCacheModelRealmProxyInterface {
    Date updateTime;
    String globalCache;

    @Override
    public String realmGet$globalCache() {
        return globalCache;
    }

    @Override
    public Date realmGet$updateTime() {
        return updateTime;
    }


    @Override
    public void realmSet$globalCache(String s) {
        this.globalCache=s;
    }

    @Override
    public void realmSet$updateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
