/*
 * Compact patient record that is stored in Realm and can be passed around as Serializable, holding
 * an id string, a name, and integer sex, age and image values. The public getters and setters
 * never touch the fields themselves: they call the realmGet$ and realmSet$ methods, which then
 * read and write the private fields. Sorting a list of these orders the patients by the pinyin of
 * their names.
 */
package com.draverel.ehcpa.core.global;

import com.draverel.ehcpa.core.utils.PinyinUtil;

import io.realm.PatientTinyModelRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Description: 简约型病人<br/>
 */

public class PatientTinyModel extends RealmObject implements Comparable<PatientTinyModel>,Serializable,
        PatientTinyModelRealmProxyInterface {

    public String getHuid() {
        return realmGet$huid();
    }

    public void setHuid(String huid) {
        realmSet$huid(huid);
    }

    /**
     * Backing fields, read and written only by the realmGet$ and realmSet$ methods below.
     */
    private String huid;
    private String name;
    private int sex;
    private int age;
    private int image;

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public int getAge() {
        return realmGet$age();
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    public int getImage() {
        return realmGet$image();
    }

    public void setImage(int image) {
        realmSet$image(image);
    }

    @Override
    public int compareTo(PatientTinyModel another) {
        // Uses String.compareTo on the two pinyin strings, so the result is negative, zero or
        // positive at the first character that differs. Two patients whose names share the same
        // pinyin compare as equal.
        return PinyinUtil.getPinyin(getName()).compareTo(PinyinUtil.getPinyin(another.getName()));//按照名字的拼音进行排序
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public int realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public void realmSet$huid(String huid) {
        this.huid = huid;
    }

    @Override
    public void realmSet$image(int image) {
        this.image = image;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

}
