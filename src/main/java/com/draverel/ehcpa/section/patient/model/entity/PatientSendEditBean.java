/*
 * Serializable holder of an id, a name and a peer list, all in public fields.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import java.io.Serializable;
import java.util.List;

public class PatientSendEditBean implements Serializable{
    public String huid;
    public String name;
    public List<String> peers;
}
