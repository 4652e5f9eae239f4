package io.realm;

/**
 * Getter and setter pairs for the two persisted GlobalCacheModel fields.
 */
public interface GlobalCacheModelRealmProxyInterface {
    public java.util.Date realmGet$updateTime();
    public void realmSet$updateTime(java.util.Date value);
    public String realmGet$globalCache();
    public void realmSet$globalCache(String value);
}
