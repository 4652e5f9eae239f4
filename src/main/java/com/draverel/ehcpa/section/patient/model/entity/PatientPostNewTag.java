/*
 * Holds a peer list and a name in public fields, both set by the constructor.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import java.util.List;

public class PatientPostNewTag {

    public List<String> peers;
    public String name;

    public PatientPostNewTag(List<String> stringList, String text) {
        peers = stringList;
        name = text;
    }
}
