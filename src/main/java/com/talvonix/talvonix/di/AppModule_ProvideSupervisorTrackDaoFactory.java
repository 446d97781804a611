/*
 * Extracts SupervisorTrackDAO from TalvoNixDB through AppModule, and the result feeds the
 * supervisor track repository factory in this package. get() resolves dbProvider first, so
 * building the DAO also builds or fetches the database.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.database.SupervisorTrackDAO;
import com.talvonix.talvonix.repository.database.TalvoNixDB;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSupervisorTrackDaoFactory implements Factory<SupervisorTrackDAO> {
  public final Provider<TalvoNixDB> dbProvider;

  public AppModule_ProvideSupervisorTrackDaoFactory(Provider<TalvoNixDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SupervisorTrackDAO get() {
    return provideSupervisorTrackDao(dbProvider.get());
  }

  public static AppModule_ProvideSupervisorTrackDaoFactory create(Provider<TalvoNixDB> dbProvider) {
    return new AppModule_ProvideSupervisorTrackDaoFactory(dbProvider);
  }

  /**
   * Static form for callers that already hold a TalvoNixDB.
   */
  public static SupervisorTrackDAO provideSupervisorTrackDao(TalvoNixDB db) {
    SupervisorTrackDAO dao = AppModule.INSTANCE.provideSupervisorTrackDao(db);
    // A null DAO throws NullPointerException here instead of reaching the repository.
    Preconditions.checkNotNull(dao);
    return dao;
  }
}
