/*
 * Maps a JSON object with a note field onto this bean through Gson, reading either the whole
 * string or the text stored under one key of an outer object, as a single bean or as a list.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientNoteBean {


    /**
     * note : xxxxx
     */

    private String note;

    public static PatientNoteBean objectFromData(String str) {

        return new Gson().fromJson(str, PatientNoteBean.class);
    }

    /**
     * A malformed outer string or a missing key raises JSONException, which is printed and turned
     * into a null result; Gson's own parse errors are not caught here.
     */
    public static PatientNoteBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PatientNoteBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PatientNoteBean> arrayPatientNoteBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, so Gson
        // builds PatientNoteBean items instead of generic maps.
        Type listType = new TypeToken<ArrayList<PatientNoteBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<PatientNoteBean> arrayPatientNoteBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PatientNoteBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<PatientNoteBean>();
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
