package com.talvonix.talvonix.di;

import android.content.Context;

import com.talvonix.talvonix.repository.database.TalvoNixDB;

import unnamed.InstanceProvider;
import unnamed.NullChecks;

/**
 * Supplies TalvoNixDB through AppModule from the application context. This factory holds no
 * database itself, so each get() calls AppModule.provideDataBase again.
 */
public final class AppModule_ProvideDataBaseFactory implements InstanceProvider {
  public final InstanceProvider<Context> appContextProvider;

  public AppModule_ProvideDataBaseFactory(InstanceProvider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TalvoNixDB get() {
    return provideDataBase(appContextProvider.get());
  }

  public static AppModule_ProvideDataBaseFactory create(InstanceProvider<Context> appContextProvider) {
    return new AppModule_ProvideDataBaseFactory(appContextProvider);
  }

  /**
   * Usable without a factory instance when a context is already at hand.
   */
  public static TalvoNixDB provideDataBase(Context appContext) {
    TalvoNixDB db = AppModule.INSTANCE.provideDataBase(appContext);
    NullChecks.checkNotNull(db);
    return db;
  }
}
