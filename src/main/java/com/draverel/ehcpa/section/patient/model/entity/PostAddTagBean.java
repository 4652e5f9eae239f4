/*
 * Holds an id plus two ArrayLists of name and tag strings in public fields.
 */
package com.draverel.ehcpa.section.patient.model.entity;

import java.util.ArrayList;

public class PostAddTagBean {

    public String huid;
    public ArrayList<String> names;
    public ArrayList<String> tags;
}
