/*
 * Stores a tag as a Realm object keyed by huid with a tagName. It has no getters or setters, so
 * callers use the public fields or the realmGet$/realmSet$ methods.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.RealmObject;
import io.realm.TagBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class TagBean extends RealmObject implements TagBeanRealmProxyInterface {

    @PrimaryKey
    public String huid;
    public String tagName;

    @Override
    public String realmGet$huid() {
        return huid;
    }

    @Override
    public String realmGet$tagName() {
        return tagName;
    }

    @Override
    public void realmSet$huid(String huid) {
        this.huid = huid;
    }

    @Override
    public void realmSet$tagName(String tagName) {
        this.tagName = tagName;
    }
}
