/*
 * Data holder with a single public brief string field.
 */
package com.draverel.ehcpa.section.mine.model.enity;

public class IntroducePatchBean {

    public String brief;


}
