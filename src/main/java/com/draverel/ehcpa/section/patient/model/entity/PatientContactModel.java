/*
 * Each public getter reads through its realmGet$ accessor rather than the field. A subclass that
 * overrides the accessors therefore supplies the values, while a plain instance returns its own
 * fields. Values are set only through the realmSet$ methods, as there are no plain setters.
 * compareTo orders contacts by the full pinyin of their names.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.draverel.ehcpa.core.utils.PinyinUtil;

import io.realm.PatientContactModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * A patient among the doctor's contacts, as the server lists it (relation/peers, patients/{huid}
 * with style contact). Stored in Realm by huid, and sorted by the pinyin of the name.
 */
public class PatientContactModel extends RealmObject implements Comparable<PatientContactModel>, Serializable,
        PatientContactModelRealmProxyInterface {

    /**
     * Realm's key, so two contacts with the same huid are one stored row.
     */
    @PrimaryKey
    private String huid;
    private String name;
    private int age;
    /**
     * 1 is male; any other value is shown as female.
     */
    private int sex;
    private String note;
    private String update_time;
    /**
     * The contact's tags as Realm objects; getTags returns this list itself, not a copy.
     */
    private RealmList<RealmTagModel> tags;

    public String getHuid() {
        return realmGet$huid();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getAge() {
        return realmGet$age();
    }

    public int getSex() {
        return realmGet$sex();
    }

    public String getNote() {
        return realmGet$note();
    }

    public String getUpdate_time() {
        return realmGet$update_time();
    }

    public RealmList<RealmTagModel> getTags() {
        return realmGet$tags();
    }

    /**
     * Same order as LetterComparator: the full pinyin of the names, compared as strings.
     */
    @Override
    public int compareTo(PatientContactModel another) {
        // Names with the same pinyin compare as 0 even when the names or huids differ, so a sort
        // treats them as equal.
        return PinyinUtil.getPinyin(getName()).compareTo(PinyinUtil.getPinyin(another.getName()));
    }

    /**
     * The realmGet$/realmSet$ pairs below are the accessors the getters route through; on a plain
     * instance they just read and write the fields.
     */
    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public void realmSet$huid(String huid) {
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
    public RealmList<RealmTagModel> realmGet$tags() {
        return tags;
    }

    @Override
    public void realmSet$tags(RealmList<RealmTagModel> tags) {
        this.tags = tags;
    }
}
