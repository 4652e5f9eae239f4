/*
 * Holds one patient search row with an id, last name, sex, age, image URL and a checked flag. Its
 * static JSON helpers use Gson to parse into PatientContactsBean objects, either from the whole
 * string or from the text under one key. compareTo orders rows by the pinyin strings of their last
 * names.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.draverel.ehcpa.core.utils.PinyinUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientSearchCbBean  {


    /**
     * huid :
     * last_name : %23
     * sex : 0
     * age : 40
     * image_url : null
     */

    private String huid;
    private String last_name;
    private int sex;
    private int age;
    private String image_url;
    /**
     * isChecked is a boxed Boolean, so it stays null until it is set, and unboxing it without a
     * check would throw NullPointerException.
     */
    private Boolean isChecked;

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public static PatientContactsBean objectFromData(String str) {

        return new Gson().fromJson(str, PatientContactsBean.class);
    }

    /**
     * Gets the string under key from an outer JSONObject and parses it as a PatientContactsBean; a
     * JSONException from bad outer JSON or a missing key is printed and gives null.
     */
    public static PatientContactsBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PatientContactsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PatientContactsBean> arrayPatientContractBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<PatientContactsBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns an empty ArrayList rather than null when parsing the outer JSON or looking up the
     * key fails.
     */
    public static List<PatientContactsBean> arrayPatientContractBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PatientContactsBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<PatientContactsBean>();
    }

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Compares the PinyinUtil.getPinyin results for both last names with String.compareTo, so the
     * sign follows that converted text and not the raw names.
     */
    public int compareTo(PatientContactsBean another) {
        return PinyinUtil.getPinyin(this.getLast_name()).compareTo(PinyinUtil.getPinyin(another.getLast_name()));
    }
}
