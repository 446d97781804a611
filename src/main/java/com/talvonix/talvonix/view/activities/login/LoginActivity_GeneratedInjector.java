package com.talvonix.talvonix.view.activities.login;

/**
 * Injects the dependencies of {@link LoginActivity}.
 */
public interface LoginActivity_GeneratedInjector {
  /**
   * Hilt_LoginActivity casts its generated component to this type and calls it once.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
