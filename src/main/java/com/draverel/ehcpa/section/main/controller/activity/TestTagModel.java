/*
 * A Realm-stored record keyed by huid, with a name and a list of related RealmString values,
 * exposed through plain getters and setters.
 */
package com.draverel.ehcpa.section.main.controller.activity;

import com.draverel.ehcpa.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TestTagModel extends RealmObject{

    /**
     * Realm uses this field as the primary key, so each stored object needs a distinct huid.
     */
    @PrimaryKey
    private String huid; //用户的id
    private String name; //用户的名字
    private RealmList<RealmString> peers; //用户关联的对象

    public String getHuid() {
        return huid;
    }

    public void setHuid(String huid) {
        this.huid = huid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<RealmString> getPeers() {
        return peers;
    }

    public void setPeers(RealmList<RealmString> peers) {
        this.peers = peers;
    }
}
