package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A month of ECG records kept in Realm as JSON, keyed by "year_month" (month 1-based, not padded).
 */
public class EcgDbBean extends RealmObject {

    @PrimaryKey
    private String date;
    private String json;

    public String realmGet$date() {
        return date;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public String realmGet$json() {
        return json;
    }

    public void realmSet$json(String json) {
        this.json = json;
    }
}
