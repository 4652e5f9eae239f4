/*
 * Realm accessor contract for the contact model: one realmGet$/realmSet$ pair per persisted field,
 * named after that field.
 */
package io.realm;

import com.draverel.ehcpa.section.patient.model.entity.RealmTagModel;

public interface PatientContactModelRealmProxyInterface {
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
     * tags is a RealmList of RealmTagModel, a list of linked objects rather than a stored scalar
     * value.
     */
    public RealmList<RealmTagModel> realmGet$tags();
    public void realmSet$tags(RealmList<RealmTagModel> value);
}
