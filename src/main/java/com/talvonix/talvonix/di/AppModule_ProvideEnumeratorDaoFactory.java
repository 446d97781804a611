/*
 * Gets EnumeratorDAO out of a TalvoNixDB through AppModule.provideEnumeratorDao; the DAO then
 * feeds the authentication and user profile repository factories in this package.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.database.EnumeratorDAO;
import com.talvonix.talvonix.repository.database.TalvoNixDB;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEnumeratorDaoFactory implements Factory<EnumeratorDAO> {
  public final Provider<TalvoNixDB> dbProvider;

  public AppModule_ProvideEnumeratorDaoFactory(Provider<TalvoNixDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EnumeratorDAO get() {
    // Asks dbProvider for the database on every call, so each DAO request also goes through the
    // database provider.
    return provideEnumeratorDao(dbProvider.get());
  }

  public static AppModule_ProvideEnumeratorDaoFactory create(Provider<TalvoNixDB> dbProvider) {
    return new AppModule_ProvideEnumeratorDaoFactory(dbProvider);
  }

  /**
   * Static form for callers that already hold a TalvoNixDB.
   */
  public static EnumeratorDAO provideEnumeratorDao(TalvoNixDB db) {
    EnumeratorDAO dao = AppModule.INSTANCE.provideEnumeratorDao(db);
    Preconditions.checkNotNull(dao);
    return dao;
  }
}
