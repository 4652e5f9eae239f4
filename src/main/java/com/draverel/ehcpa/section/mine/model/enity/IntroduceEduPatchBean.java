/*
 * Data holder with a single public education string field.
 */
package com.draverel.ehcpa.section.mine.model.enity;

public class IntroduceEduPatchBean {

    public String education;


}
