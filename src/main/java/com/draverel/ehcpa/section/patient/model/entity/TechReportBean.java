/*
 * Holds one report's counts as a Gson-mapped bean with no Realm storage: totals, abnormal counts,
 * and plain and accumulated counts for dis1, dis2 and dis3. Static parsers build one bean or a
 * list from JSON text, optionally nested under a key, and plain getters and setters expose each
 * field. JSON keys must match field names exactly, for example total_count or dis1_acum_count,
 * since no name mapping is declared.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TechReportBean {

    /**
     * Fields missing from the JSON keep Java's default of 0, so a count of 0 cannot be told apart
     * from an absent key.
     */
    private int id;
    private int number;
    private int total_count;
    private int abnormal_count;
    private int dis1_count;
    private int dis2_count;
    private int dis3_count;
    private int dis1_acum_count;
    private int dis2_acum_count;
    private int dis3_acum_count;
    private int abnormal_acum_count;

    public static TechReportBean objectFromData(String str) {

        Gson gson = new Gson();
        return gson.fromJson(str, TechReportBean.class);
    }

    /**
     * Returns null when str is not a JSON object or key is missing, because the JSONException is
     * only printed; callers must null-check the result.
     */
    public static TechReportBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key), TechReportBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A JSON array [] gives an empty list, while a JSON object instead of an array makes Gson
     * throw an unchecked exception.
     */
    public static List<TechReportBean> arrayTechReportBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<TechReportBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Falls back to an empty list on a JSONException, unlike the single-object variant, which
     * returns null.
     */
    public static List<TechReportBean> arrayTechReportBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<TechReportBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<TechReportBean>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getAbnormal_count() {
        return abnormal_count;
    }

    public void setAbnormal_count(int abnormal_count) {
        this.abnormal_count = abnormal_count;
    }

    public int getDis1_count() {
        return dis1_count;
    }

    public void setDis1_count(int dis1_count) {
        this.dis1_count = dis1_count;
    }

    public int getDis2_count() {
        return dis2_count;
    }

    public void setDis2_count(int dis2_count) {
        this.dis2_count = dis2_count;
    }

    public int getDis3_count() {
        return dis3_count;
    }

    public void setDis3_count(int dis3_count) {
        this.dis3_count = dis3_count;
    }

    public int getDis1_acum_count() {
        return dis1_acum_count;
    }

    public void setDis1_acum_count(int dis1_acum_count) {
        this.dis1_acum_count = dis1_acum_count;
    }

    public int getDis2_acum_count() {
        return dis2_acum_count;
    }

    public void setDis2_acum_count(int dis2_acum_count) {
        this.dis2_acum_count = dis2_acum_count;
    }

    public int getDis3_acum_count() {
        return dis3_acum_count;
    }

    public void setDis3_acum_count(int dis3_acum_count) {
        this.dis3_acum_count = dis3_acum_count;
    }

    public int getAbnormal_acum_count() {
        return abnormal_acum_count;
    }

    public void setAbnormal_acum_count(int abnormal_acum_count) {
        this.abnormal_acum_count = abnormal_acum_count;
    }

    /**
     * Declared after the accessors but mapped by Gson like the other fields, from a JSON key named
     * project.
     */
    private int project;

    public int getProject() {
        return project;
    }

    public void setProject(int project) {
        this.project = project;
    }
}
