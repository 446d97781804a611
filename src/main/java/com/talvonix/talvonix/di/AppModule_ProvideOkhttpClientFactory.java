package com.talvonix.talvonix.di;

import unnamed.InstanceProvider;
import unnamed.NetworkClient;
import unnamed.NullChecks;

/**
 * Has no dependencies, so create() always returns one shared instance. get() still asks AppModule
 * for a client on every call.
 */
public final class AppModule_ProvideOkhttpClientFactory implements InstanceProvider {
  public static final class InstanceHolder {
    public static final AppModule_ProvideOkhttpClientFactory INSTANCE = new AppModule_ProvideOkhttpClientFactory();
  }

  @Override
  public NetworkClient get() {
    return provideOkhttpClient();
  }

  public static AppModule_ProvideOkhttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkClient provideOkhttpClient() {
    NetworkClient client = AppModule.INSTANCE.provideOkhttpClient();
    NullChecks.checkNotNull(client);
    return client;
  }
}
