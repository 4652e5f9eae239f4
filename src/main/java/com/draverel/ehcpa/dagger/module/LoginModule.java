/*
 * Dagger module with no bindings; adding it to a component contributes nothing.
 */
package com.draverel.ehcpa.dagger.module;

@dagger.Module
public class LoginModule {
}
