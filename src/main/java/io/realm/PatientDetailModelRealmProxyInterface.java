/*
 * Realm accessor contract for the patient detail model, one get/set pair per persisted field.
 */
package io.realm;

public interface PatientDetailModelRealmProxyInterface {
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$age();
    public void realmSet$age(int value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$update_time();
    public void realmSet$update_time(String value);
    /**
     * Unlike the contact model, tags here is a plain String, and a long update_time_long sits
     * alongside the String update_time.
     */
    public String realmGet$tags();
    public void realmSet$tags(String value);
    public long realmGet$update_time_long();
    public void realmSet$update_time_long(long value);
}
