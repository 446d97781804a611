/*
 * Supplies the OkHttpClient at the start of the network chain. It needs no inputs, so one shared
 * factory instance serves every caller of create().
 */
package com.talvonix.talvonix.di;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The holder class defers building the shared factory until create() first touches it, through
   * the JVM's lazy class initialization.
   */
  public static final class InstanceHolder {
    public static final AppModule_ProvideOkhttpClientFactory INSTANCE = new AppModule_ProvideOkhttpClientFactory();
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient();
  }

  public static AppModule_ProvideOkhttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkhttpClient() {
    OkHttpClient client = AppModule.INSTANCE.provideOkhttpClient();
    Preconditions.checkNotNull(client);
    return client;
  }
}
