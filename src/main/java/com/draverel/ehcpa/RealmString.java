package com.draverel.ehcpa;

import io.realm.RealmObject;

/**
 * Wraps one string so a list of strings can be kept in a RealmList.
 */
public class RealmString extends RealmObject {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
