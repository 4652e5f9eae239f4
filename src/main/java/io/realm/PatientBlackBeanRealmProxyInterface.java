/*
 * Accessor pair for the single huid field, used through casts in the proxy.
 */
package io.realm;

public interface PatientBlackBeanRealmProxyInterface {
    public String realmGet$huid();
    public void realmSet$huid(String value);
}
