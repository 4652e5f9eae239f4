/*
 * Declares the singleton-scoped graph backed by EhModule. The inject methods fill fields on the
 * listed screens and task. The provision methods expose shared network objects, JSON parsing and
 * doctor data to components that depend on this one, as TaskComponent does.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.base.BaseActivity;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.task.FetchPatientConsultByHuidTask;
import com.draverel.ehcpa.dagger.module.EhModule;
import com.draverel.ehcpa.section.ecg.TechFragment;
import com.draverel.ehcpa.section.message.controller.activity.SystemMessageActivity;
import com.draverel.ehcpa.section.message.controller.fragment.MessageFragment;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgHistoryActivityOverride;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSummaryListActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsDetailActivity;
import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = EhModule.class)
public interface EhComponent {
  /**
   * Each target type needs its own overload, and the overload used is chosen by the argument's
   * declared type.
   */
  void inject(BaseActivity baseActivity);

  void inject(PatientSummaryListActivity patientSummaryListActivity);

  void inject(PatientsDetailActivity patientsDetailActivity);

  void inject(MessageFragment messageFragment);

  void inject(SystemMessageActivity systemMessageActivity);

  void inject(TechFragment techFragment);

  void inject(FetchPatientConsultByHuidTask fetchPatientConsultByHuidTask);

  void inject(EcgHistoryActivityOverride ecgHistoryActivityOverride);

  /**
   * TaskComponent reads this, provideGson and provideDoctorData, so renaming them changes how that
   * component gets its dependencies.
   */
  NetService provideNet();

  Retrofit provideRetrofit();

  OkHttpClient provideOkHttpClient();

  Gson provideGson();

  GlobalDoctorData provideDoctorData();
}
