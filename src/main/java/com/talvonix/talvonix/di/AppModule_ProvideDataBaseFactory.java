/*
 * Turns an application Context into the TalvoNixDB that the DAO factories in this package read
 * through their dbProvider.
 */
package com.talvonix.talvonix.di;

import android.content.Context;

import com.talvonix.talvonix.repository.database.TalvoNixDB;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies TalvoNixDB through AppModule from the application context. This factory holds no
 * database itself, so each get() calls AppModule.provideDataBase again.
 */
public final class AppModule_ProvideDataBaseFactory implements Factory<TalvoNixDB> {
  public final Provider<Context> appContextProvider;

  public AppModule_ProvideDataBaseFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TalvoNixDB get() {
    // Whether the same database comes back on each call depends on AppModule.provideDataBase and
    // on scoping outside this class.
    return provideDataBase(appContextProvider.get());
  }

  public static AppModule_ProvideDataBaseFactory create(Provider<Context> appContextProvider) {
    return new AppModule_ProvideDataBaseFactory(appContextProvider);
  }

  public static TalvoNixDB provideDataBase(Context appContext) {
    TalvoNixDB db = AppModule.INSTANCE.provideDataBase(appContext);
    // A null from AppModule becomes a NullPointerException here rather than a later failure in a
    // DAO factory.
    Preconditions.checkNotNull(db);
    return db;
  }
}
