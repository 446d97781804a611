package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.ProfileApi;

import retrofit2.Retrofit;

import unnamed.InstanceProvider;
import unnamed.NullChecks;

/**
 * Supplies ProfileApi from AppModule with a Retrofit from retrofitProvider. It holds no instance,
 * so every get() resolves Retrofit and calls AppModule again.
 */
public final class AppModule_ProvideProfileApiFactory implements InstanceProvider {
  public final InstanceProvider<Retrofit> retrofitProvider;

  public AppModule_ProvideProfileApiFactory(InstanceProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    return provideProfileApi(retrofitProvider.get());
  }

  public static AppModule_ProvideProfileApiFactory create(InstanceProvider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideProfileApiFactory(retrofitProvider);
  }

  public static ProfileApi provideProfileApi(Retrofit retrofit) {
    ProfileApi api = AppModule.INSTANCE.provideProfileApi(retrofit);
    NullChecks.checkNotNull(api);
    return api;
  }
}
