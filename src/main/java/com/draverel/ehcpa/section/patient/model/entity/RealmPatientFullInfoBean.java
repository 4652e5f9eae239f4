/*
 * Holds one patient's summary record as a Realm-stored object keyed by huid, filled either by Gson
 * from JSON text or through its setters. Each public getter and setter goes through the matching
 * realmGet$/realmSet$ method, so those pairs are the single path to the backing fields. The static
 * parsers turn a JSON object or array, optionally nested under a key, into a bean or a list.
 * compareTo lets such lists be sorted by the pinyin form of last_name.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.draverel.ehcpa.core.utils.PinyinUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;
import io.realm.RealmPatientFullInfoBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmPatientFullInfoBean extends RealmObject implements Comparable<RealmPatientFullInfoBean>,
        RealmPatientFullInfoBeanRealmProxyInterface {

    /**
     * Primary key, so two beans with the same huid map to one stored record.
     */
    @PrimaryKey
    private String huid;
    private String last_name;
    private int sex;
    private int age;
    private String image_url;
    private String update_time;
    /**
     * Gson fills this only from a JSON key named exactly isBlack, since no name mapping is
     * declared; the other keys likewise match field names such as last_name.
     */
    private boolean isBlack;

    public boolean isBlack() {
        return realmGet$isBlack();
    }

    public void setIsBlack(boolean isBlack) {
        realmSet$isBlack(isBlack);
    }

    public static RealmPatientFullInfoBean objectFromData(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, RealmPatientFullInfoBean.class);
    }

    /**
     * Parses str as a JSON object and maps the value under key. It returns null when str is not a
     * JSON object or key is absent, because the JSONException is only printed. A malformed value
     * under the key makes Gson throw its own unchecked exception, which is not caught here.
     */
    public static RealmPatientFullInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key), RealmPatientFullInfoBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The TypeToken keeps the generic element type, so Gson builds RealmPatientFullInfoBean
     * elements rather than untyped maps.
     */
    public static List<RealmPatientFullInfoBean> arrayRealmPatientFullInfoBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<RealmPatientFullInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On a JSONException this returns an empty list instead of null. For example, with
     * {"list":[...]}, key "list" gives the beans, while key "rows" gives an empty list.
     */
    public static List<RealmPatientFullInfoBean> arrayRealmPatientFullInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<RealmPatientFullInfoBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<RealmPatientFullInfoBean>();
    }

    public String getHuid() {
        return realmGet$huid();
    }

    public void setHuid(String huid) {
        realmSet$huid(huid);
    }

    public String getLast_name() {
        return realmGet$last_name();
    }

    public void setLast_name(String last_name) {
        realmSet$last_name(last_name);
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

    public String getImage_url() {
        return realmGet$image_url();
    }

    public void setImage_url(String image_url) {
        realmSet$image_url(image_url);
    }

    public String getUpdate_time() {
        return realmGet$update_time();
    }

    public void setUpdate_time(String update_time) {
        realmSet$update_time(update_time);
    }

    /**
     * Compares the pinyin strings of both last names with String.compareTo, so sorting puts
     * patients in alphabetical order of the romanized name. Equal pinyin yields 0 even when the
     * huids differ.
     */
    @Override
    public int compareTo(RealmPatientFullInfoBean other) {

        String l = PinyinUtil.getPinyin(getLast_name());
        String r = PinyinUtil.getPinyin(other.getLast_name());
        return l.compareTo(r);
    }

    /**
     * These read and write the backing fields directly; the public getters and setters above
     * delegate to them.
     */
    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public String realmGet$image_url() {
        return image_url;
    }

    @Override
    public boolean realmGet$isBlack() {
        return isBlack;
    }

    @Override
    public String realmGet$last_name() {
        return last_name;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$update_time() {
        return update_time;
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
    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void realmSet$isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    @Override
    public void realmSet$last_name(String last_name) {
        this.last_name = last_name;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$update_time(String update_time) {
        this.update_time = update_time;
    }
}
