/*
 * Holds a single public phone string, which stays null until assigned.
 */
package com.draverel.ehcpa.section.entry.model.entity;

public class EntryPhoneBean {
    public String phone;
}
