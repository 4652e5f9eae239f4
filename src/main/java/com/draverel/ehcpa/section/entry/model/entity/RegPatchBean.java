/*
 * Declares an empty class with no fields, only the implicit default constructor.
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class RegPatchBean {
}
