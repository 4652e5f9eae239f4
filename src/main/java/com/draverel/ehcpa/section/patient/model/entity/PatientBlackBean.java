package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.PatientBlackBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Local record of a blacklisted patient: only the huid, stored in Realm under that key.
 */
public class PatientBlackBean extends RealmObject implements PatientBlackBeanRealmProxyInterface {

    @PrimaryKey
    private String huid;

    public PatientBlackBean() {
    }

    public String getHuid() {
        return realmGet$huid();
    }

    public void setHuid(String huid) {
        realmSet$huid(huid);
    }

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public void realmSet$huid(String huid) {
        this.huid = huid;
    }
}
