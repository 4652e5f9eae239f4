/*
 * Dagger component under the custom scope that injects MySettingActivity and SendDevicePushTask
 * with TaskModule's push Observables; NetService, Gson and GlobalDoctorData come from EhComponent.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.dagger.module.TaskModule;
import com.draverel.ehcpa.dagger.scope;
import com.draverel.ehcpa.section.mine.controller.activity.MySettingActivity;
import com.draverel.ehcpa.section.record.SendDevicePushTask;

import dagger.Component;

@scope
@Component(dependencies = EhComponent.class,modules =  TaskModule.class)
public interface TaskComponent {
    void inject(MySettingActivity mySettingActivity);
    void inject(SendDevicePushTask sendDevicePushTask);
}
