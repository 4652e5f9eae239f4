/*
 * Realm accessor contract for the patient ECG object, one get/set pair per persisted field.
 */
package io.realm;

public interface RealmPatientEcgObjectRealmProxyInterface {
    public String realmGet$huid();
    public void realmSet$huid(String value);
    public String realmGet$file_name();
    public void realmSet$file_name(String value);
    public String realmGet$file_url();
    public void realmSet$file_url(String value);
    public String realmGet$measure_time();
    public void realmSet$measure_time(String value);
    public String realmGet$update_time();
    public void realmSet$update_time(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    /**
     * bmp, duration, read_type and result_type are ints, and date is a long kept alongside the
     * String measure_time and update_time.
     */
    public int realmGet$bmp();
    public void realmSet$bmp(int value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public int realmGet$read_type();
    public void realmSet$read_type(int value);
    public int realmGet$result_type();
    public void realmSet$result_type(int value);
    public long realmGet$date();
    public void realmSet$date(long value);
    /**
     * ownHuid is a separate String field from huid.
     */
    public String realmGet$ownHuid();
    public void realmSet$ownHuid(String value);
}
