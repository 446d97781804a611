/*
 * Supplies LoginApi for Dagger by handing a Retrofit to AppModule.provideApi. get() asks
 * retrofitProvider anew on every call and stores nothing.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.api.LoginApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiFactory implements Factory<LoginApi> {
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static AppModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiFactory(retrofitProvider);
  }

  public static LoginApi provideApi(Retrofit retrofit) {
    LoginApi api = AppModule.INSTANCE.provideApi(retrofit);
    // Throws NullPointerException if AppModule returned null, so a null never reaches an injection
    // site.
    Preconditions.checkNotNull(api);
    return api;
  }
}
