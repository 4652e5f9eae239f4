/*
 * Builds and holds one object graph for the main application module, and uses it to fill the
 * injected fields of activities, fragments and a fetch task. The builder must be given an
 * EhModule. The constructor then runs initialize once. It wires one provider per dependency, and
 * later providers take earlier ones as inputs: OkHttp client, then Retrofit, then NetService. Most
 * providers are wrapped in DoubleCheck, so each one is created on first use and then shared for
 * the life of this component instance. Realm and Observable are built anew on every request.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.base.BaseActivity;
import com.draverel.ehcpa.core.base.BaseActivity_MembersInjector;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.task.FetchPatientConsultByHuidTask;
import com.draverel.ehcpa.core.net.task.FetchPatientConsultByHuidTask_MembersInjector;
import com.draverel.ehcpa.dagger.module.EhModule;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideGlobalDoctorDataFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideGsonFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideNetServiceFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideObservableFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideOkHttpClientFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideRealmFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideRetrofitFactory;
import com.draverel.ehcpa.section.ecg.TechFragment;
import com.draverel.ehcpa.section.ecg.TechFragment_MembersInjector;
import com.draverel.ehcpa.section.message.controller.activity.SystemMessageActivity;
import com.draverel.ehcpa.section.message.controller.activity.SystemMessageActivity_MembersInjector;
import com.draverel.ehcpa.section.message.controller.fragment.MessageFragment;
import com.draverel.ehcpa.section.message.controller.fragment.MessageFragment_MembersInjector;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgHistoryActivityOverride;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgHistoryActivityOverride_MembersInjector;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSummaryListActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientSummaryListActivity_MembersInjector;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsDetailActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsDetailActivity_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Observable;

public final class DaggerEhComponent implements EhComponent {
  /**
   * Cached by DoubleCheck per component instance, so Retrofit and every injected target get the
   * same client. A second component built from another builder call gets a separate client.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<NetService> provideNetServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so each get(), and therefore each injection, asks EhModule for a
   * fresh Realm instead of reusing one.
   */
  private Provider<Realm> provideRealmProvider;

  private Provider<GlobalDoctorData> provideGlobalDoctorDataProvider;

  private Provider<Gson> provideGsonProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Raw type and uncached: every PatientSummaryListActivity injection gets a newly built
   * Observable from the module.
   */
  private Provider<Observable> provideObservableProvider;

  private MembersInjector<PatientSummaryListActivity> patientSummaryListActivityMembersInjector;

  private MembersInjector<PatientsDetailActivity> patientsDetailActivityMembersInjector;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private MembersInjector<SystemMessageActivity> systemMessageActivityMembersInjector;

  private MembersInjector<TechFragment> techFragmentMembersInjector;

  private MembersInjector<FetchPatientConsultByHuidTask>
      fetchPatientConsultByHuidTaskMembersInjector;

  private MembersInjector<EcgHistoryActivityOverride> ecgHistoryActivityOverrideMembersInjector;

  private DaggerEhComponent(Builder builder) {
    // Runs only when JVM assertions are enabled. Builder.build has already rejected a missing
    // module, and it always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(EhModule_ProvideOkHttpClientFactory.create(builder.ehModule));

    // Depends on the OkHttp provider assigned just above, so the first Retrofit built pulls, and
    // thereby creates, the shared client.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            EhModule_ProvideRetrofitFactory.create(builder.ehModule, provideOkHttpClientProvider));

    this.provideNetServiceProvider =
        DoubleCheck.provider(
            EhModule_ProvideNetServiceFactory.create(builder.ehModule, provideRetrofitProvider));

    this.provideRealmProvider = EhModule_ProvideRealmFactory.create(builder.ehModule);

    this.provideGlobalDoctorDataProvider =
        DoubleCheck.provider(EhModule_ProvideGlobalDoctorDataFactory.create(builder.ehModule));

    this.provideGsonProvider =
        DoubleCheck.provider(EhModule_ProvideGsonFactory.create(builder.ehModule));

    // The injector keeps providers rather than values, so every injectMembers call reads them at
    // that moment. Cached singletons come back identical, while Realm comes back new each time.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideNetServiceProvider,
            provideRealmProvider,
            provideGlobalDoctorDataProvider,
            provideOkHttpClientProvider,
            provideGsonProvider);

    // Needs both NetService and GlobalDoctorData providers, so it must follow their assignments.
    this.provideObservableProvider =
        EhModule_ProvideObservableFactory.create(
            builder.ehModule, provideNetServiceProvider, provideGlobalDoctorDataProvider);

    this.patientSummaryListActivityMembersInjector =
        PatientSummaryListActivity_MembersInjector.create(
            provideNetServiceProvider,
            provideRealmProvider,
            provideGlobalDoctorDataProvider,
            provideOkHttpClientProvider,
            provideGsonProvider,
            provideObservableProvider);

    this.patientsDetailActivityMembersInjector =
        PatientsDetailActivity_MembersInjector.create(
            provideNetServiceProvider,
            provideRealmProvider,
            provideGlobalDoctorDataProvider,
            provideOkHttpClientProvider,
            provideGsonProvider);

    // MessageFragment only receives the doctor data, the same cached instance the activities see.
    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(provideGlobalDoctorDataProvider);

    this.systemMessageActivityMembersInjector =
        SystemMessageActivity_MembersInjector.create(
            provideNetServiceProvider, provideGlobalDoctorDataProvider);

    this.techFragmentMembersInjector =
        TechFragment_MembersInjector.create(provideNetServiceProvider, provideGlobalDoctorDataProvider);

    this.fetchPatientConsultByHuidTaskMembersInjector =
        FetchPatientConsultByHuidTask_MembersInjector.create(
            provideNetServiceProvider, provideGlobalDoctorDataProvider);

    this.ecgHistoryActivityOverrideMembersInjector =
        EcgHistoryActivityOverride_MembersInjector.create(
            provideNetServiceProvider,
            provideRealmProvider,
            provideGlobalDoctorDataProvider,
            provideOkHttpClientProvider,
            provideGsonProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Java picks the inject overload from the static type of the argument. An object held as
    // BaseActivity lands here and gets only BaseActivity's fields, even if its class has its own
    // overload.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(PatientSummaryListActivity patientSummaryListActivity) {
    patientSummaryListActivityMembersInjector.injectMembers(patientSummaryListActivity);
  }

  @Override
  public void inject(PatientsDetailActivity patientsDetailActivity) {
    patientsDetailActivityMembersInjector.injectMembers(patientsDetailActivity);
  }

  @Override
  public void inject(MessageFragment messageFragment) {
    messageFragmentMembersInjector.injectMembers(messageFragment);
  }

  @Override
  public void inject(SystemMessageActivity systemMessageActivity) {
    systemMessageActivityMembersInjector.injectMembers(systemMessageActivity);
  }

  @Override
  public void inject(TechFragment techFragment) {
    techFragmentMembersInjector.injectMembers(techFragment);
  }

  @Override
  public void inject(FetchPatientConsultByHuidTask fetchPatientConsultByHuidTask) {
    fetchPatientConsultByHuidTaskMembersInjector.injectMembers(fetchPatientConsultByHuidTask);
  }

  @Override
  public void inject(EcgHistoryActivityOverride ecgHistoryActivityOverride) {
    ecgHistoryActivityOverrideMembersInjector.injectMembers(ecgHistoryActivityOverride);
  }

  @Override
  public NetService provideNet() {
    // Returns the DoubleCheck-cached instance, so repeated calls on one component give the same
    // NetService. Components that depend on EhComponent read through these provision methods.
    return provideNetServiceProvider.get();
  }

  @Override
  public Retrofit provideRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient provideOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public Gson provideGson() {
    return provideGsonProvider.get();
  }

  @Override
  public GlobalDoctorData provideDoctorData() {
    return provideGlobalDoctorDataProvider.get();
  }

  public static final class Builder {
    private EhModule ehModule;

    private Builder() {}

    public EhComponent build() {
      // Only catches a setter that was never called, since ehModule(null) already throws from
      // checkNotNull.
      if (ehModule == null) {
        throw new IllegalStateException(EhModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerEhComponent(this);
    }

    public Builder ehModule(EhModule ehModule) {
      this.ehModule = Preconditions.checkNotNull(ehModule);
      return this;
    }
  }
}
