/*
 * Realm accessor contract for the full patient info object, one get/set pair per persisted field,
 * mixing Strings and ints.
 */
package io.realm;

public interface RealmFullPatientInfoObjectRealmProxyInterface {
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public String realmGet$chat_username();
    public void realmSet$chat_username(String value);
    /**
     * The name setter is declared before its getter, unlike the other pairs; the order of
     * declarations in an interface has no effect.
     */
    public void realmSet$name(String value);
    public String realmGet$name();
    public int realmGet$sex();
    public void realmSet$sex(int value);
    /**
     * birthday and update_time are kept as Strings, while blood_type, height, weight, image,
     * status and state are ints.
     */
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public int realmGet$blood_type();
    public void realmSet$blood_type(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    public int realmGet$weight();
    public void realmSet$weight(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$allergy();
    public void realmSet$allergy(String value);
    public String realmGet$taboo();
    public void realmSet$taboo(String value);
    public String realmGet$common_medicine();
    public void realmSet$common_medicine(String value);
    public String realmGet$update_time();
    public void realmSet$update_time(String value);
    public int realmGet$image();
    public void realmSet$image(int value);
    public int realmGet$state();
    public void realmSet$state(int value);
}
