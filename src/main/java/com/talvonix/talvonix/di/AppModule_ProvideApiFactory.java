package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.LoginApi;

import retrofit2.Retrofit;

import unnamed.InstanceProvider;
import unnamed.NullChecks;

/**
 * Supplies LoginApi from AppModule using a Retrofit from retrofitProvider. No instance is kept, so
 * every get() asks the provider and AppModule again.
 */
public final class AppModule_ProvideApiFactory implements InstanceProvider {
  public final InstanceProvider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiFactory(InstanceProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static AppModule_ProvideApiFactory create(InstanceProvider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiFactory(retrofitProvider);
  }

  public static LoginApi provideApi(Retrofit retrofit) {
    LoginApi api = AppModule.INSTANCE.provideApi(retrofit);
    NullChecks.checkNotNull(api);
    return api;
  }
}
