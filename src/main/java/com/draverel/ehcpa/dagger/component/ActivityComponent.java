/*
 * Declares the singleton-scoped Dagger component that builds its objects from EhModule and injects
 * fields into four types: two activities, a task and a contact list screen.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.dagger.module.EhModule;
import com.draverel.ehcpa.section.entry.controller.activity.RegisterActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity;
import com.draverel.ehcpa.section.patient.controller.task.DeletePeerTask;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {EhModule.class})
public interface ActivityComponent {
    // Each inject overload fills the @Inject fields of the object passed to it.
    void inject(RegisterActivity activity);

    void inject(DeletePeerTask task);

    void inject(MainActivity activity);

    void inject(PatientsContactsListActivity patientsContactsListActivity);
}
