/*
 * Data holder with a single public description string field.
 */
package com.draverel.ehcpa.section.mine.model.enity;

public class IntroduceDesPatchBean {

    public String description;


}
