/*
 * Pulls UserTrackDAO out of TalvoNixDB through AppModule.provideUserTrackDao; the user track
 * repository factory in this package consumes it.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.database.TalvoNixDB;
import com.talvonix.talvonix.repository.database.UserTrackDAO;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserTrackDaoFactory implements Factory<UserTrackDAO> {
  public final Provider<TalvoNixDB> dbProvider;

  public AppModule_ProvideUserTrackDaoFactory(Provider<TalvoNixDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserTrackDAO get() {
    // The database provider is consulted on every call; this factory caches neither the database
    // nor the DAO.
    return provideUserTrackDao(dbProvider.get());
  }

  public static AppModule_ProvideUserTrackDaoFactory create(Provider<TalvoNixDB> dbProvider) {
    return new AppModule_ProvideUserTrackDaoFactory(dbProvider);
  }

  /**
   * Static form for callers that already hold a TalvoNixDB.
   */
  public static UserTrackDAO provideUserTrackDao(TalvoNixDB db) {
    UserTrackDAO dao = AppModule.INSTANCE.provideUserTrackDao(db);
    // A null from AppModule throws NullPointerException.
    Preconditions.checkNotNull(dao);
    return dao;
  }
}
