/*
 * Declares the FetchPatientInfoTask class, which has no fields or methods.
 */
package com.draverel.ehcpa.core.net.task;

public class FetchPatientInfoTask {
}
