/*
 * Realm accessor contract for the full patient info bean, one get/set pair per persisted field.
 */
package io.realm;

public interface RealmPatientFullInfoBeanRealmProxyInterface {
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public String realmGet$last_name();
    public void realmSet$last_name(String value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public int realmGet$age();
    public void realmSet$age(int value);
    public String realmGet$image_url();
    public void realmSet$image_url(String value);
    public String realmGet$update_time();
    public void realmSet$update_time(String value);
    /**
     * isBlack is the only boolean field; the others are Strings and ints.
     */
    public boolean realmGet$isBlack();
    public void realmSet$isBlack(boolean value);
}
