/*
 * Supplies UserProfileRepository by pairing the profile API with EnumeratorDAO through
 * AppModule.provideUserProfileRepository. The same EnumeratorDAO type also feeds the
 * authentication repository factory; whether both get one instance depends on scoping outside this
 * class. get() fetches both dependencies anew on every call and forwards them to the static
 * method.
 */
package com.talvonix.talvonix.di;

import com.talvonix.talvonix.repository.UserProfileRepository;
import com.talvonix.talvonix.repository.api.ProfileApi;
import com.talvonix.talvonix.repository.database.EnumeratorDAO;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserProfileRepositoryFactory implements Factory<UserProfileRepository> {
  public final Provider<ProfileApi> profileApiProvider;

  public final Provider<EnumeratorDAO> enumeratorDAOProvider;

  public AppModule_ProvideUserProfileRepositoryFactory(Provider<ProfileApi> profileApiProvider,
      Provider<EnumeratorDAO> enumeratorDAOProvider) {
    this.profileApiProvider = profileApiProvider;
    this.enumeratorDAOProvider = enumeratorDAOProvider;
  }

  @Override
  public UserProfileRepository get() {
    // ProfileApi is resolved before EnumeratorDAO, so a failing API provider stops the DAO
    // provider from being asked.
    return provideUserProfileRepository(profileApiProvider.get(), enumeratorDAOProvider.get());
  }

  public static AppModule_ProvideUserProfileRepositoryFactory create(
      Provider<ProfileApi> profileApiProvider, Provider<EnumeratorDAO> enumeratorDAOProvider) {
    return new AppModule_ProvideUserProfileRepositoryFactory(profileApiProvider, enumeratorDAOProvider);
  }

  /**
   * Static form for callers already holding both dependencies. The result passes Preconditions.checkNotNull before
   * it is returned.
   */
  public static UserProfileRepository provideUserProfileRepository(ProfileApi profileApi,
      EnumeratorDAO enumeratorDAO) {
    UserProfileRepository repository = AppModule.INSTANCE.provideUserProfileRepository(profileApi, enumeratorDAO);
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
