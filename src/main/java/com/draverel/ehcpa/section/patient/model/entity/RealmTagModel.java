/*
 * Stores one tag, a huid key and a name, as a Realm object that is also Serializable; its getters
 * and setters go through the realmGet$/realmSet$ pairs.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.RealmObject;
import io.realm.RealmTagModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class RealmTagModel extends RealmObject implements Serializable, RealmTagModelRealmProxyInterface {

    /**
     * Primary key; the fields are public, so code that assigns them directly bypasses the
     * realmSet$ methods.
     */
    @PrimaryKey
    public String huid;
    public String name;

    public String getHuid() {
        return realmGet$huid();
    }

    public void setHuid(String huid) {
        realmSet$huid(huid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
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
    public void realmSet$huid(String huid) {
        this.huid = huid;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
