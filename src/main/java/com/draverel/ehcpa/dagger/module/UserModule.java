/*
 * Declares an empty Dagger module, so it contributes no bindings.
 */
package com.draverel.ehcpa.dagger.module;

import dagger.Module;

@Module
public class UserModule {
}
