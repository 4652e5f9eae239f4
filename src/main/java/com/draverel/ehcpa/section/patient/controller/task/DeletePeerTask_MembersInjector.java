/*
 * Fills DeletePeerTask's retrofit field from a Provider, the shape Dagger generates for a
 * member-injected class. create wraps a provider in a new injector. injectMembers rejects a null
 * instance and then assigns the field, while injectRetrofit makes the same assignment statically
 * without that null check.
 */
package com.draverel.ehcpa.section.patient.controller.task;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 *
 * Class @DeletePeerTask_MembersInjector implements for auto create code by dagger.
 *
 */
public final class DeletePeerTask_MembersInjector implements MembersInjector<DeletePeerTask> {
  private final Provider<Retrofit> retrofitProvider;

  public DeletePeerTask_MembersInjector(Provider<Retrofit> retrofitProvider) {  
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails later at get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DeletePeerTask> create(Provider<Retrofit> retrofitProvider) {  
      return new DeletePeerTask_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(DeletePeerTask instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Calls get on every injection, so each instance receives whatever the provider returns,
    // whether shared or new.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      DeletePeerTask instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }
}
