/*
 * Supplies UserTrackApi from a Retrofit via AppModule.provideUserTrackApi; both the user track and
 * the supervisor track repository factories in this package take it. The factory holds only the
 * Retrofit provider and asks it on each get().
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.UserTrackApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserTrackApiFactory implements Factory<UserTrackApi> {
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUserTrackApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserTrackApi get() {
    return provideUserTrackApi(retrofitProvider.get());
  }

  public static AppModule_ProvideUserTrackApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUserTrackApiFactory(retrofitProvider);
  }

  public static UserTrackApi provideUserTrackApi(Retrofit retrofit) {
    UserTrackApi api = AppModule.INSTANCE.provideUserTrackApi(retrofit);
    // A null API throws NullPointerException here.
    Preconditions.checkNotNull(api);
    return api;
  }
}
