/*
 * Cast target in Hilt_ProfileActivity.inject, so the generated component must implement it.
 */
package com.talvonix.talvonix.view.activities;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
