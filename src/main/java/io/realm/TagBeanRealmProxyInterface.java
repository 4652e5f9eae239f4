package io.realm;

/**
 * Getter and setter pairs for the persisted TagBean fields.
 */
public interface TagBeanRealmProxyInterface {
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public String realmGet$tagName();
    public void realmSet$tagName(String value);
}
