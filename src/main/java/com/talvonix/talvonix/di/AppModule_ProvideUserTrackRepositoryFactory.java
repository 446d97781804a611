/*
 * Builds UserTrackRepository from the user track API and its DAO through
 * AppModule.provideUserTrackRepository. It mirrors the supervisor track factory but draws on
 * UserTrackDAO instead of SupervisorTrackDAO, while sharing the same UserTrackApi type.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.UserTrackRepository;
import com.talvonix.talvonix.repository.api.UserTrackApi;
import com.talvonix.talvonix.repository.database.UserTrackDAO;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserTrackRepositoryFactory implements Factory<UserTrackRepository> {
  public final Provider<UserTrackApi> trackApiProvider;

  public final Provider<UserTrackDAO> trackDAOProvider;

  public AppModule_ProvideUserTrackRepositoryFactory(Provider<UserTrackApi> trackApiProvider,
      Provider<UserTrackDAO> trackDAOProvider) {
    this.trackApiProvider = trackApiProvider;
    this.trackDAOProvider = trackDAOProvider;
  }

  @Override
  public UserTrackRepository get() {
    // trackApiProvider runs before trackDAOProvider; an exception from the API side leaves the DAO
    // provider untouched.
    return provideUserTrackRepository(trackApiProvider.get(), trackDAOProvider.get());
  }

  public static AppModule_ProvideUserTrackRepositoryFactory create(
      Provider<UserTrackApi> trackApiProvider, Provider<UserTrackDAO> trackDAOProvider) {
    return new AppModule_ProvideUserTrackRepositoryFactory(trackApiProvider, trackDAOProvider);
  }

  public static UserTrackRepository provideUserTrackRepository(UserTrackApi trackApi,
      UserTrackDAO trackDAO) {
    UserTrackRepository repository = AppModule.INSTANCE.provideUserTrackRepository(trackApi, trackDAO);
    // A null repository throws NullPointerException here rather than reaching injection.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
