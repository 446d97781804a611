package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.database.TalvoNixDB;
import com.talvonix.talvonix.repository.database.UserTrackDAO;

import unnamed.InstanceProvider;
import unnamed.NullChecks;

/**
 * Obtains UserTrackDAO from AppModule using the database from dbProvider. Nothing is cached here,
 * so each get() asks dbProvider again.
 */
public final class AppModule_ProvideUserTrackDaoFactory implements InstanceProvider {
  public final InstanceProvider<TalvoNixDB> dbProvider;

  public AppModule_ProvideUserTrackDaoFactory(InstanceProvider<TalvoNixDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserTrackDAO get() {
    return provideUserTrackDao(dbProvider.get());
  }

  public static AppModule_ProvideUserTrackDaoFactory create(InstanceProvider<TalvoNixDB> dbProvider) {
    return new AppModule_ProvideUserTrackDaoFactory(dbProvider);
  }

  /**
   * Static form for callers that already hold a TalvoNixDB.
   */
  public static UserTrackDAO provideUserTrackDao(TalvoNixDB db) {
    UserTrackDAO dao = AppModule.INSTANCE.provideUserTrackDao(db);
    NullChecks.checkNotNull(dao);
    return dao;
  }
}
