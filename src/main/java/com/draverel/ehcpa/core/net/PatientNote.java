/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.draverel.ehcpa.core.net;

public class PatientNote {
}
