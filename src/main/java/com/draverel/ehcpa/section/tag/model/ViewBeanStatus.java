/*
 * The two states that TagUserView toggles between; in EDITABLE, a click removes the tag.
 */
package com.draverel.ehcpa.section.tag.model;

public interface ViewBeanStatus {
    public static final int EDITABLE = 0x01;
    public static final int DISEDITBLE = 0x00;
}
