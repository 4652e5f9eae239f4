package io.realm;

/**
 * Getter and setter pairs for the persisted RealmTagModel fields.
 */
public interface RealmTagModelRealmProxyInterface {
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
