/*
 * Realm accessor contract for the tiny patient model, one get/set pair per persisted field, with
 * name, huid and three int fields.
 */
package io.realm;

public interface PatientTinyModelRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public int realmGet$age();
    public void realmSet$age(int value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public int realmGet$image();
    public void realmSet$image(int value);
}
