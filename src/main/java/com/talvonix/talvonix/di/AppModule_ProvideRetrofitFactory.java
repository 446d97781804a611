package com.talvonix.talvonix.di;

import retrofit2.Retrofit;

import unnamed.InstanceProvider;
import unnamed.NetworkClient;
import unnamed.NullChecks;

/**
 * Middle of the network chain: a NetworkClient from clientProvider goes in, and the API factories
 * in this package take the Retrofit that comes out. Nothing is cached.
 */
public final class AppModule_ProvideRetrofitFactory implements InstanceProvider {
  public final InstanceProvider<NetworkClient> clientProvider;

  public AppModule_ProvideRetrofitFactory(InstanceProvider<NetworkClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(clientProvider.get());
  }

  public static AppModule_ProvideRetrofitFactory create(InstanceProvider<NetworkClient> clientProvider) {
    return new AppModule_ProvideRetrofitFactory(clientProvider);
  }

  public static Retrofit provideRetrofit(NetworkClient client) {
    Retrofit retrofit = AppModule.INSTANCE.provideRetrofit(client);
    NullChecks.checkNotNull(retrofit);
    return retrofit;
  }
}
