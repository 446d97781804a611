package com.talvonix.talvonix.di;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

/**
 * Middle of the network chain: a OkHttpClient from clientProvider goes in, and the API factories
 * in this package take the Retrofit that comes out. Nothing is cached.
 */
public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  public final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(clientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideRetrofitFactory(clientProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient client) {
    Retrofit retrofit = AppModule.INSTANCE.provideRetrofit(client);
    Preconditions.checkNotNull(retrofit);
    return retrofit;
  }
}
