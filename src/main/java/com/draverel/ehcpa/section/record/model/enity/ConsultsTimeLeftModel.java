/*
 * Gson- or code-filled holder for a single remaining-time value.
 */
package com.draverel.ehcpa.section.record.model.enity;

public class ConsultsTimeLeftModel {

    /**
     * Kept as a float with no unit in the code. A JSON number such as 12.5 maps directly into it.
     */
    public float timeleft;
}
