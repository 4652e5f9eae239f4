/*
 * Declares an empty public class with no fields or methods.
 */
package com.draverel.ehcpa.section.report;

public class ReportTask {
}
