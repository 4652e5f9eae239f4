/*
 * Builds a small network graph from a NetApiModule. The OkHttp client feeds Retrofit, and Retrofit
 * feeds NetService. Each of the three is DoubleCheck-cached, so every provision call on one
 * component instance returns the same object. Other components such as ResetPwdComponent take this
 * one as their NetService source.
 */
package com.draverel.ehcpa.dagger.component;

import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.dagger.module.NetApiModule;
import com.draverel.ehcpa.dagger.module.NetApiModule_ProvideNetServiceFactory;
import com.draverel.ehcpa.dagger.module.NetApiModule_ProvideOkHttpClientFactory;
import com.draverel.ehcpa.dagger.module.NetApiModule_ProvideRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetApiComponent implements NetApiComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<NetService> provideNetServiceProvider;

  private DaggerNetApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetApiModule_ProvideOkHttpClientFactory.create(builder.netApiModule));

    // Must come after the OkHttp provider is assigned, because it captures that field. Likewise
    // NetService below captures this one.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetApiModule_ProvideRetrofitFactory.create(
                builder.netApiModule, provideOkHttpClientProvider));

    this.provideNetServiceProvider =
        DoubleCheck.provider(
            NetApiModule_ProvideNetServiceFactory.create(
                builder.netApiModule, provideRetrofitProvider));
  }

  @Override
  public NetService provideNetService() {
    // The first call creates, in turn, the client, Retrofit and NetService. Later calls reuse all
    // three.
    return provideNetServiceProvider.get();
  }

  @Override
  public Retrofit provideRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient provideOkhttpClient() {
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private NetApiModule netApiModule;

    private Builder() {}

    public NetApiComponent build() {
      // A component cannot exist without its module. Passing null to netApiModule fails even
      // earlier, with a NullPointerException.
      if (netApiModule == null) {
        throw new IllegalStateException(NetApiModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetApiComponent(this);
    }

    public Builder netApiModule(NetApiModule netApiModule) {
      this.netApiModule = Preconditions.checkNotNull(netApiModule);
      return this;
    }
  }
}
