/*
 * Carries a single public note string, accessed directly and null until assigned.
 */
package com.draverel.ehcpa.core.net;

public class PostNote {
    public String note;
}
