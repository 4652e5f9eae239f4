/*
 * Realm accessor contract for the project bean, one get/set pair per persisted field: huid and
 * owner_huid are Strings, start and end dates are kept as Strings, and hospital is an int.
 */
package io.realm;

public interface PatientProjectBeanRealmProxyInterface {
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$start_date();
    public void realmSet$start_date(String value);
    public String realmGet$end_date();
    public void realmSet$end_date(String value);
    public int realmGet$hospital();
    public void realmSet$hospital(int value);
    public String realmGet$owner_huid();
    public void realmSet$owner_huid(String value);
}
