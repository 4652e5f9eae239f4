/*
 * Dagger component that injects RecordFragment.InnerSubscriber from SubModule, whose only binding
 * is the constructor's Activity.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.dagger.module.SubModule;
import com.draverel.ehcpa.section.record.controller.fragment.RecordFragment;

import dagger.Component;

@Component(modules = SubModule.class)
public interface SubscriberComponent {
    void inject(RecordFragment.InnerSubscriber subscriber);
}
