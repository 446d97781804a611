/*
 * Supplies AuthenticateRepository for Dagger from three inputs: the login API, the enumerator DAO
 * and the application context. On each call, get() resolves all three providers and forwards the
 * results to the static provideAuthenticateRepository, which delegates to AppModule. The factory
 * stores only the providers, so whether the repository is shared depends on how those providers
 * and the surrounding component are set up.
 */
package com.talvonix.talvonix.di;

import android.content.Context;

import com.talvonix.talvonix.repository.AuthenticateRepository;
import com.talvonix.talvonix.repository.api.LoginApi;
import com.talvonix.talvonix.repository.database.EnumeratorDAO;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthenticateRepositoryFactory implements Factory<AuthenticateRepository> {
  public final Provider<LoginApi> loginApiProvider;

  public final Provider<EnumeratorDAO> enumeratorDAOProvider;

  public final Provider<Context> appContextProvider;

  public AppModule_ProvideAuthenticateRepositoryFactory(
      Provider<LoginApi> loginApiProvider, Provider<EnumeratorDAO> enumeratorDAOProvider,
      Provider<Context> appContextProvider) {
    this.loginApiProvider = loginApiProvider;
    this.enumeratorDAOProvider = enumeratorDAOProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AuthenticateRepository get() {
    // Arguments are resolved left to right, so the LoginApi provider runs before the DAO and
    // context providers; if an earlier provider throws, the later ones are never asked.
    return provideAuthenticateRepository(loginApiProvider.get(), enumeratorDAOProvider.get(), appContextProvider.get());
  }

  public static AppModule_ProvideAuthenticateRepositoryFactory create(
      Provider<LoginApi> loginApiProvider, Provider<EnumeratorDAO> enumeratorDAOProvider,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideAuthenticateRepositoryFactory(loginApiProvider, enumeratorDAOProvider, appContextProvider);
  }

  /**
   * Static entry for callers that already hold the dependencies. The result goes through
   * Preconditions.checkNotNull before it is returned.
   */
  public static AuthenticateRepository provideAuthenticateRepository(LoginApi loginApi,
      EnumeratorDAO enumeratorDAO, Context appContext) {
    AuthenticateRepository repository = AppModule.INSTANCE.provideAuthenticateRepository(loginApi, enumeratorDAO, appContext);
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
