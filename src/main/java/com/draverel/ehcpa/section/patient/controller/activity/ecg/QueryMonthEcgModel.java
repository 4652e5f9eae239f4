/*
 * Plain holder for a from and a to java.sql.Date.
 */
package com.draverel.ehcpa.section.patient.controller.activity.ecg;

import java.sql.Date;

public class QueryMonthEcgModel {
    public Date from;
    public Date to;
}
