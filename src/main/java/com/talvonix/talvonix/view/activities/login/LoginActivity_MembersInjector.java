/*
 * Dagger members injector that fills LoginActivity's userTrackRepository and
 * supervisorTrackRepository fields from the two providers it is built with. injectMembers takes
 * one value from each provider per call, the user repository first, and hands the assignment to
 * the static helpers. Those helpers can also be called directly with ready-made instances.
 */
package com.talvonix.talvonix.view.activities.login;

import com.talvonix.talvonix.repository.SupervisorTrackRepository;
import com.talvonix.talvonix.repository.UserTrackRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  public final Provider<UserTrackRepository> userTrackRepositoryProvider;

  public final Provider<SupervisorTrackRepository> supervisorTrackRepositoryProvider;

  public LoginActivity_MembersInjector(
      Provider<UserTrackRepository> userTrackRepositoryProvider,
      Provider<SupervisorTrackRepository> supervisorTrackRepositoryProvider) {
    this.userTrackRepositoryProvider = userTrackRepositoryProvider;
    this.supervisorTrackRepositoryProvider = supervisorTrackRepositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserTrackRepository> userTrackRepositoryProvider,
      Provider<SupervisorTrackRepository> supervisorTrackRepositoryProvider) {
    return new LoginActivity_MembersInjector(userTrackRepositoryProvider, supervisorTrackRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // get is called at injection time, so the provider decides whether the instance is shared or
    // newly made.
    injectUserTrackRepository(instance, userTrackRepositoryProvider.get());
    injectSupervisorTrackRepository(instance, supervisorTrackRepositoryProvider.get());
  }

  public static void injectUserTrackRepository(LoginActivity instance,
      UserTrackRepository userTrackRepository) {
    instance.userTrackRepository = userTrackRepository;
  }

  public static void injectSupervisorTrackRepository(LoginActivity instance,
      SupervisorTrackRepository supervisorTrackRepository) {
    instance.supervisorTrackRepository = supervisorTrackRepository;
  }
}
