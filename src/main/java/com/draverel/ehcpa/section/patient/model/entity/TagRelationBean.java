/*
 * Links one tag to one peer through their huids, stored as a Realm object under a numeric index
 * key. Nothing here stops the same pair from appearing under different indexes.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import io.realm.RealmObject;
import io.realm.TagRelationBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class TagRelationBean extends RealmObject implements TagRelationBeanRealmProxyInterface {
    /**
     * Primary key; callers must supply a distinct index for each relation, since none is generated
     * here.
     */
    @PrimaryKey
    public long index;
    public String tagHuid;
    public String peerHuid;

    @Override
    public long realmGet$index() {
        return index;
    }

    @Override
    public String realmGet$peerHuid() {
        return peerHuid;
    }

    @Override
    public String realmGet$tagHuid() {
        return tagHuid;
    }

    @Override
    public void realmSet$index(long index) {
        this.index = index;
    }

    @Override
    public void realmSet$peerHuid(String peerHuid) {
        this.peerHuid = peerHuid;
    }

    @Override
    public void realmSet$tagHuid(String tagHuid) {
        this.tagHuid = tagHuid;
    }
}
