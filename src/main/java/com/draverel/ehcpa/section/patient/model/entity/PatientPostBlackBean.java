/*
 * Carries a list of peer strings, filled from JSON by Gson either from the whole input or from the
 * text under one key of an outer object, as one bean or as a list.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientPostBlackBean {


    /**
     * Gson fills this from a JSON array under the key peers; when that key is absent the field
     * stays null.
     */
    private List<String> peers;

    public static PatientPostBlackBean objectFromData(String str) {

        return new Gson().fromJson(str, PatientPostBlackBean.class);
    }

    public static PatientPostBlackBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PatientPostBlackBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PatientPostBlackBean> arrayPatientPostBlackBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<PatientPostBlackBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On JSONException from a malformed outer string or a missing key, this prints the trace and
     * returns a fresh empty ArrayList, so callers get an empty list rather than null.
     */
    public static List<PatientPostBlackBean> arrayPatientPostBlackBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PatientPostBlackBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<PatientPostBlackBean>();
    }

    public List<String> getPeers() {
        return peers;
    }

    public void setPeers(List<String> peers) {
        this.peers = peers;
    }
}
