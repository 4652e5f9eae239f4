/*
 * Empty marker interface that declares no methods.
 */
package com.draverel.ehcpa.core.base;

public interface IInitilizer {
}
