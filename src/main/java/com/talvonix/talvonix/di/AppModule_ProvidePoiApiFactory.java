/*
 * Supplies POIApi, built by AppModule.providePoiApi from a Retrofit; the SurveysNewRepository
 * factory in this package consumes it.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.POIApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePoiApiFactory implements Factory<POIApi> {
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidePoiApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public POIApi get() {
    return providePoiApi(retrofitProvider.get());
  }

  public static AppModule_ProvidePoiApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePoiApiFactory(retrofitProvider);
  }

  public static POIApi providePoiApi(Retrofit retrofit) {
    POIApi api = AppModule.INSTANCE.providePoiApi(retrofit);
    // Rejects a null API with NullPointerException before it can be injected.
    Preconditions.checkNotNull(api);
    return api;
  }
}
