/*
 * Exposes the network objects from NetApiModule, with singleton scope, to dependent components
 * such as ResetPwdComponent.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.dagger.module.NetApiModule;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = NetApiModule.class)
public interface NetApiComponent {
  NetService provideNetService();

  Retrofit provideRetrofit();

  OkHttpClient provideOkhttpClient();
}
