/*
 * Supplies ProfileApi from a Retrofit via AppModule.provideProfileApi, for the user profile
 * repository factory in this package. get() pulls the Retrofit anew on each call and caches
 * nothing.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.ProfileApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideProfileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    return provideProfileApi(retrofitProvider.get());
  }

  public static AppModule_ProvideProfileApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideProfileApiFactory(retrofitProvider);
  }

  public static ProfileApi provideProfileApi(Retrofit retrofit) {
    ProfileApi api = AppModule.INSTANCE.provideProfileApi(retrofit);
    // A null result from AppModule throws NullPointerException here.
    Preconditions.checkNotNull(api);
    return api;
  }
}
