/*
 * Fills the activity field of a RecordFragment.InnerSubscriber from an Activity provider, either
 * through an instance that create makes or through the static injectActivity.
 */
package com.draverel.ehcpa.section.record.controller.fragment;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordFragment_InnerSubscriber_MembersInjector
    implements MembersInjector<RecordFragment.InnerSubscriber> {
  private final Provider<Activity> activityProvider;

  public RecordFragment_InnerSubscriber_MembersInjector(Provider<Activity> activityProvider) {
    // The assert runs only when assertions are on; otherwise a null provider is stored and fails
    // at the first injection.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<RecordFragment.InnerSubscriber> create(
      Provider<Activity> activityProvider) {
    return new RecordFragment_InnerSubscriber_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(RecordFragment.InnerSubscriber instance) {
    // A null instance throws at once here, while injectActivity has no such check and fails on the
    // field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so each subscriber gets whatever Activity it returns at
    // that moment.
    instance.activity = activityProvider.get();
  }

  public static void injectActivity(
      RecordFragment.InnerSubscriber instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
