/*
 * Holds the app's custom permission name as a plain string constant.
 */
package com.draverel.ehcpa;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.draverel.ehcpa.ehcpa.permission.JPUSH_MESSAGE";
    }
}
