package com.talvonix.talvonix.viewmodel;

/**
 * The Hilt view-model key of UserProfileViewModel: its class name, which getViewModelKeys lists so
 * HiltViewModelFactory may build it.
 */
public final class UserProfileViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return "com.talvonix.talvonix.viewmodel.UserProfileViewModel";
  }
}
