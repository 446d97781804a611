/*
 * The home activity's generated component must implement this for the cast in Hilt_HomeActivity.
 */
package com.talvonix.talvonix.view.activities;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
