/*
 * Row states that are compared with ==, so a row holds only one at a time.
 */
package com.draverel.ehcpa.section.tag.model;

public interface SelectRowStatus {
    static final int ordinary = 0x00;
    static final int isChecked = 0x01;
    static final int isDisable = 0x02;

}
