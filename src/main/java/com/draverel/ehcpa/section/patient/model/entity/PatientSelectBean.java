/*
 * Holds a selectable patient row with an id, a last name and checked and enable flags. Gson builds
 * it from JSON, either from the whole input or from the text under one key, as a single bean or as
 * a list.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientSelectBean {


    /**
     * huid :
     * last_name : ddd
     */

    private String huid;
    private String last_name;
    /**
     * checked and enable are primitive booleans, so JSON without those keys leaves both false.
     */
    private boolean checked;
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public static PatientSelectBean objectFromData(String str) {

        return new Gson().fromJson(str, PatientSelectBean.class);
    }

    /**
     * A malformed outer string or a missing key is printed and gives null; errors raised by Gson
     * itself are not caught here.
     */
    public static PatientSelectBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PatientSelectBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PatientSelectBean> arrayPatientSelectBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<PatientSelectBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On the same JSONException path this variant returns a new empty ArrayList, so callers can
     * iterate over the result without a null check.
     */
    public static List<PatientSelectBean> arrayPatientSelectBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PatientSelectBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<PatientSelectBean>();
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
