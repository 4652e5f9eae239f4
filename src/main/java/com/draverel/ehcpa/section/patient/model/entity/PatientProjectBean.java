/*
 * Stores one project record as a Realm object and builds instances from JSON with Gson. Field
 * names match the JSON keys, so Gson fills the fields directly. The public getters and setters
 * instead go through the realmGet$ and realmSet$ methods of the Realm proxy interface. On a plain
 * instance those methods just read and write the fields, while a Realm proxy subclass can override
 * them to reach the stored record.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.PatientProjectBeanRealmProxyInterface;
import io.realm.RealmObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientProjectBean extends RealmObject implements PatientProjectBeanRealmProxyInterface {

    /**
     * huid :
     * hospital :
     * owner_huid :
     * name :
     * description :
     * start_date :
     * end_date :
     */

    private String huid;
    private String owner_huid;
    /**
     * hospital is a primitive int, so a JSON object without that key leaves it at 0 rather than
     * null.
     */
    private int hospital;
    private String name;
    private String description;
    /**
     * The start and end dates are kept as the raw strings from the JSON; nothing here parses them
     * or checks their format.
     */
    private String start_date;
    private String end_date;

    public static PatientProjectBean objectFromData(String str) {

        return new Gson().fromJson(str, PatientProjectBean.class);
    }

    /**
     * Reads the value under key from the outer JSONObject as a string and parses it with Gson. A
     * malformed outer string or a missing key prints the trace and returns null, while Gson syntax
     * errors propagate to the caller.
     */
    public static PatientProjectBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PatientProjectBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PatientProjectBean> arrayPatientProjectBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<PatientProjectBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same lookup as the single-object variant, but it returns an empty ArrayList instead of null
     * when JSONException is thrown.
     */
    public static List<PatientProjectBean> arrayPatientProjectBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PatientProjectBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<PatientProjectBean>();
    }

    /**
     * Every public accessor delegates to its realmGet$ or realmSet$ counterpart, so an override in
     * a proxy applies to all of them alike; reading the field directly would bypass that override.
     */
    public String getHuid() {
        return realmGet$huid();
    }

    public void setHuid(String huid) {
        realmSet$huid(huid);
    }

    public String getOwner_huid() {
        return realmGet$owner_huid();
    }

    public void setOwner_huid(String owner_huid) {
        realmSet$owner_huid(owner_huid);
    }

    public int getHospital() {
        return realmGet$hospital();
    }

    public void setHospital(int hospital) {
        realmSet$hospital(hospital);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getStart_date() {
        return realmGet$start_date();
    }

    public void setStart_date(String start_date) {
        realmSet$start_date(start_date);
    }

    public String getEnd_date() {
        return realmGet$end_date();
    }

    public void setEnd_date(String end_date) {
        realmSet$end_date(end_date);
    }

    /**
     * These implementations touch only the Java fields, which is the behaviour an unmanaged
     * instance gets when it is created by Gson or by new.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$end_date() {
        return end_date;
    }

    @Override
    public int realmGet$hospital() {
        return hospital;
    }

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$owner_huid() {
        return owner_huid;
    }

    @Override
    public String realmGet$start_date() {
        return start_date;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$end_date(String end_date) {
        this.end_date = end_date;
    }

    @Override
    public void realmSet$hospital(int hospital) {
        this.hospital = hospital;
    }

    @Override
    public void realmSet$huid(String huid) {
        this.huid = huid;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$owner_huid(String owner_huid) {
        this.owner_huid = owner_huid;
    }

    @Override
    public void realmSet$start_date(String start_date) {
        this.start_date = start_date;
    }
}
