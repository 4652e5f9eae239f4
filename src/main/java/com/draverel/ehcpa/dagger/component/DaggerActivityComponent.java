/*
 * Implements ActivityComponent by wiring the objects EhModule provides into the four injectable
 * types. build() requires an EhModule, and initialize then creates one Provider per dependency,
 * each before any provider or injector that uses it. DoubleCheck wrapping makes OkHttpClient,
 * Retrofit, Gson, NetService and GlobalDoctorData single instances for each component. Realm is
 * instead produced by its factory on every request.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.dagger.module.EhModule;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideGlobalDoctorDataFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideGsonFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideNetServiceFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideOkHttpClientFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideRealmFactory;
import com.draverel.ehcpa.dagger.module.EhModule_ProvideRetrofitFactory;
import com.draverel.ehcpa.section.entry.controller.activity.RegisterActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity;
import com.draverel.ehcpa.section.main.controller.activity.MainActivity_MembersInjector;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity;
import com.draverel.ehcpa.section.patient.controller.activity.patients.PatientsContactsListActivity_MembersInjector;
import com.draverel.ehcpa.section.patient.controller.task.DeletePeerTask;
import com.draverel.ehcpa.section.patient.controller.task.DeletePeerTask_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerActivityComponent implements ActivityComponent {
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private MembersInjector<DeletePeerTask> deletePeerTaskMembersInjector;
    private Provider<Gson> provideGsonProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<NetService> provideNetServiceProvider;
    /**
     * Not wrapped in DoubleCheck, so every injection that needs a Realm calls the module again.
     */
    private Provider<Realm> provideRealmProvider;
    private Provider<GlobalDoctorData> provideGlobalDoctorDataProvider;
    private MembersInjector<PatientsContactsListActivity> patientsContactsListActivityMembersInjector;

    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Collects the module before construction; the component cannot be created without going
     * through build().
     */
    public static final class Builder {
        private EhModule ehModule;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException if ehModule(...) was never called, because every
         * provider below depends on the module.
         */
        public ActivityComponent build() {
            if (ehModule == null) {
                throw new IllegalStateException(EhModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder ehModule(EhModule ehModule) {
            // checkNotNull rejects a null module at the moment it is set rather than later in
            // build().
            this.ehModule = Preconditions.checkNotNull(ehModule);
            return this;
        }
    }

    /**
     * The order of assignments matters: a provider or injector passed in here must already be
     * assigned, otherwise it would receive null.
     */
    private void initialize(final Builder builder) {

        this.provideOkHttpClientProvider = DoubleCheck.provider(EhModule_ProvideOkHttpClientFactory.create(builder.ehModule));

        // Reads provideOkHttpClientProvider, so it must stay after the OkHttpClient line.
        this.provideRetrofitProvider =
                DoubleCheck.provider(EhModule_ProvideRetrofitFactory.create(
                        builder.ehModule, provideOkHttpClientProvider));

        // DeletePeerTask only receives Retrofit.
        this.deletePeerTaskMembersInjector =
                DeletePeerTask_MembersInjector.create(provideRetrofitProvider);

        this.provideGsonProvider =
                DoubleCheck.provider(EhModule_ProvideGsonFactory.create(builder.ehModule));

        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(provideGsonProvider);

        // NetService is built from the shared Retrofit, which in turn uses the shared
        // OkHttpClient.
        this.provideNetServiceProvider =
                DoubleCheck.provider(EhModule_ProvideNetServiceFactory.create(
                        builder.ehModule, provideRetrofitProvider));

        this.provideRealmProvider =
                EhModule_ProvideRealmFactory.create(builder.ehModule);

        this.provideGlobalDoctorDataProvider =
                DoubleCheck.provider(EhModule_ProvideGlobalDoctorDataFactory.create(builder.ehModule));

        // Needs five providers assigned above, so it comes last.
        this.patientsContactsListActivityMembersInjector =
                PatientsContactsListActivity_MembersInjector.create(
                        provideNetServiceProvider,
                        provideRealmProvider,
                        provideGlobalDoctorDataProvider,
                        provideOkHttpClientProvider,
                        provideGsonProvider);
    }

    @Override
    public void inject(RegisterActivity activity) {
        // The no-op injector does nothing, so this call leaves RegisterActivity unchanged.
        MembersInjectors.<RegisterActivity>noOp().injectMembers(activity);
    }

    @Override
    public void inject(DeletePeerTask task) {
        deletePeerTaskMembersInjector.injectMembers(task);
    }

    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PatientsContactsListActivity patientsContactsListActivity) {
        patientsContactsListActivityMembersInjector.injectMembers(patientsContactsListActivity);
    }
}
