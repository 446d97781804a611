package com.talvonix.talvonix.view.fragments;

/**
 * Injects the dependencies of {@link ProfilePictureFragment}.
 */
public interface ProfilePictureFragment_GeneratedInjector {
  /**
   * Called once per instance by Hilt_ProfilePictureFragment.inject under its injected flag.
   */
  void injectProfilePictureFragment(ProfilePictureFragment profilePictureFragment);
}
