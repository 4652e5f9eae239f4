/*
 * Realm-stored consult row keyed by huid, holding accept time and patient huid as strings.
 */
package com.draverel.ehcpa.section.record.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ConsultDbModel extends RealmObject {

    @PrimaryKey
    public String huid;
    public String accept_time;
    public String patientHuid;
}
