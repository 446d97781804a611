package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.UserTrackApi;

import retrofit2.Retrofit;

import unnamed.InstanceProvider;
import unnamed.NullChecks;

/**
 * Supplies UserTrackApi from AppModule with a Retrofit from retrofitProvider. The supervisor track
 * and user track repository factories in this package both take this API type.
 */
public final class AppModule_ProvideUserTrackApiFactory implements InstanceProvider {
  public final InstanceProvider<Retrofit> retrofitProvider;

  public AppModule_ProvideUserTrackApiFactory(InstanceProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserTrackApi get() {
    return provideUserTrackApi(retrofitProvider.get());
  }

  public static AppModule_ProvideUserTrackApiFactory create(InstanceProvider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUserTrackApiFactory(retrofitProvider);
  }

  public static UserTrackApi provideUserTrackApi(Retrofit retrofit) {
    UserTrackApi api = AppModule.INSTANCE.provideUserTrackApi(retrofit);
    NullChecks.checkNotNull(api);
    return api;
  }
}
