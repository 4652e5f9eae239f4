/*
 * Keeps one ECG record of a patient as a Realm object keyed by the record's huid. The public
 * getters for huid, file URL, measure time, bmp and result type each read through their realmGet$
 * accessor, so an object managed by Realm answers from the database. The remaining fields, among
 * them date and ownHuid, are reached only through their accessor pairs, which Realm's proxy
 * interface demands.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.RealmObject;
import io.realm.RealmPatientEcgObjectRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * One ECG record of a patient, as the ecgs/ endpoints return it, stored in Realm by its huid.
 * ownHuid (the patient) and date (measure_time in millis) are filled in before storing, so a month
 * of one patient can be queried.
 */
public class RealmPatientEcgObject extends RealmObject implements RealmPatientEcgObjectRealmProxyInterface {

    /**
     * Being the primary key, huid is unique: storing the same record again with copy-or-update
     * overwrites the row instead of adding a second one.
     */
    @PrimaryKey
    private String huid;
    private String file_name;
    private String file_url;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String measure_time;
    private String update_time;
    private String comment;
    /**
     * Read and written as the int the server sends; no range is checked here.
     */
    private int bmp;
    private int duration;
    private int read_type;
    private int result_type;
    /**
     * Nothing in this class derives date from measure_time; it stays 0 until realmSet$date is
     * called, and a record stored at 0 falls outside any month range above the epoch.
     */
    private long date;
    /**
     * Stays null until realmSet$ownHuid is called; a record stored without it matches no query by
     * patient.
     */
    private String ownHuid;

    /**
     * Each public getter goes through its accessor, not the field, so the same call works on a
     * plain object and on one managed by Realm.
     */
    public String getHuid() {
        return realmGet$huid();
    }

    public String getFile_url() {
        return realmGet$file_url();
    }

    public String getMeasure_time() {
        return realmGet$measure_time();
    }

    public int getBmp() {
        return realmGet$bmp();
    }

    /**
     * The int comes back unchanged; no mapping to a named result is done here.
     */
    public int getResult_type() {
        return realmGet$result_type();
    }

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public void realmSet$huid(String huid) {
        this.huid = huid;
    }

    @Override
    public String realmGet$file_name() {
        return file_name;
    }

    @Override
    public void realmSet$file_name(String file_name) {
        this.file_name = file_name;
    }

    @Override
    public String realmGet$file_url() {
        return file_url;
    }

    @Override
    public void realmSet$file_url(String file_url) {
        this.file_url = file_url;
    }

    @Override
    public String realmGet$measure_time() {
        return measure_time;
    }

    @Override
    public void realmSet$measure_time(String measure_time) {
        this.measure_time = measure_time;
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
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public int realmGet$bmp() {
        return bmp;
    }

    @Override
    public void realmSet$bmp(int bmp) {
        this.bmp = bmp;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public int realmGet$read_type() {
        return read_type;
    }

    @Override
    public void realmSet$read_type(int read_type) {
        this.read_type = read_type;
    }

    @Override
    public int realmGet$result_type() {
        return result_type;
    }

    @Override
    public void realmSet$result_type(int result_type) {
        this.result_type = result_type;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public String realmGet$ownHuid() {
        return ownHuid;
    }

    @Override
    public void realmSet$ownHuid(String ownHuid) {
        this.ownHuid = ownHuid;
    }
}
