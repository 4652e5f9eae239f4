package io.realm;

/**
 * Getter and setter pairs for the persisted TagRelationBean fields.
 */
public interface TagRelationBeanRealmProxyInterface {
    public long realmGet$index();
    public void realmSet$index(long value);
    public String realmGet$tagHuid();
    public void realmSet$tagHuid(String value);
    public String realmGet$peerHuid();
    public void realmSet$peerHuid(String value);
}
