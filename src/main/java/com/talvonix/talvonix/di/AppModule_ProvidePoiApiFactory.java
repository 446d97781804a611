package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.POIApi;

import retrofit2.Retrofit;

import unnamed.InstanceProvider;
import unnamed.NullChecks;

/**
 * Supplies POIApi from AppModule with a Retrofit from retrofitProvider. No instance is kept, so
 * each get() asks the provider and AppModule again.
 */
public final class AppModule_ProvidePoiApiFactory implements InstanceProvider {
  public final InstanceProvider<Retrofit> retrofitProvider;

  public AppModule_ProvidePoiApiFactory(InstanceProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public POIApi get() {
    return providePoiApi(retrofitProvider.get());
  }

  public static AppModule_ProvidePoiApiFactory create(InstanceProvider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidePoiApiFactory(retrofitProvider);
  }

  public static POIApi providePoiApi(Retrofit retrofit) {
    POIApi api = AppModule.INSTANCE.providePoiApi(retrofit);
    NullChecks.checkNotNull(api);
    return api;
  }
}
