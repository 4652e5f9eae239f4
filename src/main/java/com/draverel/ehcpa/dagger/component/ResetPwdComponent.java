/*
 * Dagger component, under the custom scope annotation, that supplies and injects ResetPassWordTask
 * from ResetPwdModule, with further bindings from NetApiComponent.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.net.task.ResetPassWordTask;
import com.draverel.ehcpa.dagger.module.ResetPwdModule;
import com.draverel.ehcpa.dagger.scope;

import dagger.Component;

@scope
@Component(dependencies = NetApiComponent.class,modules = ResetPwdModule.class)
public interface ResetPwdComponent {
    void inject(ResetPassWordTask resetPassWordTask);
    ResetPassWordTask provideResetTask();
}
