/*
 * Holds a single int constant, FROM_PATIENT_DETAIL = 10, for callers to compare against.
 */
package com.draverel.ehcpa.core.base.inter;

public interface ChatTransConstants {
    int FROM_PATIENT_DETAIL = 10;
}
