/*
 * Combines the user track API with the supervisor track DAO into a SupervisorTrackRepository
 * through AppModule.provideSupervisorTrackRepo. The API comes from the Retrofit chain and the DAO
 * from the database chain, so each get() call draws on both. The factory keeps only its two
 * providers.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.SupervisorTrackRepository;
import com.talvonix.talvonix.repository.api.UserTrackApi;
import com.talvonix.talvonix.repository.database.SupervisorTrackDAO;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSupervisorTrackRepoFactory implements Factory<SupervisorTrackRepository> {
  public final Provider<UserTrackApi> userTrackApiProvider;

  public final Provider<SupervisorTrackDAO> supervisorTrackDAOProvider;

  public AppModule_ProvideSupervisorTrackRepoFactory(Provider<UserTrackApi> userTrackApiProvider,
      Provider<SupervisorTrackDAO> supervisorTrackDAOProvider) {
    this.userTrackApiProvider = userTrackApiProvider;
    this.supervisorTrackDAOProvider = supervisorTrackDAOProvider;
  }

  @Override
  public SupervisorTrackRepository get() {
    // The API provider is resolved before the DAO provider; if it throws, the database side is
    // never touched.
    return provideSupervisorTrackRepo(userTrackApiProvider.get(), supervisorTrackDAOProvider.get());
  }

  public static AppModule_ProvideSupervisorTrackRepoFactory create(
      Provider<UserTrackApi> userTrackApiProvider,
      Provider<SupervisorTrackDAO> supervisorTrackDAOProvider) {
    return new AppModule_ProvideSupervisorTrackRepoFactory(userTrackApiProvider, supervisorTrackDAOProvider);
  }

  public static SupervisorTrackRepository provideSupervisorTrackRepo(UserTrackApi userTrackApi,
      SupervisorTrackDAO supervisorTrackDAO) {
    SupervisorTrackRepository repository = AppModule.INSTANCE.provideSupervisorTrackRepo(userTrackApi, supervisorTrackDAO);
    // A null repository becomes a NullPointerException at this point.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
