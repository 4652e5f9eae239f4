/*
 * Singleton-scoped Dagger component over UserModule that declares no injection or provision
 * methods.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.dagger.module.UserModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {UserModule.class})
@Singleton
public interface UserComponent {
}
