/*
 * Keeps one patient's details as a Realm object keyed by huid, each field held plainly behind a
 * realmGet$/realmSet$ pair that Realm's proxy interface demands. Outside code reads only the huid
 * through a public getter; every other field is reached through its accessor pair alone.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.PatientDetailModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Patient details kept in Realm by huid. The tag screens look avatars up here by huid.
 */
public class PatientDetailModel extends RealmObject implements PatientDetailModelRealmProxyInterface {

    /**
     * As the primary key, huid is unique in the table: storing another object with the same huid
     * through Realm's copy-or-update replaces the stored one, while a plain copy of it is refused.
     */
    @PrimaryKey
    private String huid;
    private String name;
    private int age;
    private int sex;
    private String note;
    private String update_time;
    private String tags;
    /**
     * A numeric time kept beside the text update_time; nothing in this class fills one from the
     * other or keeps the two in step.
     */
    private long update_time_long;

    /**
     * Reads through realmGet$huid rather than the field, so on an object managed by Realm the
     * proxy's override answers with the stored value instead of the plain field.
     */
    public String getHuid() {
        return realmGet$huid();
    }

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public void realmSet$huid(String huid) {
        // Realm does not allow a managed object's primary key to be changed, so set huid before
        // the object is first stored.
        this.huid = huid;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public String realmGet$update_time() {
        return update_time;
    }

    @Override
    public void realmSet$update_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String realmGet$tags() {
        return tags;
    }

    @Override
    public void realmSet$tags(String tags) {
        this.tags = tags;
    }

    @Override
    public long realmGet$update_time_long() {
        return update_time_long;
    }

    @Override
    public void realmSet$update_time_long(long update_time_long) {
        this.update_time_long = update_time_long;
    }
}
